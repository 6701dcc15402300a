/*
 * Entry point for account calls. Each public method wraps its arguments in a BaseRequest subclass
 * and posts it to an endpoint through ApiClient.sendRequest, along with an integer tag. The
 * request gets the activity and callback twice: once for the base progress and result handling,
 * and once to reissue the same call after a network error. Three methods share modifyAccount.do
 * and differ only in the action field their request writes.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.api;

import android.app.Activity;

import com.oblelio.fusionsdk.request.ApiClient;
import com.oblelio.fusionsdk.sdks.kkuusdk.callback.ResultCallback;

public final class AccountApi {
    /**
     * Created eagerly, so the null check in getInstance only matters if this field is reset.
     */
    private static AccountApi instance = new AccountApi();
    /**
     * These progress texts go to the request base; login and guest pass none.
     */
    private static String changePwdTip = "正在修改密码，请稍候....";
    private static String bindTip = "正在绑定手机号码，请稍候....";
    private static String resetPwdTip = "正在重置密码，请稍候....";
    private static String verifyCodeTip = "正在获取验证码，请稍候....";

    public static AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    /**
     * These are instance fields, reached through getInstance(). login copies its type argument
     * into the request's action field, and sendCode does the same with its action argument.
     */
    public final String LOGIN_TYPE = "login";
    public final String NEW_ACCOUNT_TYPE = "new_account";
    public final String FIND_PWD_CODE_TYPE = "find_pwd_code";
    public final String BIND_MOBILE_CODE_TYPE = "bind_mobile_code";

    public final void login(Activity activity, String account, String password, String type, final ResultCallback callback) {
        ApiClient.sendRequest("https://sdk.account-platform.example/api/login.do", new LoginRequest(this, activity, callback, type, account, password, activity, callback), 101);
    }

    public final void guest(Activity activity, final ResultCallback callback) {
        ApiClient.sendRequest("https://sdk.account-platform.example/api/guest.do", new GuestRequest(this, activity, callback, activity, callback), 114);
    }

    public final void changePassword(final Activity activity, String account, String password, String newPassword, final ResultCallback callback) {
        ApiClient.sendRequest("https://sdk.account-platform.example/api/modifyAccount.do", new ChangePwdRequest(this, activity, changePwdTip, callback, account, password, newPassword,  activity, callback), 104);
    }

    public final void bindMobile(final Activity activity, String account, String mobile, String verifycode,  final ResultCallback callback) {
        ApiClient.sendRequest("https://sdk.account-platform.example/api/modifyAccount.do", new BindMobileRequest(this, activity, bindTip, callback, account, mobile, verifycode, activity, callback), 115);
    }

    public final void findPassword(Activity activity, String account, String mobile, String verifyCode, String newPassword, ResultCallback callback) {
        ApiClient.sendRequest("https://sdk.account-platform.example/api/modifyAccount.do", new FindPwdRequest(this, activity,resetPwdTip, callback, account, mobile, verifyCode, newPassword, activity, callback), 116);
    }

    public final void sendCode(Activity activity, String action, String account, String mobile, final ResultCallback callback) {
        ApiClient.sendRequest("https://sdk.account-platform.example/api/sendVerifyCode.do", new SendCodeRequest(this, activity, verifyCodeTip, callback, action, account, mobile, activity, callback), 117);
    }
}
