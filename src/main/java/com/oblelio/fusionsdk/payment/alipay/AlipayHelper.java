/*
 * Starts an Alipay payment through the Alipay SDK, loaded by reflection. isAlipayAvailable checks
 * whether its PayTask class can be built, and pay builds and signs an order string, then hands it
 * to an AlipayTask thread. That thread and pay's own failure path both report through the one
 * static handler, with message code 1. PaymentLauncher.context must be set first, because it is
 * passed to the PayTask constructor.
 */
package com.oblelio.fusionsdk.payment.alipay;

import android.app.Activity;
import android.os.Handler;

import com.oblelio.fusionsdk.payment.PaymentLauncher;
import com.oblelio.fusionsdk.util.JyLog;

import java.lang.reflect.Constructor;
import java.net.URLEncoder;

public final class AlipayHelper
{
	static final Handler handler;

	static
	{
		handler = new AlipayResultHandler();
	}

	// Parts of the Alipay SDK PayTask class name, joined at runtime
	static final String[] classParts = { "com.al", "ipa", "y.sdk.ap",
			"p.P", "ayTask" };

	/**
	 * Returns true only if the joined class loads, has a constructor taking an Activity, and
	 * builds an instance. Any exception gives false.
	 */
	public static boolean isAlipayAvailable()
	{
		boolean result = false;
		try
		{
			String alipayTaskClassName = "";
			for (String str : classParts)
			{
				alipayTaskClassName += str;
			}

			Class classPayTask = Class.forName(alipayTaskClassName);
			Constructor constructorPayTask = classPayTask.getConstructor(Activity.class);
			Object objPayTask = constructorPayTask.newInstance(PaymentLauncher.context);
			result = objPayTask != null;
		}
		catch (Exception e)
		{
			JyLog.i("isCanUseAliNative = false , " + e.getMessage());
		}
		JyLog.i("isCanUseAliNative = " + result);
		return result;
	}

	public final void pay(String productName, String productDesc,
			String payMoney, String aliNotifyURL, String payCallBackInfo,
			String aliPartnerId, String aliAccount, String aliPrivateKey)
	{
		try
		{
			// The order is quoted key=value pairs joined by &, e.g.
			// subject="Gem"&total_fee="0.01". Only the notify URL is URL-encoded here.
			String orderInfo = "partner=" + "\"" + aliPartnerId + "\""
					+ "&out_trade_no=" + "\"" + payCallBackInfo + "\""
					+ "&subject=" + "\"" + productName + "\"" + "&body="
					+ "\"" + productDesc + "\"" + "&total_fee=" + "\""
					+ payMoney + "\"" + "&notify_url=" + "\""
					+ URLEncoder.encode(aliNotifyURL, "UTF-8") + "\""
					+ "&service=\"mobile.securitypay.pay"
					+ "\"&_input_charset=\"UTF-8"
					+ "\"&payment_type=\"1\"&seller_id=\"" + aliAccount
					+ "\"&it_b_pay=\"1m" + "\"";
			// The signature covers the order string as it stands before sign and sign_type are
			// appended.
			String sign = AlipaySigner.sign(orderInfo, aliPrivateKey);
			sign = URLEncoder.encode(sign, "UTF-8");
			orderInfo = orderInfo + "&sign=" + "\"" + sign + "\""
					+ "&sign_type=\"RSA\"";
			new AlipayTask(this, orderInfo).start();
		}
		catch (Exception e)
		{
			JyLog.e(e.getMessage(), e);
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		}
	}
}
