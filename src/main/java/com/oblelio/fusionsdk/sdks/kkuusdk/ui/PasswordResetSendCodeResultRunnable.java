package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import com.oblelio.fusionsdk.util.JyUtil;

import java.util.Map;

final class PasswordResetSendCodeResultRunnable implements Runnable{

    private final PasswordResetSendCodeCallback task;

    private final Map data;


    PasswordResetSendCodeResultRunnable(PasswordResetSendCodeCallback task, Map data) {
        this.task = task;
        this.data=data;
    }

    @Override
    public void run() {
        // If "code" is missing, unboxing throws. The message shows either way, and only a 0 code
        // starts the 60-second resend countdown.
        int code=(Integer)this.data.get("code");
        String msg=(String)this.data.get("msg");
        JyUtil.showTip(this.task.fragment.getActivity(),msg);
        if(code==0){
            (new PasswordResetCodeCountdownTimer(this.task.fragment, this.task.fragment.codeButton)).start();
        }

    }
}
