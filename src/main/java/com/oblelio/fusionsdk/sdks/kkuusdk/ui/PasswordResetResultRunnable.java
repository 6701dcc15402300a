/*
 * Handles a reset result map on the UI thread. It shows msg as a tip, calls onResetSuccess on the
 * fragment when code is 0, and then logs the map.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;

import java.util.Map;

/**
 * 找回密码返回
 */
final class PasswordResetResultRunnable implements Runnable {

    private final PasswordResetCallback callback;

    private final Map data;


    PasswordResetResultRunnable(PasswordResetCallback callback,Map data) {
        this.callback = callback;
        this.data=data;
    }

    @Override
    public void run() {
        // The map must hold an Integer under code, otherwise unboxing or the cast throws.
        int code=(Integer)this.data.get("code");
        String msg=(String)this.data.get("msg");
        JyUtil.showTip(this.callback.fragment.getActivity(),msg);
        if(code==0){
            this.callback.fragment.onResetSuccess();
        }
        JyLog.d(data.toString());
    }
}
