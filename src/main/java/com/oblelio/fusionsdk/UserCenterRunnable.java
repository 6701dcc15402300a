/*
 * Deferred user-center toggle: on run, passes the stored activity and show flag to the SDK's
 * current adapter.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;

final class UserCenterRunnable implements Runnable {
  final Activity activity;
  final boolean isShow;
  final FusionSDK sdk;
  
  UserCenterRunnable(FusionSDK sdk, Activity activity, boolean isShow)
  {
    this.sdk = sdk;
    this.activity = activity;
    this.isShow = isShow;
  }
  
  @Override
  public final void run() {
    sdk.adapter.showUserCenter(activity, isShow);
  }
}
