/*
 * Callback contract covering login results, result notifications with string codes, and role event
 * and role info submissions, each given the current activity.
 */
package com.oblelio.fusionsdk.thirdsdk;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.GameRoleInfo;

public interface RoleCallback
{
    void login(Activity activity, String loginAccount, String token, String platformUid, String platformName);
    void notifyResult(Activity activity, String code, String message);
    void submitRoleEvent(Activity activity, GameRoleInfo roleInfo);
    void submitRoleInfo(Activity activity, GameRoleInfo roleInfo);
}
