/*
 * Holds the kkuu SDK's state for the whole process: the signed-in account, its login state, the
 * game info from login, the adapter that logs the account in to the API server, and the
 * application context. getInstance creates the one instance lazily. reset drops it, so the next
 * call starts over with state 1000 and no account, context or adapter.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.core;

import android.content.Context;
import android.content.res.Resources;

import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.sdks.kkuusdk.entity.LoginInfo;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.StringResLoader;

public final class KkuuSdkConfig {

    private static KkuuSdkConfig instance;

    // 登录返回的游戏信息
    private LoginInfo gameInfo;

    private Resources resources;
    private Context context;

    /**
     * Set by LoginResultRunnable on login and read by ModifyPasswordFragment as the account whose
     * password is changed.
     */
    private String account;

	/**
	 * LoginResultRunnable calls afterLoginSDK on it, so it must be set before a login answer
	 * arrives.
	 */
	private BaseAdapter adapter;
    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean resumed;

    private boolean visible;

    /**
     * 1000 while a login is sent, 1008 while registering, 10001 logged in, 1004 logged out and
     * 10003 when the player cancelled the wait.
     */
    private int loginState = 1000;


    public final void markResumed() {
        this.resumed = true;
    }

    public final void markHidden() {
        this.visible = false;
    }

    public final int getLoginState() {
        return loginState;
    }

    public final void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    public final String getAccount() {
        return account;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    private KkuuSdkConfig() {}

    public static KkuuSdkConfig getInstance() {
        if (instance == null) {
            instance = new KkuuSdkConfig();
        }
        return instance;
    }

    public static void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Keeps the first non-null context; later calls, such as the one in each openMainFragment,
     * change nothing.
     */
    public final void setContext(Context context) {
        if (this.context == null && context != null) {
            this.context = context;
        }
    }

    /**
     * 获取资源加载器；未设置 context 时返回 null
     */
    public final StringResLoader getOtherApkResources() {
        // Resources are cached from the first context, but the loader itself is built anew on each
        // call.
        if (resources == null) {
            if (context == null) {
                JyLog.e("context,create otherApkRes error basecase of context is null");
            } else {
                resources = context.getResources();
            }
        }
        return context == null ? null : StringResLoader.init(resources, context.getPackageName());
    }

    public final LoginInfo getGameInfo() {
        return gameInfo;
    }

    public final void setGameInfo(LoginInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

}
