/*
 * Adapter callback that LoginResultRunnable gives to afterLoginSDK; once the adapter is done, it
 * finishes the activity that hosts the login dialog.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import com.oblelio.fusionsdk.adapter.IAdapterCallback;

final class FinishCallback implements IAdapterCallback {
    final LoginResultRunnable loginResult;
    FinishCallback(LoginResultRunnable loginResult) {
        this.loginResult = loginResult;
    }

    @Override
    public final void onCallback() {
        loginResult.fragment.getActivity().finish();
    }
}
