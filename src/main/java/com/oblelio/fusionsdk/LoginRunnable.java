/*
 * Deferred login that chooses between a plain login and a switching login from the saved logout
 * flag.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;

import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;

final class LoginRunnable implements Runnable {
  final Activity activity;
  final String account;
  final FusionSDK sdk;
  
  LoginRunnable(FusionSDK sdk, Activity activity, String account)
  {
    this.sdk = sdk;
    this.activity = activity;
    this.account = account;
  }
  
  @Override
  public final void run() {
    // After a logout the flag is true, so switchLogin is used. BaseAdapter.afterLoginSDK clears
    // the flag again on the next login.
    boolean state = FsLocalSaveHelper.getInstance().isLogoutState();
    if (state) {
      sdk.adapter.switchLogin(this.activity, this.account);
    } else {
      sdk.adapter.login(this.activity, this.account);
    }
  }
}
