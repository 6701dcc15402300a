/*
 * Request for the change_pwd action on modifyAccount.do, carrying the account with its current and
 * new password. A network-error confirmation reissues the call through AccountApi with the stored
 * values.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.api;

import org.json.JSONException;
import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.sdks.kkuusdk.callback.ResultCallback;
import com.oblelio.fusionsdk.util.TwoDecimalJsonObject;

final class ChangePwdRequest extends BaseRequest {
    final Activity activity;
    final AccountApi accountApi;
    final String account;
    final String password;
    final String newPassword;
    final ResultCallback callback;

    ChangePwdRequest(AccountApi accountApi, Activity activity, String tip, ResultCallback callback, String account, String password, String newPassword, Activity retryActivity, ResultCallback retryCallback) {
        super(activity, tip, callback);
        this.accountApi = accountApi;
        this.account = account;
        this.password = password;
        this.newPassword = newPassword;
        // Retry copies of the activity and callback; AccountApi supplies the same objects it hands
        // the base.
        this.activity = retryActivity;
        this.callback = retryCallback;
    }

    @Override
    public final void fillParams(FsInitParams params, TwoDecimalJsonObject json) throws JSONException {
        json.put("action", "change_pwd");
        json.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());
        json.put("account_name", this.account);
        // The current password goes under "password" here, while LoginRequest uses "pwd", so key
        // names differ per action.
        json.put("password", this.password);
        json.put("new_pwd", this.newPassword);
    }

    @Override
    public final void onNetworkErrOkCallback() {
        // Builds a fresh ChangePwdRequest via AccountApi, with the arguments kept in the order
        // account, old, new.
        this.accountApi.changePassword(this.activity, this.account, this.password, this.newPassword, this.callback);
    }
}
