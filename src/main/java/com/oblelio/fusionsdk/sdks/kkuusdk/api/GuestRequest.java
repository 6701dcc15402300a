/*
 * Request for the new_guest action on guest.do. It sends no account or password, only app, game
 * and channel identifiers plus device and package details gathered by FsStatUtil. It uses the base
 * constructor without a progress tip, and a network-error confirmation calls AccountApi.guest
 * again.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.api;

import org.json.JSONException;
import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.sdks.kkuusdk.callback.ResultCallback;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;
import com.oblelio.fusionsdk.util.FsStatUtil;
import com.oblelio.fusionsdk.util.TwoDecimalJsonObject;

final class GuestRequest extends BaseRequest {
    final Activity activity;
    final AccountApi accountApi;
    final ResultCallback callback;

    GuestRequest(AccountApi accountApi, Activity activity, ResultCallback callback, Activity retryActivity, ResultCallback retryCallback) {
        super(activity, callback);
        this.accountApi = accountApi;
        this.activity = retryActivity;
        this.callback = retryCallback;
    }

    @Override
    public final void fillParams(FsInitParams params, TwoDecimalJsonObject json) throws JSONException {
        json.put("action", "new_guest");
        json.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());
        // Reads the game code from KkuuSdkConfig when the body is built, so each retry picks up
        // its current value.
        json.put("game_id", KkuuSdkConfig.getInstance().getGameInfo().getCode());
        json.put("channel_tag", params.channel_tag);
        // Device and package values come from the retry activity field, which AccountApi sets to
        // the calling activity.
        json.put("fac_no", FsStatUtil.getFacNo(this.activity));
        json.put("devc_info", FsStatUtil.getDeviceInfo());
        json.put("imei", FsStatUtil.getPhoneIMEI(this.activity));
        json.put("pkg_name", FsStatUtil.getPackageName(this.activity));
        json.put("pkg_ver", FsStatUtil.getPackageVersion(this.activity));
    }

    @Override
    public final void onNetworkErrOkCallback() {
        this.accountApi.guest(this.activity, this.callback);
    }
}
