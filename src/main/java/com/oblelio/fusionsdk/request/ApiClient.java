package com.oblelio.fusionsdk.request;

import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.inf.ApiRequestCallback;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.RequestQueue;

import org.json.JSONException;

/**
 * Every API and account request goes out here: the callback builds the JSON body, and the work
 * thread posts it.
 */
public final class ApiClient {

    public static void sendRequest(String url, ApiRequestCallback callback, int type) {
        String body;
        try {
            body = callback.getDataJson(FsLocalSaveHelper.getInstance().getFsInitParams()).toString();
        } catch (JSONException e) {
            JyLog.e("ApiClient, the body of " + url + " could not be built: " + e.getMessage(), e);
            return;
        }
        RequestQueue.getInstance().add(callback);
        WorkThread.getInstance().sendRequest(url, body, callback, type);
    }
}
