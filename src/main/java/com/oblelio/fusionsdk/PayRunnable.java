/*
 * Deferred payment: captures the activity, extra data, pay parameters and role info, and on run
 * hands them to PaymentLauncher instead of the adapter.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.payment.PaymentLauncher;

final class PayRunnable implements Runnable {
  final Activity activity;
  final String extraData;
  final FsPayParams payParams;
  final GameRoleInfo roleInfo;
  final FusionSDK sdk;
  
  PayRunnable(FusionSDK sdk, Activity activity, String extraData, FsPayParams payParams, GameRoleInfo roleInfo)
  {
    this.sdk = sdk;
    this.activity = activity;
    this.extraData = extraData;
    this.payParams = payParams;
    this.roleInfo = roleInfo;
  }
  
  @Override
  public final void run() {
    // Arguments are passed in the order they were captured, and none are checked for null here.
    PaymentLauncher.startPay(activity, extraData, payParams, roleInfo);
  }
}
