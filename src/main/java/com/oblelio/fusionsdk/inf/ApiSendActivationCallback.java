/*
 * One-method callback; ActivationHelper implements it to record successful activation.
 */
package com.oblelio.fusionsdk.inf;

import java.util.Map;

public interface ApiSendActivationCallback {
    public void onSendActivationCallback(Map mapData);
}
