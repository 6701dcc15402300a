/*
 * Request object for one pay call: getDataJson builds the body from saved login data, the role,
 * the pay params and device stats, and the callbacks route the server's answer. Code 0 or 1018
 * hands the reply map to the ApiPayRequestCallback, and any other code goes to the listener as a
 * pay failure. Every outcome clears FusionApiManager.payRequesting, and the network-error OK path
 * replays the same pay call.
 */
package com.oblelio.fusionsdk.request;

import org.json.JSONException;
import android.app.Activity;

import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiPayRequestCallback;
import com.oblelio.fusionsdk.inf.ApiRequestCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.FsStatUtil;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.TwoDecimalJsonObject;

import java.util.Map;

final class PayRequest extends ApiRequestCallback {
  PayRequest(FusionApiManager manager, Activity activity, String resultMessage, String sdkName, GameRoleInfo roleInfo, String platformName, String sdkPayParams, Map payExts, FsPayParams payParams, Activity hostActivity, ApiPayRequestCallback callback, FsListener listener)
  {
    super(activity, resultMessage);
    this.manager = manager;
    this.sdkName = sdkName;
    this.roleInfo = roleInfo;
    this.platformName = platformName;
    // The SDK pay params are sent under the pay_tokens key.
    this.payTokens = sdkPayParams;
    this.payExts = payExts;
    this.payParams = payParams;
    this.hostActivity = hostActivity;
    this.callback = callback;
    this.listener = listener;
  }

  final Activity hostActivity;

  final ApiPayRequestCallback callback;

  final FusionApiManager manager;
  final GameRoleInfo roleInfo;
 
  final String sdkName;
  
  final Map payExts;

  final FsPayParams payParams;

  final String payTokens;

  final String platformName;

  final FsListener listener;
  @Override
  public final TwoDecimalJsonObject getDataJson(FsInitParams fsInitParams) throws JSONException {
    TwoDecimalJsonObject json = new TwoDecimalJsonObject();
    // Login account and UUID are read when the body is built rather than stored at construction,
    // so they reflect the saved state at that moment.
    String accountName = FsLocalSaveHelper.getInstance().getLoginAccount();
    json.put("login_uuid", FsLocalSaveHelper.getInstance().getLoginUUID());
    json.put("req_time", JyUtil.now());
    json.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());
    json.put("sdk_name", this.sdkName);
    json.put("account_name", accountName);
    // roleInfo must be non-null here; pay checks payParams for null but not roleInfo.
    json.put("role_id", this.roleInfo.getRoleID());
    json.put("role_name", this.roleInfo.getRoleName());
    json.put("role_level", this.roleInfo.getRoleLevel());
    json.put("vip_level", this.roleInfo.getVipLevel());
    json.put("family_name", this.roleInfo.getFamilyName());
    json.put("coin_num", this.roleInfo.getCoinNum());
    json.put("server_id", this.roleInfo.getServerID());
    json.put("server_name", this.roleInfo.getServerName());
    json.put("platform_name", this.platformName);
    json.put("pay_tokens", this.payTokens);

    // Extras are sent as one JSON string, not as a nested object, and only when the map has
    // entries; a null or empty map omits the key.
    if ((this.payExts != null) && (this.payExts.size() > 0)) {
      json.put("fs_pay_exts", FusionApiManager.getFsPayExtArgsJson(this.payExts));
    }

    json.put("pay_money", this.payParams.getPayMoney());
    json.put("goods_id", this.payParams.getGoodsId());
    json.put("goods_name", this.payParams.getGoodsName());
    json.put("goods_desc", this.payParams.getGoodsDesc());
    json.put("goods_count", this.payParams.getGoodsCount());
    json.put("pay_type", this.payParams.getPayType());
    json.put("exchange_gold_rate", this.payParams.getExchangeGoldRate());
    json.put("cp_order_id", this.payParams.getCpOrderId());
    json.put("cp_notify_url", this.payParams.getCpNotifyUrl());
    json.put("cp_ext", this.payParams.getCpExt());
    json.put("cp_3rd_pay_sdk", this.payParams.getCp3rdPaySdk());
    json.put("is_sandbox", this.payParams.getIsSandbox());

    json.put("enc_type", "AES");
    json.put("channel_tag", fsInitParams.channel_tag);
    json.put("imei", FsStatUtil.getPhoneIMEI(this.hostActivity));
    json.put("android_id", FsStatUtil.getAndroidId(this.hostActivity));
    json.put("fac_no", FsStatUtil.getFacNo(this.hostActivity));
    json.put("devc_info", FsStatUtil.getDeviceInfo());

    // Client IP and app identity are added only when the init params ask for stats.
    if (fsInitParams.isSendStat) {
      json.put("client_ip", FsStatUtil.getIpAddress(this.hostActivity));
      json.put("app_name", FsStatUtil.getAppName(this.hostActivity));
      json.put("pkg_name", FsStatUtil.getPackageName(this.hostActivity));
      json.put("pkg_ver", FsStatUtil.getPackageVersion(this.hostActivity));
    }
    return json;
  }

  @Override
  public final void onApiRequestCallback(int code, String msg, Map map)
  {
    // The flag is cleared first, so the listener or callback may start a new pay at once.
    FusionApiManager.payRequesting = 0;
    if (code == 0) {
      this.callback.onPayRequestCallback(map);
      return;
    }

    // 1018 is handled the same as 0 and reaches the same callback with the map.
    if (code == 1018) {
      this.callback.onPayRequestCallback(map);
      return;
    }

    // Without a listener, a failed pay is reported to no one.
    if (this.listener != null) this.listener.onPayFailed(FusionErrType.FS_API_ERR, code, msg);
  }

  @Override
  public final void onNetworkErrCancelCallback() {
    FusionApiManager.payRequesting = 0;

    // Cancelling after a network error reports error code 3 with the shared network error text.
    if (this.listener != null) this.listener.onPayFailed(FusionErrType.FS_API_ERR, 3, FusionApiManager.networkErrorTip);
  }

  @Override
  public final void onNetworkErrOkCallback() {
    // The flag must be cleared before calling pay again, since pay returns at once while it is
    // non-zero.
    FusionApiManager.payRequesting = 0;
    // The retry goes through pay, so a new PayRequest is built, the login and amount checks run
    // again and the saved extras are read again.
    manager.pay(this.hostActivity, sdkName, payParams, roleInfo, payTokens, this.callback); 
  }

}
