/*
 * Hooks that mirror Application lifecycle methods, so an implementation can receive them through a
 * proxy.
 */
package com.oblelio.fusionsdk.inf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 
 * 所有对Application的方法调用接口
 * 
 */
public interface IApplicationListener {

    /**
     * Counterpart of Application onCreate; it is passed the Application instance itself.
     */
    public void onProxyCreate(Application application);

    /**
     * 对应Application attachBaseContext方法
     */
    public void onProxyAttachBaseContext(Context base);

    /**
     * 对应Application onConfigurationChanged方法
     */
    public void onProxyConfigurationChanged(Configuration newConfig);

    /**
     * 对应Application onTerminate方法
     */
    public void onTerminate();
}
