/*
 * Single no-argument notification that some operation has finished.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.callback;

public interface DoneCallback {
    void onDone();
}
