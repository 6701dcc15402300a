/*
 * Carries a logout outcome; when run it blocks for 500 ms, then posts LogoutCallbackTask to the UI
 * thread of the adapter's appActivity, which delivers the result to the listener.
 */
package com.oblelio.fusionsdk.adapter;

import com.oblelio.fusionsdk.listener.FsListener;

final class LogoutDelayTask implements Runnable {
    LogoutDelayTask(BaseAdapter adapter, boolean success, FsListener listener, int errorCode, String errorMsg) {
        this.adapter = adapter;
        this.success = success;
        this.listener = listener;
        this.errorCode = errorCode;
        this.errorMessage = errorMsg;
    }

    final BaseAdapter adapter;
    final boolean success;
    final FsListener listener;
    final int errorCode;
    final String errorMessage;

    @Override
    public final void run() {
        try {
            Thread.sleep(500L);
            this.adapter.appActivity.runOnUiThread(new LogoutCallbackTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
