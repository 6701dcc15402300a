/*
 * Request for the bind_mobile action on modifyAccount.do. It sends the account, mobile number and
 * verification code, and after a network-error confirmation it asks AccountApi to send the same
 * call again.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.api;

import org.json.JSONException;
import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.sdks.kkuusdk.callback.ResultCallback;
import com.oblelio.fusionsdk.util.TwoDecimalJsonObject;

final class BindMobileRequest extends BaseRequest {
    final Activity activity;
    final AccountApi accountApi;
    final String account;
    final String mobile;
    final String verifyCode;
    final ResultCallback callback;

    BindMobileRequest(AccountApi accountApi, Activity activity, String tip, ResultCallback callback, String account, String mobile, String verifyCode, Activity retryActivity, ResultCallback retryCallback) {
        super(activity, tip, callback);
        this.accountApi = accountApi;
        this.account = account;
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        // Kept for the retry. AccountApi passes the same activity and callback that the base
        // constructor receives.
        this.activity = retryActivity;
        this.callback = retryCallback;
    }

    @Override
    public final void fillParams(FsInitParams params, TwoDecimalJsonObject json) throws JSONException {
        json.put("action", "bind_mobile");
        json.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());
        json.put("account_name", this.account);
        json.put("mobile", this.mobile);
        json.put("verify_code", this.verifyCode);
    }

    @Override
    public final void onNetworkErrOkCallback() {
        // Goes back through AccountApi, so each retry is a new request object with its own
        // progress tip; nothing counts retries.
        this.accountApi.bindMobile(this.activity, this.account, this.mobile, this.verifyCode, this.callback);
    }
}
