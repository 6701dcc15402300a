/*
 * Contract an SDK implementation fulfils for the game: initialization, account, payment, exit and
 * UI actions, plus capability and config queries. It sits on top of the Activity lifecycle hooks
 * inherited from IFusionActivitySDK.
 */
package com.oblelio.fusionsdk.inf;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.listener.FsListener;

public interface IFusionSDK extends IFusionActivitySDK {

    /**
     * Action methods take the calling Activity as an argument; the flag, name and query methods
     * take none.
     */
    public void init(Activity activity, FsInitParams initParams, FsListener fsListener);

    public void login(Activity activity, String platformName);

    public void logout(Activity activity);

    public void pay(Activity activity, FsPayParams fsParams, GameRoleInfo roleInfo);

    public void exit(Activity activity);

    public void setIsLandScape(boolean isLandScape);

    public boolean isShowExitDialog();

    public void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo);

    public void showFloatView(Activity activity, boolean showCenter);

    public boolean isShowUserCenter();

    public void showUserCenter(Activity activity, boolean showCenter);

    // 是否需要相关登录界面做为第一界面
    public boolean checkNeedLoginView();

    public String getSdkName();


    /**
     * isSupportMethod checks a string function code, while callFunction selects by int index,
     * takes params as a string and returns a string.
     */
    public boolean isSupportMethod(String funcCode);

    public String callFunction(Activity activity, int index, String params);

    public String getExtrasConfig(String keyName);

    public SDKUserInfo queryUserInfo();

}
