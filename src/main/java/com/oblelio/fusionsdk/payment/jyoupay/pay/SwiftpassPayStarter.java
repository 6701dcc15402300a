/*
 * Parses a Swiftpass order XML into the shared static fields, and starts SwiftpassPayTask with the
 * raw XML only when the fee is positive.
 */
package com.oblelio.fusionsdk.payment.jyoupay.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.oblelio.fusionsdk.util.JyLog;
import com.switfpass.pay.utils.XmlUtils;

import java.util.Map;

public final class SwiftpassPayStarter
{
  /**
   * These package-visible fields are overwritten on every startPay call, even when the fee is
   * rejected.
   */
  static String outTradeNo = "";
  static String totalFee = "";
  
  public static void startPay(Activity activity, String xml)
  {
    Map map = XmlUtils.parse(xml);
    totalFee = (String)map.get("total_fee");
    outTradeNo = (String)map.get("out_trade_no");
    // Example: "0.01" gives 1.0 and proceeds. A missing, empty or "0" fee is only logged, and a
    // non-numeric fee makes parseDouble throw.
    if ((!TextUtils.isEmpty(totalFee)) && (100.0D * Double.parseDouble(totalFee) > 0.0D))
    {
      new SwiftpassPayTask(activity).execute(xml);
      return;
    }
    JyLog.e("威富通微信支付参数有误，请检查威富通微信支付参数 rmb=" + totalFee);
  }
}
