/*
 * One-method callback receiving an untyped Map with the SDK-check result.
 */
package com.oblelio.fusionsdk.inf;

import java.util.Map;

public interface ApiCheckSdkCallback {
    public void onCheckSdkCallback(Map mapData);
}
