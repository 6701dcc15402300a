/*
 * Shows the stored message as a tip on the fragment's activity, but only for some codes.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import com.oblelio.fusionsdk.util.JyUtil;

final class ErrorTipRunnable implements Runnable {

    private final KkuuBaseFragment fragment;
    private final int code;
    private final String message;

    ErrorTipRunnable(KkuuBaseFragment fragment, int code, String message) {
        this.fragment = fragment;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // The tip shows only for a nonzero code below 100, negatives included: -1 and 42 show it,
        // while 0, 100 and 404 show nothing.
        if (code != 0 && code < 100) {
            JyUtil.showTip(this.fragment.getActivity(), message);
        }
    }
}
