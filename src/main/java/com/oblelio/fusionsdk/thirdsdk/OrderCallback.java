/*
 * Callback contract through which an order, and the role placing it, are handed to payOrder with
 * the current activity.
 */
package com.oblelio.fusionsdk.thirdsdk;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

public interface OrderCallback
{
    void payOrder(Activity activity, FsOrderInfo orderInfo, GameRoleInfo roleInfo);
}
