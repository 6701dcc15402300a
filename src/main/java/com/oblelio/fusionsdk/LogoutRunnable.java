package com.oblelio.fusionsdk;

import android.app.Activity;

final class LogoutRunnable implements Runnable {
  final Activity activity;
  final FusionSDK sdk;
  
  LogoutRunnable(FusionSDK paramFusionSDK, Activity paramActivity)
  {
    sdk = paramFusionSDK;
    activity = paramActivity;
  }
  
  @Override
  public final void run() {
    // sdk.adapter is read when this runs, not when the runnable is built.
    sdk.adapter.logout(activity);
  }
}
