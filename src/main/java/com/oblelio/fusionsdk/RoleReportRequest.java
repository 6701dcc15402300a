/*
 * Builds the JSON body of one role report and handles its outcome for ApiClient. getDataJson
 * combines the configuration's app id and SDK name, the saved login UUID and account, every field
 * of the kept GameRoleInfo, and the init params' channel tag. A nonzero answer code is only
 * logged. After a network error, the OK callback sends the report again through
 * FusionSDK.reportRoleInfo with the same activity and role, while the cancel callback logs and
 * drops it.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiRequestCallback;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.TwoDecimalJsonObject;

import org.json.JSONException;

import java.util.Map;

/**
 * The body and the answer of one role report (FusionSDK.reportRoleInfo).
 */
final class RoleReportRequest extends ApiRequestCallback {
  /**
   * Kept so that a retry can send the report again from the same activity.
   */
  final Activity hostActivity;
  /**
   * The same role object is reused when the report is retried.
   */
  final GameRoleInfo roleInfo;

  RoleReportRequest(Activity activity, GameRoleInfo roleInfo) {
    super(activity);
    this.hostActivity = activity;
    this.roleInfo = roleInfo;
  }

  @Override
  public final TwoDecimalJsonObject getDataJson(FsInitParams fsInitParams) throws JSONException {
    TwoDecimalJsonObject json = new TwoDecimalJsonObject();
    // The time is taken when the body is built, not when reportRoleInfo was called.
    json.put("req_time", JyUtil.now());
    json.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());
    json.put("sdk_name", FusionConfigHelper.getInstance().getSdkName());
    json.put("login_uuid", FsLocalSaveHelper.getInstance().getLoginUUID());
    json.put("account_name", FsLocalSaveHelper.getInstance().getLoginAccount());
    json.put("data_type", roleInfo.getDataType());
    json.put("role_id", roleInfo.getRoleID());
    json.put("role_name", roleInfo.getRoleName());
    json.put("role_level", roleInfo.getRoleLevel());
    json.put("vip_level", roleInfo.getVipLevel());
    json.put("server_id", roleInfo.getServerID());
    json.put("server_name", roleInfo.getServerName());
    json.put("family_name", roleInfo.getFamilyName());
    json.put("coin_num", roleInfo.getCoinNum());
    json.put("role_power", roleInfo.getRolePower());
    json.put("extras", roleInfo.getExtras());
    json.put("create_role_time", roleInfo.getCreateRoleTime());
    json.put("levelup_time", roleInfo.getLevelupTime());
    json.put("channel_tag", fsInitParams.channel_tag);
    return json;
  }

  @Override
  public final void onApiRequestCallback(int code, String msg, Map map) {
    // Code 0 counts as accepted; any other code is logged with the server's message, the map is
    // ignored, and nothing is retried.
    if (code != 0) {
      JyLog.e("role report refused, code=" + code + ",msg=" + msg);
    }
  }

  @Override
  public final void onNetworkErrOkCallback() {
    // Each OK sends the report again, with no retry limit here.
    FusionSDK.reportRoleInfo(hostActivity, roleInfo);
  }

  @Override
  public final void onNetworkErrCancelCallback() {
    JyLog.e("role report dropped after a network error");
  }
}
