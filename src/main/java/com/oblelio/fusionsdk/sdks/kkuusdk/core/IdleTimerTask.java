/*
 * Runs a background loop that counts idle ticks of 1.5 seconds while the float is visible. Once
 * the count passes 10, it sends message 10 to the manager's handler and parks the count at -2.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.core;

import android.util.Log;

import com.oblelio.fusionsdk.util.JyLog;

final class IdleTimerTask implements Runnable {
    final FloatViewManager manager;

    IdleTimerTask(FloatViewManager manager) {
        this.manager = manager;
    }


    @Override
    public final void run() {
        Log.e("floatViewIdelTime", manager.idleTime + "");
        // Only the stopped flag ends the loop; an interrupt is logged and the loop goes on.
        while (true) {
            try {
                Thread.sleep(1500L);
                if (manager.stopped) {
                    break;
                }

                if (manager.idleTime > 0 && manager.isFloatVisible()) {
                    manager.idleTime++;
                    // Starting from 1, ten ticks bring the count to 11, about 15 seconds.
                    if (manager.idleTime > 10) {
                        manager.handler.sendEmptyMessage(10);
                        manager.idleTime = -2;
                    }
                }
            } catch (java.lang.InterruptedException e) {
                JyLog.e(e.getMessage(), e);
            }
        }
    }
}
