/*
 * Deferred init: when run, hands the stored activity to initSDK on whatever adapter the SDK holds
 * at that time.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;

final class InitSdkRunnable implements Runnable {
  final Activity activity;
  final FusionSDK sdk;
  
  InitSdkRunnable(FusionSDK sdk, Activity activity)
  {
    this.sdk = sdk;
    this.activity = activity;
  }
  
  @Override
  public final void run() {
    sdk.adapter.initSDK(activity);
  }
}
