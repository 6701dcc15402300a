/*
 * Snaps the floating view to the nearer screen edge when it gets message 10, the one IdleTimerTask
 * sends after the float has sat idle. It moves the view through the manager's window manager and
 * then restarts the idle count.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;

final class FloatViewHandler extends Handler {
    final Display display;
    final int margin;

    FloatViewHandler(FloatViewManager floatViewManager, Looper looper, Display display, int margin) {
        super(looper);
        this.floatManager = floatViewManager;
        this.display = display;
        this.margin = margin;
    }

    final FloatViewManager floatManager;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int screenWidth = display.getWidth();


        if (msg.what == 10 && floatManager.layoutParams != null && floatManager.windowManager != null && floatManager.isFloatVisible()) {
            // 如果位置在屏幕左半边
            if (floatManager.layoutParams.x < screenWidth / 2) {
                floatManager.layoutParams.x = -margin * 2 / 3;  // 移动到左边缘；
            } else {
                floatManager.layoutParams.x = screenWidth - margin / 3;  // 移动到右边缘
            }

            // 更新浮动窗口位置参数
            floatManager.windowManager.updateViewLayout(floatManager.floatView, floatManager.layoutParams);

            FloatViewManager.resetIdleTimer(floatManager);

        }
    }
}
