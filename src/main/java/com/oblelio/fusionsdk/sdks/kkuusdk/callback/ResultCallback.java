/*
 * Receives the reply map that BaseRequest forwards, without code or msg.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.callback;

import java.util.Map;

public interface ResultCallback {
    void onResult(Map result);
}
