/*
 * Maps the fusion SDK's BaseAdapter calls onto KkuuSdkEntry, KkuuSdkConfig and FloatViewManager.
 * initSDK fills a LoginInfo with the configured game id and device details, stores it in
 * KkuuSdkConfig, sets the initialized flag and asks KkuuSdkEntry to finish init, which calls back
 * through InitCallback. Login, logout, exit and the float view do nothing until that flag is set.
 * Payment is never handled here and always reports failure.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.FloatViewManager;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.IpAddressHelper;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkEntry;
import com.oblelio.fusionsdk.sdks.kkuusdk.entity.LoginInfo;
import com.oblelio.fusionsdk.util.JyLog;

import org.json.JSONObject;

public class SDKkkuuAdapter extends BaseAdapter {

    /**
     * Set in initKKUUSDK before finishSdkInit is called, so it is true even before the init
     * callback fires; nothing here clears it, exit included.
     */
    private boolean initialized;

    @Override
    public void initSDK(Activity activity) {
        initKKUUSDK(activity, this);
    }


    @Override
    public void login(Activity activity, String loginType) {
        if (initialized) KkuuSdkEntry.openSdkPage(activity);
    }

    @Override
    public void logout(Activity activity) {
        if (initialized) {
            FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
            // markHidden runs before the listener and login-state checks, so it happens even when
            // the logout is then refused.
            KkuuSdkConfig.getInstance().markHidden();
            if (fsListener != null) {
                // Success is only reported while getLoginState() is 10001. Setting 1004 first means a
                // second logout is refused.
                if (KkuuSdkConfig.getInstance().getLoginState() == 10001){
                    KkuuSdkConfig.getInstance().setLoginState(1004);
                    afterLogoutSDK();
                }
                else
                    JyLog.e("logout 暂未登录不可使用退出账号");
            } else {
                JyLog.e("logoutJyCallbackListener not set");
            }
        }
    }

    @Override
    public void exit(Activity activity) {
        if (initialized) {
            KkuuSdkConfig.getInstance().reset();
            FloatViewManager.getInstance().destroyFloatView();
        }
    }

    @Override
    public void showFloatView(Activity activity, boolean show) {
        if (initialized) {
            JyLog.i("createFloatView");
            FloatViewManager.getInstance().createFloatView(activity);
            FloatViewManager.getInstance().setFloatViewVisible(show);
        }
    }

    /**
     * initSDK passes this adapter, so the adapter stored in KkuuSdkConfig is the same one that
     * InitCallback calls back.
     */
    public void initKKUUSDK(Activity activity, BaseAdapter adapter){
        KkuuSdkConfig.getInstance().setAdapter(adapter);
        KkuuSdkConfig.getInstance().setContext(activity.getApplicationContext());

        String gameId = getSdkParam("kkuu_game_id");
        LoginInfo gameInfo = new LoginInfo();
        // Integer.parseInt throws NumberFormatException if kkuu_game_id is missing or not numeric,
        // and init then stops before initialized is set.
        gameInfo.setCode(Integer.parseInt(gameId));
        // 昵称设置为登陆IP
        String ip;
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A zero address means Wi-Fi has no IP, so the fallback helper is used; Wi-Fi being off
        // takes the same path.
        if (wifiManager.isWifiEnabled() && wifiInfo.getIpAddress() != 0) {
            int ipAddress = wifiInfo.getIpAddress();
            // The int holds the IPv4 address low byte first, so 0x0100A8C0 gives 192.168.0.1.
            ip = (ipAddress & 0xFF) + "." +
                    ((ipAddress >> 8) & 0xFF) + "." +
                    ((ipAddress >> 16) & 0xFF) + "." +
                    (ipAddress >> 24 & 0xFF);
        } else {
            ip = IpAddressHelper.getIpAddress();
        }
        gameInfo.setNickname(ip);
        // 唯一标识设置为 ANDROID_ID
        gameInfo.setMobile(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        // Token 设置为设备信息
        gameInfo.setToken(Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.HARDWARE + "/" + Build.HOST + "/" + Build.ID + "/" + Build.VERSION.RELEASE);
        gameInfo.setAccount("0");

        KkuuSdkConfig.getInstance().setGameInfo(gameInfo);
        initialized = true;
        //初始化回调
        KkuuSdkEntry.finishSdkInit(new InitCallback(this, activity));
    }

    @Override
    public void pay(Activity activity, FsOrderInfo fsOrderInfo, GameRoleInfo roleInfo, JSONObject fsPayExts) {
        String msg = "程序错误，请联系GM，KKUU平台没有自己独立SDK支付系统";
        JyLog.e(msg);
        // Fails at once with code -1, without calling into the external SDK.
        afterPaySDKFailed(-1, msg);
    }

    @Override
    public boolean isShowExitDialog() {
        return false;
    }

}
