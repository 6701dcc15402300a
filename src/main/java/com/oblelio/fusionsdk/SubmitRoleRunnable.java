/*
 * Deferred role submission that passes one role record to several consumers in a fixed order.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.LifecycleTracker;
import com.oblelio.fusionsdk.util.ThirdSdkUtil;

final class SubmitRoleRunnable implements Runnable {
  final Activity activity;
  final GameRoleInfo roleInfo;
  final FusionSDK sdk;
  
  SubmitRoleRunnable(FusionSDK sdk, Activity activity, GameRoleInfo roleInfo)
  {
    this.sdk = sdk;
    this.activity = activity;
    this.roleInfo = roleInfo;
  }
  
  @Override
  public final void run() {
    // The order is: server report, then the channel adapter, then stats for the create-role or
    // login types only, then the lifecycle tracker. Any other data type skips the stats step.
    FusionSDK.reportRoleInfo(activity, roleInfo);
    sdk.adapter.submitGameRoleInfo(activity, roleInfo);
    if (roleInfo.getDataType() == GameRoleInfo.COMMIT_CREATE_ROLE) {
      ThirdSdkUtil.getInstance().statCreateRole(activity, roleInfo);
    }
    else if (roleInfo.getDataType() == GameRoleInfo.COMMIT_LOGIN) {
      ThirdSdkUtil.getInstance().statLoginRole(activity, roleInfo);
    }
    

    LifecycleTracker.getInstance().onRoleInfo(activity, roleInfo);
  }
}
