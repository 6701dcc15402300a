/*
 * Cancel handler of the login wait. It sets state 10003 before cancelling the request, so
 * LoginResultRunnable drops an answer that still arrives, and then it dismisses the dialog.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.view.View;

import com.oblelio.fusionsdk.request.RequestSender;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;

final class ConfirmClickListener implements View.OnClickListener {
    final AccountDialog owner;

    ConfirmClickListener(AccountDialog owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        KkuuSdkConfig.getInstance().setLoginState(10003);
        RequestSender.cancelRequest();
        owner.dialog.dismiss();

    }
}
