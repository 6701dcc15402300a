/*
 * Forwards login, role and payment events to an optional third-party SDK chosen by config. init
 * reads stat_3rd_sdk and pay_3rd_sdk from FusionConfigHelper; for the value ddyouxi it creates a
 * DdYouxiSdk as the stat handler, the pay handler or both, and the stat handler logs in at once.
 * The stat and pay methods act only once the matching handler exists, so calls made before init,
 * or with other config values, do nothing. Exceptions from the third-party calls are logged and
 * swallowed, so they never reach the caller.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.thirdsdk.DdYouxiSdk;
import com.oblelio.fusionsdk.thirdsdk.OrderCallback;
import com.oblelio.fusionsdk.thirdsdk.RoleCallback;

/**
 * 上报sdk数据给第三方sdk的工具类
 */
public final class ThirdSdkUtil {

  private static ThirdSdkUtil instance;

  /**
   * Stays null until init finds pay_3rd_sdk equal to ddyouxi; while it is null, pay3rdSdk does
   * nothing.
   */
  private OrderCallback payHandler = null;

  /**
   * Stays null until init finds stat_3rd_sdk equal to ddyouxi; while it is null, the three stat
   * methods do nothing.
   */
  private RoleCallback statHandler = null;

  private ThirdSdkUtil() {

  }

  public static ThirdSdkUtil getInstance() {
    if (null == instance) {
      instance = new ThirdSdkUtil();
    }
    return instance;
  }

  public final void init(Activity activity, String openid) {
    JyLog.i("ThirdSdkUtil, init");

    String chl = FusionConfigHelper.getInstance().getSdkName();

    String sdk3rd_stat = FusionConfigHelper.getInstance().getSdkParam("stat_3rd_sdk");

    String sdk3rd_pay = FusionConfigHelper.getInstance().getSdkParam("pay_3rd_sdk");

    // With neither key configured there is nothing to set up. If only one key is present, the
    // other key's equals check below fails and its handler stays null.
    if (sdk3rd_stat == null && sdk3rd_pay == null) {
      return;
    }

    // These credentials are used only by the stat handler's login, but they are read even when
    // only payment is configured.
    String gameId = FusionConfigHelper.getInstance().getSdkParam("stat_app_id");
    String gameKey = FusionConfigHelper.getInstance().getSdkParam("stat_app_key");

    try {
      // The constant is on the left of equals, so a null config value simply fails the match
      // instead of throwing.
      if ("ddyouxi".equals(sdk3rd_stat)) {
        statHandler = new DdYouxiSdk();
        // The login call receives the game credentials together with openid and chl, the
        // configured SDK name.
        statHandler.login(activity, gameId, gameKey, openid, chl);
      }

      if ("ddyouxi".equals(sdk3rd_pay)) {
        payHandler = new DdYouxiSdk();
      }
    } catch (Exception ex) {
      JyLog.e("ThirdSdkUtil init exception=" + ex.getMessage(), ex);
    }

  }

  public final void statCreateRole(Activity activity, GameRoleInfo info) {
    if (statHandler != null) {
      JyLog.i("ThirdSdkUtil, statCreateRole");
      try {
        statHandler.submitRoleInfo(activity, info);
      } catch (Exception ex) {
        JyLog.e("ThirdSdkUtil statCreateRole exception=" + ex.getMessage(), ex);
      }
    }
  }

  public final void statLoginRole(Activity activity, GameRoleInfo info) {
    if (statHandler != null) {
      JyLog.i("ThirdSdkUtil, statLoginRole");
      try {
        statHandler.submitRoleEvent(activity, info);
      } catch (Exception ex) {
        JyLog.e("ThirdSdkUtil statLoginRole exception=" + ex.getMessage(), ex);
      }
    }
  }

  public final void statLoginAccount(Activity activity, String loginId, String token) {
    if (statHandler != null) {
      JyLog.i("ThirdSdkUtil, statLoginAccount");
      try {
        statHandler.notifyResult(activity, loginId, token);
      } catch (Exception ex) {
        JyLog.e("ThirdSdkUtil statLoginAccount exception=" + ex.getMessage(), ex);
      }
    }
  }

  public final void pay3rdSdk(Activity activity, FsOrderInfo orderInfo, GameRoleInfo roleInfo) {
    if (payHandler != null) {
      JyLog.i("ThirdSdkUtil, pay3rdSdk");
      try {
        payHandler.payOrder(activity, orderInfo, roleInfo);
      } catch (Exception ex) {
        JyLog.e("ThirdSdkUtil pay3rdSdk exception=" + ex.getMessage(), ex);
      }
    }
  }

}
