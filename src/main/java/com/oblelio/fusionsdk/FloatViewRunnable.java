/*
 * Deferred float-view toggle: stores the activity and show flag, then on run passes both to the
 * adapter the SDK holds at run time.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;

final class FloatViewRunnable implements Runnable {
  final Activity activity;
  final boolean isShow;
  final FusionSDK sdk;
  
  FloatViewRunnable(FusionSDK sdk, Activity activity, boolean isShow)
  {
    this.sdk = sdk;
    this.activity = activity;
    this.isShow = isShow;
  }
  
  @Override
  public final void run() {
    sdk.adapter.showFloatView(activity, isShow);
  }
}
