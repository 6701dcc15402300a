/*
 * Handles the activation report request. getDataJson builds the JSON body from app config, device
 * and package data and the init params. onApiRequestCallback forwards the returned map to the
 * caller's activation callback on a zero code and only logs on any other code. The network-error
 * cancel path also only logs, while the OK path calls manager.sendActivation again with the same
 * host activity and callback.
 */
package com.oblelio.fusionsdk.request;

import org.json.JSONException;
import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiRequestCallback;
import com.oblelio.fusionsdk.inf.ApiSendActivationCallback;
import com.oblelio.fusionsdk.util.FsStatUtil;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.TwoDecimalJsonObject;

import java.util.Map;

final class ActivationRequestCallback extends ApiRequestCallback
{
    final Activity hostActivity;
    final ApiSendActivationCallback callback;
    final FusionApiManager manager;

    /**
     * activity goes to the base class, while hostActivity is stored separately and used for device
     * data and the retry; the two may be the same object.
     */
    ActivationRequestCallback(FusionApiManager manager, Activity activity, Activity hostActivity, ApiSendActivationCallback callback)
    {
        super(activity);
        this.manager = manager;
        this.hostActivity = hostActivity;
        this.callback = callback;
    }

    @Override
    public final TwoDecimalJsonObject getDataJson(FsInitParams fsInitParams) throws JSONException
    {
        TwoDecimalJsonObject json = new TwoDecimalJsonObject();
        // Each call to getDataJson stamps the time at which it runs.
        json.put("req_time", JyUtil.now());
        json.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());
        json.put("sdk_name", FusionConfigHelper.getInstance().getSdkName());
        json.put("fac_no", FsStatUtil.getFacNo(hostActivity));
        json.put("pkg_name", FsStatUtil.getPackageName(hostActivity));
        // fsInitParams must not be null. channel_tag defaults to an empty string.
        json.put("channel_tag", fsInitParams.channel_tag);
        json.put("devc_info", FsStatUtil.getDeviceInfo());
        json.put("imei", FsStatUtil.getPhoneIMEI(hostActivity));
        json.put("os_ver", FsStatUtil.getSysVersion());
        return json;
    }

    @Override
    public final void onApiRequestCallback(int code, String msg, Map map)
    {
        if(code == 0)
        {
            // map must be non-null when code is 0, because toString is called on it before the
            // callback is checked.
            JyLog.d("activate" + map.toString());
            // A null callback is allowed, and success is then only logged.
            if(callback != null)
            {
                callback.onSendActivationCallback(map);
            }
        } else
        {
            // A non-zero code is only logged, and the caller's callback is not told of the
            // failure.
            JyLog.e("\u53d1\u9001\u6fc0\u6d3b\u6570\u636e \u7f51\u7edc\u5f02\u5e38");
        }
    }

    @Override
    public final void onNetworkErrCancelCallback()
    {
        JyLog.e("\u53d1\u9001\u6fc0\u6d3b\u6570\u636e \u7f51\u7edc\u5f02\u5e38");
    }

    @Override
    public final void onNetworkErrOkCallback()
    {
        // Reuses the original hostActivity and callback so the retry reports to the same listener,
        // and no counter limits how often this path repeats.
        manager.sendActivation(hostActivity, callback);
    }
}
