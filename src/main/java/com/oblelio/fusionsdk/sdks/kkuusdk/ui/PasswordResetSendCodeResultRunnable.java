/*
 * Shows the send-code result message. When code is 0, it starts a new 60-second countdown on the
 * reset fragment's codeButton.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import com.oblelio.fusionsdk.util.JyUtil;

import java.util.Map;

final class PasswordResetSendCodeResultRunnable implements Runnable{

    private final PasswordResetSendCodeCallback callback;

    private final Map data;


    PasswordResetSendCodeResultRunnable(PasswordResetSendCodeCallback callback, Map data) {
        this.callback = callback;
        this.data=data;
    }

    @Override
    public void run() {
        int code=(Integer)this.data.get("code");
        String msg=(String)this.data.get("msg");
        JyUtil.showTip(this.callback.fragment.getActivity(),msg);
        // On any nonzero code no timer starts, so the button keeps whatever state it already has.
        if(code==0){
            (new PasswordResetCodeCountdownTimer(this.callback.fragment, this.callback.fragment.codeButton)).start();
        }

    }
}
