/*
 * Shows a tip on the fragment's activity through JyUtil.showTip, using the stored message, or a
 * fixed connection-failed text when the message is null.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import com.oblelio.fusionsdk.util.JyUtil;

final class ConnectFailTipRunnable implements Runnable {

    private final KkuuBaseFragment fragment;
    private final String message;

    ConnectFailTipRunnable(KkuuBaseFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        // Only null falls back to the fixed text; an empty message is passed through unchanged.
        if (message == null) {
            JyUtil.showTip(this.fragment.getActivity(), "连接失败");
        } else{
            JyUtil.showTip(this.fragment.getActivity(), message);
        }
    }
}
