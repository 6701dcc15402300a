/*
 * Receives the user info from a login-account API call and reports the login to the listener held
 * in FsLocalSaveHelper. It then records a login statistic through ThirdSdkUtil, whether or not a
 * listener was found.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.inf.ApiLoginAccountCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.ThirdSdkUtil;

final class LoginAccountHandler implements ApiLoginAccountCallback {
  LoginAccountHandler(BaseAdapter adapter, String sdkName, IAdapterCallback callback, Activity activity, ApiLoginAccount account) {
    this.adapter = adapter;
    this.sdkName = sdkName;
    this.callback = callback;
    this.activity = activity;
    this.account = account;
  }

  final ApiLoginAccount account;

  final Activity activity;

  final IAdapterCallback callback;

  final String sdkName;

  final BaseAdapter adapter;

  @Override
  public final void onLoginAccountCallback(LoginUserInfo loginUserInfo) {
    // The optional callback runs only when a listener is registered; without one, the login is
    // reported to no one.
    FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
    if (listener != null) {
      listener.onLoginSuccess(sdkName, loginUserInfo);
      if (this.callback != null) this.callback.onCallback();
    }

    // account must be non-null, since its accountName is read on every call.
    ThirdSdkUtil.getInstance().statLoginAccount(this.activity, this.sdkName, this.account.accountName);
  }
}
