/*
 * Callback that openSdkPage passes to finishSdkInit, so the main page opens for the held activity
 * once init is marked finished.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.core;

import android.app.Activity;

import com.oblelio.fusionsdk.sdks.kkuusdk.callback.DoneCallback;

final class SdkInitOpener implements DoneCallback {
    final Activity activity;

    SdkInitOpener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        KkuuSdkEntry.openMainFragment(activity);
    }
}
