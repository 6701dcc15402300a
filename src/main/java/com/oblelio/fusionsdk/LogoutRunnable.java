/*
 * Deferred logout: when run, asks the SDK's current adapter to log out using the stored activity.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;

final class LogoutRunnable implements Runnable {
  final Activity activity;
  final FusionSDK sdk;
  
  LogoutRunnable(FusionSDK sdk, Activity activity)
  {
    this.sdk = sdk;
    this.activity = activity;
  }
  
  @Override
  public final void run() {
    sdk.adapter.logout(activity);
  }
}
