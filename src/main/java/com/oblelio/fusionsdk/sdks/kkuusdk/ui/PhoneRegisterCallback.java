/*
 * Takes the phone-registration result map and posts it to the UI thread inside a
 * PhoneRegisterResultRunnable, which reads the fragment back through this callback.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import com.oblelio.fusionsdk.sdks.kkuusdk.callback.ResultCallback;

import java.util.Map;

final class PhoneRegisterCallback implements ResultCallback {

    final PhoneRegisterFragment fragment;

    PhoneRegisterCallback(PhoneRegisterFragment phoneRegisterFragment) {
        this.fragment=phoneRegisterFragment;
    }

    @Override
    public void onResult(Map map) {
        // The fragment must still be attached when the result arrives, because getActivity() is
        // used unchecked.
        this.fragment.getActivity().runOnUiThread(new PhoneRegisterResultRunnable(this, map));
    }



}
