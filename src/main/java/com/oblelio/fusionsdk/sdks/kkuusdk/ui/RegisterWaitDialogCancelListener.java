/*
 * Cancels the registration wait. It sets login state 10003, cancels the pending request through
 * RequestSender, then dismisses the fragment's waitDialog.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.oblelio.fusionsdk.request.RequestSender;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;

/**
 * 注册弹框的取消
 * 
 */
final class RegisterWaitDialogCancelListener implements OnClickListener {

    private RegisterFragment fragment;

    RegisterWaitDialogCancelListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        KkuuSdkConfig.getInstance().setLoginState(10003);
        RequestSender.cancelRequest();
        // waitDialog is always set by this time, since this listener sits on a button inside that
        // dialog.
        fragment.waitDialog.dismiss();
    }
}
