/*
 * One-method callback that receives the pay request's result as an untyped Map.
 */
package com.oblelio.fusionsdk.inf;

import java.util.Map;

public interface ApiPayRequestCallback {
    public void onPayRequestCallback(Map mapData);
}
