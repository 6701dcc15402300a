/*
 * Runs one Alipay payment request and picks between the native Alipay helper and a WAP checkout
 * screen. The constructor only stores the controller, both URLs, the activity and eight order
 * parameters. Run then reads the SDK name from FusionConfigHelper to choose the route, and it
 * validates the eight parameters only on the native route.
 */
package com.oblelio.fusionsdk.payment.jyoupay.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.oblelio.fusionsdk.define.FusionPlatform;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.payment.alipay.AlipayHelper;
import com.oblelio.fusionsdk.payment.jyoupay.BlipayWapActivity;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.LoadingProgressDialog;

final class PayLaunchTask implements Runnable
{
  final Activity activity;
  final String body;
  final PayController controller;
  final String merchantId;
  final String notifyUrl;
  final String orderId;
  final String sellerId;
  final String privateKey;
  final String subject;
  final String successUrl;
  final String totalFee;
  final String wapUrl;
  
  /**
   * The parameter order differs from the field order, so callers must pass both URLs before the
   * activity and the private key last.
   */
  PayLaunchTask(PayController controller, String successUrl, String wapUrl, Activity activity, String merchantId, String orderId, String subject, String body, String totalFee, String notifyUrl, String sellerId, String privateKey)
  {
    this.controller = controller;
    this.successUrl = successUrl;
    this.wapUrl = wapUrl;
    this.activity = activity;
    this.merchantId = merchantId;
    this.orderId = orderId;
    this.subject = subject;
    this.body = body;
    this.totalFee = totalFee;
    this.notifyUrl = notifyUrl;
    this.sellerId = sellerId;
    this.privateKey = privateKey;
  }
  
  @Override
  public final void run()
  {
    // Example: with Alipay available and the SDK name equal to SDK_YSDK, non-empty URLs send the
    // payment to the WAP screen, while an empty URL forces the native route instead.
    String sdkName = FusionConfigHelper.getInstance().getSdkName();
    // Native Alipay when it is available (outside YSDK/MSDK) or when no WAP URLs were given; otherwise the WAP page
    if (((AlipayHelper.isAlipayAvailable()) && (!FusionPlatform.SDK_YSDK.equals(sdkName)) && (!FusionPlatform.SDK_MSDK.equals(sdkName))) || (TextUtils.isEmpty(this.successUrl)) || (TextUtils.isEmpty(this.wapUrl)))
    {
      // If any one of the eight parameters is empty, the run ends with only an error log, before
      // the loading dialog appears.
      if ((TextUtils.isEmpty(this.merchantId)) || (TextUtils.isEmpty(this.orderId)) || (TextUtils.isEmpty(this.subject)) || (TextUtils.isEmpty(this.body)) || (TextUtils.isEmpty(this.totalFee)) || (TextUtils.isEmpty(this.notifyUrl)) || (TextUtils.isEmpty(this.sellerId)) || (TextUtils.isEmpty(this.privateKey)))
      {
        JyLog.e("支付宝支付出错，参数不全，请检查支付宝参数");
        return;
      }
      // The progress dialog is shown before the pay call starts.
      LoadingProgressDialog.getInstance().showProgressDialog(this.activity);
      new AlipayHelper().pay(this.subject, this.body, this.totalFee, this.notifyUrl, this.orderId, this.merchantId, this.sellerId, this.privateKey);
      return;
    }
    // The WAP route passes only the two URLs, so the eight order parameters may be empty here.
    Intent intent = new Intent(this.activity, BlipayWapActivity.class);
    intent.putExtra("alipaySuccessUrl", this.successUrl);
    intent.putExtra("alipayWapUrl", this.wapUrl);
    this.activity.startActivity(intent);
  }
}
