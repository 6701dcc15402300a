package com.oblelio.fusionsdk.payment.jyoupay.pay;

import android.app.Activity;

/**
 * Starts an Alipay payment: PayLaunchTask picks the Alipay SDK or its WAP page on the UI thread.
 */
public final class PayController
{
  public void startAlipay(Activity activity, String successUrl, String wapUrl, String merchantId, String orderId, String subject, String body, String totalFee, String notifyUrl, String sellerId, String privateKey)
  {
    activity.runOnUiThread(new PayLaunchTask(this, successUrl, wapUrl, activity, merchantId, orderId, subject, body, totalFee, notifyUrl, sellerId, privateKey));
  }
}
