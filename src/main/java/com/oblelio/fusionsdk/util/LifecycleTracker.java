/*
 * Writes one log line for each game lifecycle call, each payment and each role report, through the
 * single instance that getInstance returns. Every line has the form "LifecycleTracker, <event>
 * <activity local class name>", which tests can search for.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

/**
 * Follows the game's activity, its payments and its role reports for the SDK's own statistics,
 * which go to the log.
 */
public final class LifecycleTracker {

  private static LifecycleTracker instance = new LifecycleTracker();

  public static LifecycleTracker getInstance() {
    return instance;
  }

  /**
   * A null activity leaves the class-name part empty but still writes the line.
   */
  private static void track(String event, Activity activity) {
    JyLog.i("LifecycleTracker, " + event + " " + (activity == null ? "" : activity.getLocalClassName()));
  }

  public void onStart(Activity activity) {
    track("onStart", activity);
  }

  public void onResume(Activity activity) {
    track("onResume", activity);
  }

  public void onPause(Activity activity) {
    track("onPause", activity);
  }

  public void onStop(Activity activity) {
    track("onStop", activity);
  }

  public void onDestroy(Activity activity) {
    track("onDestroy", activity);
  }

  public void onPay(Activity activity, FsPayParams payParams) {
    // A payment with null params writes nothing.
    if (payParams != null) {
      track("onPay money=" + payParams.getPayMoney() + " goods=" + payParams.getGoodsId(), activity);
    }
  }

  public void onRoleInfo(Activity activity, GameRoleInfo roleInfo) {
    // The line reads, for example, "onRoleInfo type=1 role=r7" for a role created with id r7.
    track("onRoleInfo type=" + roleInfo.getDataType() + " role=" + roleInfo.getRoleID(), activity);
  }
}
