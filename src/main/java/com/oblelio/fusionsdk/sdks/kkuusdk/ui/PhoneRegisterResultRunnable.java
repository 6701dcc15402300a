/*
 * Handles a phone-registration result on the UI thread. It shows msg as a tip and calls
 * onRegisterSuccess on the fragment only when code is 0.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import com.oblelio.fusionsdk.util.JyUtil;

import java.util.Map;

/**
 * 手机注册返回
 */
final class PhoneRegisterResultRunnable implements Runnable {

    private final PhoneRegisterCallback callback;

    private final Map data;


    PhoneRegisterResultRunnable(PhoneRegisterCallback callback,Map data) {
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
            this.callback.fragment.onRegisterSuccess();
        }
    }
}
