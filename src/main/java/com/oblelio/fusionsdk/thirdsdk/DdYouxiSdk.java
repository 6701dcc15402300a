package com.oblelio.fusionsdk.thirdsdk;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyLog;

/**
 * Stand-in for the "ddyouxi" statistics and pay SDK, an outside SDK that cannot be had here. It
 * only logs what ThirdSdkUtil hands it; a real build puts that SDK's calls in its place.
 */
public final class DdYouxiSdk implements RoleCallback, OrderCallback {

    @Override
    public void login(Activity activity, String loginAccount, String token, String platformUid, String platformName) {
        JyLog.i("DdYouxiSdk stand-in, login " + loginAccount + " " + platformUid + " " + platformName);
    }

    @Override
    public void notifyResult(Activity activity, String code, String message) {
        JyLog.i("DdYouxiSdk stand-in, notifyResult " + code + " " + message);
    }

    @Override
    public void submitRoleEvent(Activity activity, GameRoleInfo roleInfo) {
        JyLog.i("DdYouxiSdk stand-in, submitRoleEvent " + roleInfo.getRoleID());
    }

    @Override
    public void submitRoleInfo(Activity activity, GameRoleInfo roleInfo) {
        JyLog.i("DdYouxiSdk stand-in, submitRoleInfo " + roleInfo.getRoleID());
    }

    @Override
    public void payOrder(Activity activity, FsOrderInfo orderInfo, GameRoleInfo roleInfo) {
        JyLog.i("DdYouxiSdk stand-in, payOrder " + orderInfo.getFsBillNo());
    }
}
