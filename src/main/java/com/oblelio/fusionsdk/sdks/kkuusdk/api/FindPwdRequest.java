/*
 * Request for the find_pwd action on modifyAccount.do. It sends the account, mobile number,
 * verification code and the new password, with no old password. A network-error confirmation
 * resends the same four values through AccountApi.findPassword.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.api;

import org.json.JSONException;
import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.sdks.kkuusdk.callback.ResultCallback;
import com.oblelio.fusionsdk.util.TwoDecimalJsonObject;

final class FindPwdRequest extends BaseRequest {
    final Activity activity;
    final AccountApi accountApi;
    final String account;
    final String mobile;
    final String verifyCode;
    final String newPassword;
    final ResultCallback callback;

    FindPwdRequest(AccountApi accountApi, Activity activity, String tip, ResultCallback callback, String account, String mobile, String verifyCode, String newPassword, Activity retryActivity, ResultCallback retryCallback) {
        super(activity, tip, callback);
        this.accountApi = accountApi;
        this.account = account;
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        this.newPassword = newPassword;
        // Retry copies; AccountApi passes the same activity and callback here as it does to the
        // base.
        this.activity = retryActivity;
        this.callback = retryCallback;
    }

    @Override
    public final void fillParams(final FsInitParams params, final TwoDecimalJsonObject json) throws JSONException {
        json.put("action", "find_pwd");
        json.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());
        json.put("account_name", this.account);
        json.put("mobile", this.mobile);
        json.put("verify_code", this.verifyCode);
        // With req_time from the base, the body holds seven fields: req_time, action, fs_app_id,
        // account_name, mobile, verify_code and new_pwd.
        json.put("new_pwd", this.newPassword);
    }

    @Override
    public final void onNetworkErrOkCallback() {
        // Each retry creates a new request object, and nothing limits how many times this can
        // repeat.
        this.accountApi.findPassword(this.activity, this.account, this.mobile, this.verifyCode, this.newPassword, this.callback);
    }
}
