/*
 * Network error callback: one method for confirm, one for cancel.
 */
package com.oblelio.fusionsdk.inf;

/**
 * 网络链接错误接口回调
 */
public interface ApiNetworkErrCallback {
    public void onNetworkErrOkCallback();
    public void onNetworkErrCancelCallback();
}
