/*
 * Plays the game's side of the SDK. Each lifecycle callback is passed to the FusionSDK singleton
 * after the superclass call, and each FsListener callback starts the next SDK call. onCreate
 * starts init, onInitSuccess logs in on platform "kkuu", and onLoginSuccess submits a new role,
 * pays for it and shows the float view. Either pay outcome calls exit, and onExitSuccess finishes
 * the activity. The failure callbacks only print, so an init or login failure ends the chain
 * there.
 */
package com.oblelio.example;

import android.app.Activity;
import android.os.Bundle;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.listener.FsListener;

/**
 * A game's part, and no more: it hands its lifecycle to FusionSDK, calls the SDK in a game's order
 * (init, login, role, pay, float menu, exit) and prints every callback.
 */
public class GameActivity extends Activity implements FsListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK sees onCreate before init; init registers this activity as the listener, so
        // every later step runs from its callbacks.
        FusionSDK.getInstance().onCreate(this);
        FusionSDK.getInstance().init(this, new FsInitParams(), this);
    }

    @Override protected void onStart() { super.onStart(); FusionSDK.getInstance().onStart(this); }
    @Override protected void onResume() { super.onResume(); FusionSDK.getInstance().onResume(this); }
    @Override protected void onPause() { super.onPause(); FusionSDK.getInstance().onPause(this); }
    @Override protected void onStop() { super.onStop(); FusionSDK.getInstance().onStop(this); }
    @Override protected void onDestroy() { super.onDestroy(); FusionSDK.getInstance().onDestroy(this); }

    /**
     * Every line the game prints carries the [game] prefix, which sets it apart from the run's
     * [player] lines.
     */
    private static void print(String line) {
        System.out.println("[game] " + line);
    }

    @Override
    public void onInitSuccess() {
        print("onInitSuccess");
        FusionSDK.getInstance().login(this, "kkuu");
    }

    @Override
    public void onInitFailed(int stateCode, int code, String desc) {
        print("onInitFailed " + stateCode + " " + code + " " + desc);
    }

    @Override
    public void onLoginSuccess(String sdkName, LoginUserInfo user) {
        print("onLoginSuccess " + sdkName + " " + user);
        GameRoleInfo role = new GameRoleInfo();
        role.setRoleID("r1");
        role.setRoleName("Hero");
        // If this report reaches FusionSDK.reportRoleInfo, COMMIT_CREATE_ROLE selects
        // createRoleUrl instead of loginRoleUrl.
        role.setDataType(GameRoleInfo.COMMIT_CREATE_ROLE);
        FusionSDK.getInstance().submitGameRoleInfo(this, role);
        // The same role object goes with the payment as was just submitted.
        FsPayParams pay = new FsPayParams();
        pay.setPayMoney(6);
        pay.setGoodsId("gem60");
        pay.setGoodsName("60 gems");
        pay.setGoodsDesc("a pouch of gems");
        pay.setPayType(1);
        FusionSDK.getInstance().pay(this, pay, role);
        FusionSDK.getInstance().showFloatView(this, true);
    }

    @Override
    public void onLoginFailed(String platform, int stateCode, int code, String desc) {
        print("onLoginFailed " + stateCode + " " + code + " " + desc);
    }

    @Override
    public void onLogoutSuccess() {
        print("onLogoutSuccess");
    }

    @Override
    public void onLogoutFailed(int stateCode, int code, String desc) {
        print("onLogoutFailed " + stateCode + " " + code + " " + desc);
    }

    @Override
    public void onPaySuccess() {
        // Both pay outcomes call exit, so the session ends whether or not the payment went
        // through; exit shows a confirmation dialog unless the adapter shows its own.
        print("onPaySuccess");
        FusionSDK.getInstance().exit(this);
    }

    @Override
    public void onPayFailed(int stateCode, int code, String desc) {
        print("onPayFailed " + stateCode + " " + code + " " + desc);
        FusionSDK.getInstance().exit(this);
    }

    @Override
    public void onExitSuccess() {
        print("onExitSuccess");
        // Finishing drives onPause, onStop and onDestroy, and each is passed on to the SDK.
        finish();
    }

    @Override
    public void onExtendResult(int type, String desc) {
        print("onExtendResult " + type + " " + desc);
    }
}
