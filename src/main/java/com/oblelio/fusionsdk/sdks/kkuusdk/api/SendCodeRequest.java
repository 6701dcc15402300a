/*
 * Request posted to sendVerifyCode.do with a caller-chosen action, account and mobile number; the
 * action can be AccountApi's FIND_PWD_CODE_TYPE or BIND_MOBILE_CODE_TYPE. It shows the
 * verification-code progress tip and, after a network-error confirmation, calls
 * AccountApi.sendCode again.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.api;

import org.json.JSONException;
import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.sdks.kkuusdk.callback.ResultCallback;
import com.oblelio.fusionsdk.util.TwoDecimalJsonObject;

final class SendCodeRequest extends BaseRequest {
    final Activity activity;
    final AccountApi accountApi;
    final String action;
    final String account;
    final String mobile;
    final ResultCallback callback;

    SendCodeRequest(AccountApi accountApi, Activity activity, String tip, ResultCallback callback, String action, String account, String mobile, Activity retryActivity, ResultCallback retryCallback) {
        super(activity, tip, callback);
        this.accountApi = accountApi;
        this.action = action;
        this.account = account;
        this.mobile = mobile;
        this.activity = retryActivity;
        this.callback = retryCallback;
    }

    @Override
    public final void fillParams(final FsInitParams params, final TwoDecimalJsonObject json) throws JSONException {
        // Example: sendCode(activity, "bind_mobile_code", "u1", "m", cb) yields a body with
        // req_time, action "bind_mobile_code", fs_app_id, account_name "u1" and mobile "m".
        json.put("action", action);
        json.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());
        json.put("account_name", this.account);
        json.put("mobile", this.mobile);
    }

    @Override
    public final void onNetworkErrOkCallback() {
        accountApi.sendCode(activity, action, account, mobile, callback);
    }
}
