package com.oblelio.fusionsdk;

import android.app.Activity;

final class FloatViewRunnable implements Runnable {
  final Activity activity;
  final boolean isShow;
  final FusionSDK sdk;
  
  FloatViewRunnable(FusionSDK paramFusionSDK, Activity paramActivity, boolean paramBoolean)
  {
    sdk = paramFusionSDK;
    activity = paramActivity;
    isShow = paramBoolean;
  }
  
  @Override
  public final void run() {
    // BaseAdapter's showFloatView is empty, so nothing changes unless the adapter overrides it.
    sdk.adapter.showFloatView(activity, isShow);
  }
}
