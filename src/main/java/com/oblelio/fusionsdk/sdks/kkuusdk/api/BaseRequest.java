/*
 * Shared base for the account requests. getDataJson builds the body from a req_time stamp plus the
 * fields each subclass writes in fillParams. The server's reply map is passed on to the caller's
 * ResultCallback.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.api;

import org.json.JSONException;
import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.inf.ApiRequestCallback;
import com.oblelio.fusionsdk.sdks.kkuusdk.callback.ResultCallback;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.TwoDecimalJsonObject;

import java.util.Map;

public abstract class BaseRequest extends ApiRequestCallback {
    private ResultCallback callback;
    public BaseRequest(Activity activity,String tipStr ,ResultCallback callback) {
        super(activity, tipStr);
        this.callback = callback;
    }

    public BaseRequest(Activity activity, ResultCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void onApiRequestCallback(int code, String msg, Map map) {
        // Only the map reaches the caller; code and msg are not forwarded.
        this.callback.onResult(map);
    }

    @Override
    public TwoDecimalJsonObject getDataJson(FsInitParams fsInitParams) throws JSONException {
        TwoDecimalJsonObject object = new TwoDecimalJsonObject();
        // Stamped before fillParams runs, so every request body carries req_time from
        // JyUtil.now().
        object.put("req_time", JyUtil.now());
        this.fillParams(fsInitParams, object);
        return object;
    }

    public abstract void fillParams(FsInitParams fsInitParams, TwoDecimalJsonObject json) throws JSONException;

    @Override
    public void onNetworkErrCancelCallback() {
        JyLog.e("玩家取消了网络操作");
    }


}
