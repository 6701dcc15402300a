/*
 * Sends a one-time activation request and remembers success in private SharedPreferences, so that
 * later launches skip it. The singleton keeps the first Activity passed to getInstance and uses it
 * for the preferences, the request and the toast. It is also the callback that FusionApiManager
 * calls with the response map.
 */
package com.oblelio.fusionsdk.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.oblelio.fusionsdk.inf.ApiSendActivationCallback;
import com.oblelio.fusionsdk.request.FusionApiManager;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.Map;

public final class ActivationHelper implements ApiSendActivationCallback {
    private static ActivationHelper instance;
    private static Activity activity;

    private String prefsName = "OBLELIO_ACTIVATION_INFO";
    private String activationKey = "isActivation";


    private ActivationHelper (Activity activity) {
        ActivationHelper.activity = activity;
    }

    /**
     * Later calls return the existing instance and ignore their activity argument.
     */
    public static ActivationHelper getInstance(Activity activity){
        if(instance == null){
            instance = new ActivationHelper(activity);
        }
        return instance;
    }

    public final void sendActivationIfNeeded() {
        // Nothing is sent unless the init params stored in FsLocalSaveHelper ask for activation,
        // so those params must be set before this call.
        if( FsLocalSaveHelper.getInstance().getFsInitParams().isSendActivation ) {
            // only send once; the flag is stored after a successful activation
            boolean activated = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .getBoolean(activationKey, false);
            if( !activated ) {
                FusionApiManager.getInstance().sendActivation(activity, this);
            }
        }
    }

    @Override
    public final void onSendActivationCallback(Map mapData) {
        try {
            if (mapData != null) {
                    // A missing or non-Integer code throws here and the catch logs it, leaving the
                    // flag unset so the next sendActivationIfNeeded sends again.
                    int code = (Integer) mapData.get("code");
                    if (code == 0) {
                        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                        editor.putBoolean(activationKey, true);
                        editor.commit();
                    }
            }else {
                // A null map stores nothing and only shows a short failure toast.
                Toast.makeText(activity, "游戏账号激活失败", Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }
}
