/*
 * Public entry point of the kkuu SDK. openSdkPage opens the main page only once init is marked
 * finished. When init params exist but init is not marked, finishSdkInit marks it and its
 * SdkInitOpener callback then opens the page. Without params the player only gets a tip.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.core;

import android.app.Activity;
import android.content.Intent;

import com.oblelio.fusionsdk.define.FusionPlatform;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.sdks.kkuusdk.callback.DoneCallback;
import com.oblelio.fusionsdk.sdks.kkuusdk.ui.ObleLioSDKAcitivity;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;

import java.util.HashMap;

/**
 * SDK 对外调用的接口类
 */
public final class KkuuSdkEntry {


    /**
     * 创建账号登录数据 供调用SDK登录接口时传入参数使用
     *
     * @param userId
     * @param refreshToken
     * @return
     */
    public static ApiLoginAccount createLoginAccount(String userId,
                                                     String refreshToken) {

        // The refresh token travels under key token, the only entry of the third-party info.
        HashMap<String, String> thirdInfo = new HashMap<String, String>();
        thirdInfo.put("token", refreshToken);

        return new ApiLoginAccount(userId, thirdInfo);
    }


    public static void finishSdkInit(final DoneCallback callback) {
        // The flag is set before the callback runs, so a callback that checks isSdkInitFinished
        // sees init as done; callback must not be null.
        FsLocalSaveHelper.getInstance().setSdkInitFinished(FusionPlatform.SDK_KKUU);
        callback.onDone();

    }

    // 打开SDK界面
    public static void openSdkPage(Activity activity) {

        if (activity.isFinishing()) {
            JyLog.e("activitygame activity finish");
            return;
        }

        if (FsLocalSaveHelper.getInstance().isSdkInitFinished(FusionPlatform.SDK_KKUU) ) {
            openMainFragment(activity);
        } else if (FsLocalSaveHelper.getInstance().getFsInitParams() != null) {
            KkuuSdkEntry.finishSdkInit(new SdkInitOpener(activity));
        } else {
            JyUtil.showTip(activity, "对不起，你还没有对KKUUSDK进行初始化！");
        }


    }


    /**
     * 打开主显示界面
     */
    static void openMainFragment(Activity activity) {
        // Saves the application context rather than the activity, and only if none was saved
        // before.
        KkuuSdkConfig.getInstance().setContext(activity.getApplicationContext());

        Intent intent = new Intent();
        intent.setClass(activity, ObleLioSDKAcitivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fragment_type", 11);
        activity.startActivity(intent);
    }


}
