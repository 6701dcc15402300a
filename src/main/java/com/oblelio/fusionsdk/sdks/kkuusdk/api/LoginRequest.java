/*
 * Request posted to login.do whose action field is whatever type string the caller passed, so one
 * class serves more than one action, such as AccountApi's LOGIN_TYPE or NEW_ACCOUNT_TYPE. It sends
 * the credentials with app, game, channel, device and package details. A network-error
 * confirmation reissues AccountApi.login with the stored values.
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

final class LoginRequest extends BaseRequest {
    final Activity activity;
    final AccountApi accountApi;
    final String action;
    final String account;
    final String password;
    final ResultCallback callback;

    /**
     * The constructor takes action before account and password, while AccountApi.login takes type
     * after them.
     */
    LoginRequest(AccountApi accountApi, Activity activity, ResultCallback callback, String action,String account,String password, Activity retryActivity, ResultCallback retryCallback) {
        super(activity, callback);
        this.accountApi = accountApi;
        this.action = action;
        this.account = account;
        this.password = password;
        this.activity = retryActivity;
        this.callback = retryCallback;
    }

    @Override
    public final void fillParams(FsInitParams params, TwoDecimalJsonObject json) throws JSONException {
        json.put("action", this.action);
        json.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());
        json.put("game_id", KkuuSdkConfig.getInstance().getGameInfo().getCode());
        json.put("channel_tag", params.channel_tag);
        json.put("account_name", this.account);
        // The password key here is "pwd", not "password" as in ChangePwdRequest.
        json.put("pwd", this.password);
        json.put("fac_no", FsStatUtil.getFacNo(this.activity));
        json.put("devc_info", FsStatUtil.getDeviceInfo());
        json.put("imei", FsStatUtil.getPhoneIMEI(this.activity));
        json.put("pkg_name", FsStatUtil.getPackageName(this.activity));
        json.put("pkg_ver", FsStatUtil.getPackageVersion(this.activity));
    }

    @Override
    public final void onNetworkErrOkCallback() {
        // The arguments follow login's order, with action back in the type slot, so the retry
        // keeps the same action.
        this.accountApi.login(this.activity,this.account, this.password,this.action,this.callback);
    }
}
