package com.oblelio.fusionsdk.request;

import org.json.JSONException;
import android.app.Activity;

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

/**
 * Init check request: builds its body from the given params and reports the result.
 */
final class SdkCheckRequest extends ApiRequestCallback {
  SdkCheckRequest(FusionApiManager manager,Activity paramActivity, String paramString, Map paramMap, Activity paramActivity2, ApiCheckSdkCallback paramApiCheckSdkCallback, FsListener paramFsListener)
  {
  super(paramActivity, paramString);
    this.manager=manager;
    this.checkParams = paramMap;
    this.activity2 = paramActivity2;
    this.callback = paramApiCheckSdkCallback;
    this.listener = paramFsListener;
  }

  final Activity activity2;

  final ApiCheckSdkCallback callback;

  final Map checkParams;

  final FsListener listener;
  
  final FusionApiManager manager;

  @Override
  public final TwoDecimalJsonObject getDataJson( FsInitParams paramFsInitParams) throws JSONException {
    TwoDecimalJsonObject localTwoDecimalJsonObject = new TwoDecimalJsonObject();

    localTwoDecimalJsonObject.put("req_time", JyUtil.now());
    localTwoDecimalJsonObject.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());

    // Caller params go in after req_time and fs_app_id. A key with the same name replaces those
    // values.
    Iterator localIterator = this.checkParams.keySet().iterator();

    while (localIterator.hasNext()) {
      String str = (String)localIterator.next();
      localTwoDecimalJsonObject.put(str, this.checkParams.get(str));
    }

    // Put after the caller params, so it always wins over a caller's channel_tag.
    localTwoDecimalJsonObject.put("channel_tag", paramFsInitParams.channel_tag);

    // The stat fields are sent only when isSendStat is set.
    if (paramFsInitParams.isSendStat)
    {
      localTwoDecimalJsonObject.put("client_ip", FsStatUtil.getIpAddress(this.activity2));
      localTwoDecimalJsonObject.put("app_name", FsStatUtil.getAppName(this.activity2));
      localTwoDecimalJsonObject.put("pkg_name", FsStatUtil.getPackageName(this.activity2));
      localTwoDecimalJsonObject.put("pkg_ver", FsStatUtil.getPackageVersion(this.activity2));
    }
    return localTwoDecimalJsonObject;
  }

  @Override
  public final void onApiRequestCallback(int paramInt, String paramString, Map paramMap)
  {
    if (paramInt == 0) {
      this.callback.onCheckSdkCallback(paramMap);
      return;
    }

    // Non-zero codes go to onInitFailed with type 2. With no listener, the failure is silent.
    if (this.listener != null) this.listener.onInitFailed(2, paramInt, paramString);
  }

  @Override
  public final void onNetworkErrCancelCallback() {
    if (this.listener != null) this.listener.onInitFailed(3, 3, FusionApiManager.networkErrorTip);
  }

  @Override
  public final void onNetworkErrOkCallback() {
      // Retries with the same params and callback through a new request object.
      manager.checkSdk(this.activity2, checkParams, callback);
    }

}
