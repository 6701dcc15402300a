/*
 * Request object for the SDK check sent during init: the body holds the time, the app id, every
 * caller-supplied check param and the channel tag, plus stats when enabled. Code 0 passes the
 * reply map to ApiCheckSdkCallback; other codes and a cancelled network error report init failure
 * to the listener, and OK on a network error resends the check.
 */
package com.oblelio.fusionsdk.request;

import org.json.JSONException;
import android.app.Activity;

import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiCheckSdkCallback;
import com.oblelio.fusionsdk.inf.ApiRequestCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.FsStatUtil;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.TwoDecimalJsonObject;

import java.util.Iterator;
import java.util.Map;

final class SdkCheckRequest extends ApiRequestCallback {
  SdkCheckRequest(FusionApiManager manager, Activity activity, String tip, Map checkParams, Activity hostActivity, ApiCheckSdkCallback callback, FsListener listener)
  {
    super(activity, tip);
    this.manager = manager;
    this.checkParams = checkParams;
    this.hostActivity = hostActivity;
    this.callback = callback;
    this.listener = listener;
  }

  final Activity hostActivity;

  final ApiCheckSdkCallback callback;

  final Map checkParams;

  final FsListener listener;
  
  final FusionApiManager manager;

  @Override
  public final TwoDecimalJsonObject getDataJson(FsInitParams fsInitParams) throws JSONException {
    TwoDecimalJsonObject json = new TwoDecimalJsonObject();

    json.put("req_time", JyUtil.now());
    json.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());

    // Caller params are put after req_time and fs_app_id, so a param with either name overwrites
    // it; channel_tag, put afterwards, overrides a param of that name.
    Iterator keys = this.checkParams.keySet().iterator();

    while (keys.hasNext()) {
      String key = (String) keys.next();
      json.put(key, this.checkParams.get(key));
    }

    json.put("channel_tag", fsInitParams.channel_tag);

    if (fsInitParams.isSendStat)
    {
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
    if (code == 0) {
      this.callback.onCheckSdkCallback(map);
      return;
    }

    // Server codes are reported as FS_SDK_ERR, while the network cancel path below uses FS_API_ERR
    // with code 3.
    if (this.listener != null) this.listener.onInitFailed(FusionErrType.FS_SDK_ERR, code, msg);
  }

  @Override
  public final void onNetworkErrCancelCallback() {
    if (this.listener != null) this.listener.onInitFailed(FusionErrType.FS_API_ERR, 3, FusionApiManager.networkErrorTip);
  }

  @Override
  public final void onNetworkErrOkCallback() {
    // The retry builds a new request with the same params and callback.
    manager.checkSdk(this.hostActivity, checkParams, callback);
  }

}
