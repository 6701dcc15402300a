package com.oblelio.fusionsdk.adapter;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.inf.IFusionActivitySDK;

import org.json.JSONObject;

/**
 * Contract for each channel adapter. It extends the lifecycle callbacks so that FusionActivitySDK
 * can forward them.
 */
public interface IAdapter extends IFusionActivitySDK {

	public String getSdkName();

	public int getFsAppID();

	public String getSdkParam(String name);

	public void setAppActivity(Activity activity);

	/**
	 * 初始化SDK
	 * 
	 * @param activity
	 */
	public void initSDK(Activity activity);

	/**
	 * 登录入口，是否显示登录框子类中实现
	 * 
	 * @param activity
	 *            当前的activity
	 * @param account
	 *            账号，可以为空
	 */
	public void login(Activity activity, String account);

	/**
	 * 切换换登录接口
	 * 
	 * @param activity
	 *            当前Activity
	 * @param fsAccount
	 *            账号
	 */
	public void switchLogin(Activity activity, String fsAccount);

	/**
	 * 注销接口
	 * 
	 * @param activity
	 *            当前Activity
	 */
	public void logout(Activity activity);

	public void pay(Activity activity, FsOrderInfo orderInfo,
			GameRoleInfo roleInfo, JSONObject extendsJsonObject);

	public void exit(Activity activity);

	public void setIsLandScape(boolean isLandScape);

	public boolean isLandScape();

	public boolean isAdapterLoginDialog();

	public void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo);

	public boolean isShowExitDialog();

	public void showFloatView(Activity activity, boolean isShow);

	public void showUserCenter(Activity activity, boolean isShow);

	public boolean isShowUserCenter();

	public boolean isSupportMethod(String methodType);

	public String callFunction(Activity activity, int functionName, String value);

	public String getExtrasConfig(String key);

	public boolean isDebugMode();

	/**
	 * 查询用户信息 备注：如果渠道有查询用户信息，将渠道自用户信息返回，如果没有查询，返回null
	 */
	public SDKUserInfo queryUserInfo();

	/**
	 * sdk初始化之后，调用此方法
	 */
	public void afterInitSDK();

	/**
	 * sdk初始化失败后，调用此方法
	 * 
	 * @param failedCode
	 *            sdk中定义的code码
	 * @param failedMsg
	 *            错误信息
	 */
	public void afterInitSDKFailed(int failedCode, String failedMsg);

	/**
	 * sdk登录后，调用此方法
	 * 
	 * @param sdkLoginRet
	 *            ：SDK登录后返回的结果实体
	 */
	public void afterLoginSDK(ApiLoginAccount sdkLoginRet);

	/**
	 * sdk登录后失败，调用此方法
	 * 
	 * @param failedCode
	 * @param failedMsg
	 */
	public void afterLoginSDKFailed(int failedCode, String failedMsg);

	/**
	 * sdk支付后，调用此方法
	 */
	public void afterPaySDK();

	/**
	 * sdk支付失败，调用此方法
	 * 
	 * @param failedCode
	 *            ：SDK支付失败的错误码
	 * @param failedMsg
	 *            ：SDK支付失败的错误信息
	 */
	public void afterPaySDKFailed(int failedCode, String failedMsg);

	/**
	 * sdk注销后，调用此方法
	 */
	public void afterLogoutSDK();

	/**
	 * sdk注销失败后，调用此方法
	 * 
	 * @param failedCode
	 *            ：SDK注销的错误码
	 * @param failedMsg
	 *            ：SDK中注销的错误信息
	 */
	public void afterLogoutSDKFailed(int failedCode, String failedMsg);

	/**
	 * 退出游戏后，执行的操作
	 */
	public void afterExitSDK();

	/**
	 * 通知游戏扩展功能的结果
	 * 
	 * @param extendType
	 * @param extendValues
	 */
	public void afterExtendSDK(int extendType, String extendValues);

	/**
	 * BaseAdapter returns the account stored in FsLocalSaveHelper.
	 */
	public String getLoginAccount();

	/**
	 * BaseAdapter returns an empty string here.
	 */
	public String getPayTokens();
}
