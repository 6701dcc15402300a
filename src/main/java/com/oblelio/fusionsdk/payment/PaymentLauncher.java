/*
 * Runs a payment in two stages. startPay saves the activity and pay tokens in static fields and
 * saves the pay params, then asks FusionApiManager for an order. The order map its callback
 * receives goes to startChannel, which builds the shared FsOrderInfo and dispatches on
 * pay_channel: Alipay, a web pay page, SwiftPass, or otherwise the channel adapter's own pay.
 * sendPayNotice later reports the paid order through createOrder with the saved activity and
 * tokens. The statics hold one payment at a time, so starting another replaces them.
 */
package com.oblelio.fusionsdk.payment;

import android.app.Activity;
import android.content.Intent;

import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiPayRequestCallback;
import com.oblelio.fusionsdk.payment.jyoupay.HeepayWXActivity;
import com.oblelio.fusionsdk.payment.jyoupay.YeepayActivity;
import com.oblelio.fusionsdk.payment.jyoupay.pay.PayController;
import com.oblelio.fusionsdk.payment.jyoupay.pay.SwiftpassPayStarter;
import com.oblelio.fusionsdk.request.FusionApiManager;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;
import com.oblelio.fusionsdk.util.JyLog;

import org.json.JSONObject;

import java.util.Map;

/**
 * Asks the API server for an order, then starts the pay channel that its answer names.
 */
public final class PaymentLauncher {
  /**
   * The game activity of the payment under way; the pay channels start from it.
   */
  public static Activity context;
  /**
   * Set by startChannel and read by the no-argument sendPayNotice; it stays null until an order
   * has come back.
   */
  static FsOrderInfo orderInfo;
  /**
   * The extraData of the latest startPay, sent again with the pay notice.
   */
  static String payTokens;

  public static void startPay(final Activity activity, String extraData, final FsPayParams payParams, final GameRoleInfo roleInfo) {
    context = activity;
    payTokens = extraData;
    FsLocalSaveHelper.getInstance().setFsPayParams(payParams);
    FusionApiManager.getInstance().pay(activity, FusionConfigHelper.getInstance().getSdkName(), payParams, roleInfo, extraData,
        new ApiPayRequestCallback() {
          @Override
          public void onPayRequestCallback(Map order) {
            startChannel(activity, order, payParams, roleInfo);
          }
        });
  }

  static void startChannel(Activity activity, Map order, FsPayParams payParams, GameRoleInfo roleInfo) {
    // String.valueOf turns a missing pay_channel into "null", which matches no named channel, so
    // the order goes to the adapter's own pay.
    String channel = String.valueOf(order.get("pay_channel"));
    String billNo = (String) order.get("fs_bill_no");
    String money = String.valueOf(order.get("pay_money"));
    // Example: a pay_money of 6 becomes "6" and then 6.0. The goods fields come from the game's
    // params; the bill number and notify URL come from the order.
    orderInfo = new FsOrderInfo(Double.parseDouble(money), payParams.getGoodsName(), payParams.getGoodsDesc(),
        payParams.getGoodsId(), billNo, (String) order.get("notify_url"));
    JyLog.i("PaymentLauncher, order " + billNo + " pays through " + channel);
    if ("alipay".equals(channel)) {
      new PayController().startAlipay(activity, (String) order.get("alipay_success_url"), (String) order.get("alipay_wap_url"),
          (String) order.get("ali_partner_id"), billNo, payParams.getGoodsName(), payParams.getGoodsDesc(), money,
          (String) order.get("notify_url"), (String) order.get("ali_seller_id"), (String) order.get("ali_private_key"));
    } else if ("heepay".equals(channel)) {
      // Each web page gets its pay URL and success URL under the extra keys that page reads;
      // YeepayActivity reads yeepayUrl and yeepaySuccessUrl.
      startPage(activity, HeepayWXActivity.class, "heepayUrl", (String) order.get("heepay_url"),
          "heePaySuccessUrl", (String) order.get("heepay_success_url"));
    } else if ("yeepay".equals(channel)) {
      startPage(activity, YeepayActivity.class, "yeepayUrl", (String) order.get("yeepay_url"),
          "yeepaySuccessUrl", (String) order.get("yeepay_success_url"));
    } else if ("swiftpass".equals(channel)) {
      // The order's XML is passed on unparsed.
      SwiftpassPayStarter.startPay(activity, (String) order.get("swiftpass_xml"));
    } else {
      // The channel's own pay.
      BaseAdapter adapter = KkuuSdkConfig.getInstance().getAdapter();
      Map payExts = FsLocalSaveHelper.getInstance().getFsPayExts();
      // Pay extras saved in FsLocalSaveHelper go as a JSONObject; with none saved, the adapter
      // gets an empty one.
      adapter.pay(activity, orderInfo, roleInfo, payExts == null ? new JSONObject() : new JSONObject(payExts));
    }
  }

  private static void startPage(Activity activity, Class<?> page, String urlKey, String url, String successKey, String successUrl) {
    Intent intent = new Intent(activity, page);
    intent.putExtra(urlKey, url);
    intent.putExtra(successKey, successUrl);
    activity.startActivity(intent);
  }

  /** The notice for the order that startPay asked the API server for. */
  public static void sendPayNotice() {
    // Uses the order from the latest startChannel, or null if no order has come back yet.
    sendPayNotice(orderInfo);
  }

  /**
   * Tells the API server that the order is paid (api/payNotify.do, resent while it answers unpaid).
   */
  public static void sendPayNotice(FsOrderInfo paidOrder) {
    // Sent with the activity and tokens of the latest startPay, whichever order is passed in.
    FusionApiManager.getInstance().createOrder(context, FusionConfigHelper.getInstance().getSdkName(), paidOrder, payTokens);
  }
}
