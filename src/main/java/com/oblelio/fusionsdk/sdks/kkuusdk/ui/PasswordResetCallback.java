/*
 * Takes the password-reset result map and posts it to the UI thread inside a
 * PasswordResetResultRunnable, which reads the fragment back through this callback.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import com.oblelio.fusionsdk.sdks.kkuusdk.callback.ResultCallback;

import java.util.Map;

/**
 *重置回调
 */
final class PasswordResetCallback implements ResultCallback {

    final PasswordResetFragment fragment;

    PasswordResetCallback(PasswordResetFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onResult(Map map) {
        // The fragment must still be attached when the result arrives, because getActivity() is
        // used without a check.
        this.fragment.getActivity().runOnUiThread(new PasswordResetResultRunnable(this, map));
    }



}
