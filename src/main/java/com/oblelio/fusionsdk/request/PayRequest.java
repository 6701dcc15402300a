package com.oblelio.fusionsdk.request;

import org.json.JSONException;
import android.app.Activity;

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

/**
 * Pay request. Every outcome clears FusionApiManager.payRequesting, so the next pay can start.
 */
final class PayRequest extends ApiRequestCallback {
  PayRequest(FusionApiManager manager,Activity paramActivity, String resultMessage, String sdkName, GameRoleInfo paramGameRoleInfo, String platformName, String sdkPayParams, Map payExt, FsPayParams paramFsPayParams, Activity paramActivity1, ApiPayRequestCallback paramApiPayRequestCallback, FsListener paramFsListener)
  {
  super(paramActivity, resultMessage);
    this.manager=manager;
  this.sdkName = sdkName;
    this.roleInfo = paramGameRoleInfo;
    this.platformName = platformName;
    this.payTokens = sdkPayParams;
    this.payExts = payExt;
    this.payParams = paramFsPayParams;
    this.activity3 = paramActivity1;
    this.callback = paramApiPayRequestCallback;
    this.listener = paramFsListener;
  }

  final Activity activity3;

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
  public final TwoDecimalJsonObject getDataJson(FsInitParams paramFsInitParams) throws JSONException {
    TwoDecimalJsonObject localTwoDecimalJsonObject = new TwoDecimalJsonObject();
    // The login data is read when the body is built, not when pay was called.
    String accountName = FsLocalSaveHelper.getInstance().getLoginAccount();
    localTwoDecimalJsonObject.put("login_uuid", FsLocalSaveHelper.getInstance().getLoginUUID());
    localTwoDecimalJsonObject.put("req_time", JyUtil.now());
    localTwoDecimalJsonObject.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());
    localTwoDecimalJsonObject.put("sdk_name", this.sdkName);
    localTwoDecimalJsonObject.put("account_name", accountName);
    // roleInfo is never null-checked in pay, so it must be non-null here.
    localTwoDecimalJsonObject.put("role_id", this.roleInfo.getRoleID());
    localTwoDecimalJsonObject.put("role_name", this.roleInfo.getRoleName());
    localTwoDecimalJsonObject.put("role_level", this.roleInfo.getRoleLevel());
    localTwoDecimalJsonObject.put("vip_level", this.roleInfo.getVipLevel());
    localTwoDecimalJsonObject.put("family_name", this.roleInfo.getFamilyName());
    localTwoDecimalJsonObject.put("coin_num", this.roleInfo.getCoinNum());
    localTwoDecimalJsonObject.put("server_id", this.roleInfo.getServerID());
    localTwoDecimalJsonObject.put("server_name", this.roleInfo.getServerName());
    localTwoDecimalJsonObject.put("platform_name", this.platformName);
    localTwoDecimalJsonObject.put("pay_tokens", this.payTokens);

    if ((this.payExts != null) && (this.payExts.size() > 0)) {
      // Sent only when non-empty, and nested as a JSON string rather than an object.
      localTwoDecimalJsonObject.put("fs_pay_exts", FusionApiManager.getFsPayExtArgsJson(this.payExts));
    }

    localTwoDecimalJsonObject.put("pay_money", this.payParams.getPayMoney());
    localTwoDecimalJsonObject.put("goods_id", this.payParams.getGoodsId());
    localTwoDecimalJsonObject.put("goods_name", this.payParams.getGoodsName());
    localTwoDecimalJsonObject.put("goods_desc", this.payParams.getGoodsDesc());
    localTwoDecimalJsonObject.put("goods_count", this.payParams.getGoodsCount());
    localTwoDecimalJsonObject.put("pay_type", this.payParams.getPayType());
    localTwoDecimalJsonObject.put("exchange_gold_rate", this.payParams.getExchangeGoldRate());
    localTwoDecimalJsonObject.put("cp_order_id", this.payParams.getCpOrderId());
    localTwoDecimalJsonObject.put("cp_notify_url", this.payParams.getCpNotifyUrl());
    localTwoDecimalJsonObject.put("cp_ext", this.payParams.getCpExt());
    localTwoDecimalJsonObject.put("cp_3rd_pay_sdk", this.payParams.getCp3rdPaySdk());
    localTwoDecimalJsonObject.put("is_sandbox", this.payParams.getIsSandbox());

    // The field values come from the local helpers and from payParams.
    localTwoDecimalJsonObject.put("enc_type", "AES");
    localTwoDecimalJsonObject.put("channel_tag", paramFsInitParams.channel_tag);
    localTwoDecimalJsonObject.put("imei", FsStatUtil.getPhoneIMEI(this.activity3));
    localTwoDecimalJsonObject.put("android_id", FsStatUtil.getAndroidId(this.activity3));
    localTwoDecimalJsonObject.put("fac_no", FsStatUtil.getFacNo(this.activity3));
    localTwoDecimalJsonObject.put("devc_info", FsStatUtil.getDeviceInfo());

    if (paramFsInitParams.isSendStat) {
      localTwoDecimalJsonObject.put("client_ip", FsStatUtil.getIpAddress(this.activity3));
      localTwoDecimalJsonObject.put("app_name", FsStatUtil.getAppName(this.activity3));
      localTwoDecimalJsonObject.put("pkg_name", FsStatUtil.getPackageName(this.activity3));
      localTwoDecimalJsonObject.put("pkg_ver", FsStatUtil.getPackageVersion(this.activity3));
    }
    return localTwoDecimalJsonObject;
  }

  @Override
  public final void onApiRequestCallback(int paramInt, String paramString, Map paramMap)
  {
    // Cleared before the callbacks run, so a callback may start a new pay.
    FusionApiManager.payRequesting = 0;
    if (paramInt == 0) {
      this.callback.onPayRequestCallback(paramMap);
      return;
    }

    // Code 1018 is passed on the same way as success.
    if (paramInt == 1018) {
      this.callback.onPayRequestCallback(paramMap);
      return;
    }

    // Other codes go to onPayFailed with type 3. With no listener, the failure is silent.
    if (this.listener != null) this.listener.onPayFailed(3, paramInt, paramString);
  }

  @Override
  public final void onNetworkErrCancelCallback() {
    FusionApiManager.payRequesting = 0;

    // A cancel reports type 3, code 3 and the network error text.
    if (this.listener != null) this.listener.onPayFailed(3, 3, FusionApiManager.networkErrorTip);
  }

  @Override
  public final void onNetworkErrOkCallback() {
  // Must be cleared before calling pay, which returns early while the flag is non-zero.
  FusionApiManager.payRequesting = 0;
  manager.pay(this.activity3, sdkName, payParams, roleInfo, payTokens, this.callback); 
  }

}
