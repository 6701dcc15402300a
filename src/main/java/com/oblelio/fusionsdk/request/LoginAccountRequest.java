/*
 * Sends the channel account's login to the API server and handles the answer. getDataJson builds
 * the body from the constructor's names and account, the saved login platform, the init params'
 * channel tag and device facts, and ApiClient posts it. On code 0, onApiRequestCallback stores the
 * returned uuid, account, platform and login extras, starts the third-party SDKs with the uuid,
 * and then tells callback. Any other code goes to listener as a failed login. After a network
 * error, the player's OK repeats the whole login through manager, and cancel reports a failure
 * with code 3.
 */
package com.oblelio.fusionsdk.request;

import android.app.Activity;

import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiLoginAccountCallback;
import com.oblelio.fusionsdk.inf.ApiRequestCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.FsStatUtil;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.ThirdSdkUtil;
import com.oblelio.fusionsdk.util.TwoDecimalJsonObject;

import org.json.JSONException;

import java.util.Map;

/**
 * Logs the channel's account in to the API server. Code 0 gives the login uuid that pay needs.
 */
final class LoginAccountRequest extends ApiRequestCallback {
  /**
   * Used only by the network-error retry, which calls its loginAccount again with the same
   * arguments.
   */
  final FusionApiManager manager;
  final String sdkName;
  final String fsSdkName;
  final ApiLoginAccount account;
  final Activity hostActivity;
  final ApiLoginAccountCallback callback;
  final FsListener listener;

  LoginAccountRequest(FusionApiManager manager, Activity activity, String tip, String sdkName, String fsSdkName, ApiLoginAccount account, Activity hostActivity, ApiLoginAccountCallback callback, FsListener listener) {
    super(activity, tip);
    this.manager = manager;
    this.sdkName = sdkName;
    this.fsSdkName = fsSdkName;
    this.account = account;
    this.hostActivity = hostActivity;
    this.callback = callback;
    this.listener = listener;
  }

  @Override
  public final TwoDecimalJsonObject getDataJson(FsInitParams fsInitParams) throws JSONException {
    TwoDecimalJsonObject json = new TwoDecimalJsonObject();
    json.put("req_time", JyUtil.now());
    json.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());
    json.put("sdk_name", sdkName);
    json.put("fs_sdk_name", fsSdkName);
    json.put("platform_name", FsLocalSaveHelper.getInstance().getLoginPlatform());
    json.put("account_name", account.accountName);
    // A null thirdInfo adds no extra keys; otherwise each entry becomes a top-level key of the
    // body.
    if (account.thirdInfo != null) {
      for (Map.Entry<String, String> entry : account.thirdInfo.entrySet()) {
        json.put(entry.getKey(), entry.getValue());
      }
    }
    json.put("channel_tag", fsInitParams.channel_tag);
    json.put("imei", FsStatUtil.getPhoneIMEI(hostActivity));
    json.put("android_id", FsStatUtil.getAndroidId(hostActivity));
    json.put("fac_no", FsStatUtil.getFacNo(hostActivity));
    json.put("devc_info", FsStatUtil.getDeviceInfo());
    json.put("os_ver", FsStatUtil.getSysVersion());
    return json;
  }

  @Override
  public final void onApiRequestCallback(int code, String msg, Map map) {
    // Any non-zero code is a failure. The listener, which may be null, gets the platform saved
    // before this login plus the server's code and message, and callback is never called.
    if (code != 0) {
      if (listener != null) {
        listener.onLoginFailed(FsLocalSaveHelper.getInstance().getLoginPlatform(), FusionErrType.FS_API_ERR, code, msg);
      }
      return;
    }
    String loginUuid = (String) map.get("login_uuid");
    String accountName = (String) map.get("account_name");
    // The uuid is saved before the third-party SDKs start and before callback runs, so code
    // reached from callback can already read it from FsLocalSaveHelper.
    FsLocalSaveHelper.getInstance().setLoginUUID(loginUuid);
    FsLocalSaveHelper.getInstance().setLoginAccount(accountName);
    FsLocalSaveHelper.getInstance().setLoginPlatform((String) map.get("platform_name"));
    FusionApiManager.saveFsLoginExts((String) map.get("login_exts"));
    ThirdSdkUtil.getInstance().init(hostActivity, loginUuid);
    callback.onLoginAccountCallback(new LoginUserInfo(accountName, (String) map.get("token"), loginUuid));
  }

  @Override
  public final void onNetworkErrCancelCallback() {
    if (listener != null) {
      // A network error the player dismisses is reported as code 3 with the shared network tip,
      // not with a server code.
      listener.onLoginFailed(FsLocalSaveHelper.getInstance().getLoginPlatform(), FusionErrType.FS_API_ERR, 3, FusionApiManager.networkErrorTip);
    }
  }

  @Override
  public final void onNetworkErrOkCallback() {
    manager.loginAccount(hostActivity, sdkName, fsSdkName, account, callback);
  }
}
