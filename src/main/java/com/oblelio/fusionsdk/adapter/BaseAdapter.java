/*
 * Default channel adapter that concrete adapters extend. It reads config through
 * FusionConfigHelper and session data through FsLocalSaveHelper, and turns the after* result calls
 * into callbacks on the saved FsListener; when no listener is set, most results are silently
 * dropped. A successful login first updates saved state and then posts the account to
 * FusionApiManager, with a LoginAccountHandler that receives the reply. The lifecycle defaults
 * feed LifecycleTracker. Most other hooks are empty or return neutral values for subclasses to
 * override.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.request.FusionApiManager;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiCheckSdkCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.LifecycleTracker;

import java.util.Map;

public abstract class BaseAdapter implements IAdapter {

	/**
	 * Set through setAppActivity. The one-argument afterLoginSDK and afterPaySDK both use it, so
	 * it should be set before either runs.
	 */
	Activity appActivity = null;
	/**
	 * Orientation flag: landscape unless setIsLandScape says otherwise.
	 */
	private boolean landScape = true;
	/**
	 * Reported by isAdapterLoginDialog; it stays false until a subclass calls
	 * setIsAdapterLoginDialog.
	 */
	private boolean isAdapterDialog = false;

	// 应用名称
	public String getAppName(Activity activity) {
		// Looks up the name by the activity's own package, so the activity must not be null.
		return JyUtil.getAppName(activity, activity.getPackageName());
	}

	/**
	 * SDK类型名称
	 */
	@Override
	public String getSdkName() {
		return FusionConfigHelper.getInstance().getSdkName();
	}

	/* 分配的渠道appid */
	@Override
	public int getFsAppID() {
		return FusionConfigHelper.getInstance().getFsAppID();
	}

	/* 第三方的配置参数 */
	@Override
	public String getSdkParam(String paramName) {
		return FusionConfigHelper.getInstance().getSdkParam(paramName);
	}

	/* 配置参数中是否为调试模式 */
	@Override
	public boolean isDebugMode() {
		// Only the config value "true", in any letter case, turns on debug mode. A missing param
		// or any other text gives false; for example, "TRUE" gives true and "1" gives false.
		String isDebug = getSdkParam("is_debug");
		if (isDebug != null && isDebug.toLowerCase().equals("true")) {
			return true;
		}
		return false;
	}

	@Override
	public void setIsLandScape(boolean isLandScape) {
		this.landScape = isLandScape;
	}

	@Override
	public boolean isLandScape() {
		return this.landScape;
	}

	/**
	 * 相关渠道SDK是否需要显示登陆窗口
	 */
	@Override
	public boolean isAdapterLoginDialog() {
		return this.isAdapterDialog;
	}

	/**
	 * 是否使用SDK中自带的用户中心
	 */
	@Override
	public boolean isShowUserCenter() {
		// By default there is no built-in user center; adapters that have one override this.
		return false;
	}

	/**
	 * 设置是否使用适配器自定义的登录窗口
	 * 
	 * @param isAdapterDialog
	 *            是否是自定义的登录窗口
	 */
	public void setIsAdapterLoginDialog(boolean isAdapterDialog) {
		this.isAdapterDialog = isAdapterDialog;
	}

	@Override
	public void setAppActivity(Activity activity) {
		this.appActivity = activity;
	}

	public Activity getAppActivity() {
		return appActivity;
	}

	/**
	 * 当前登录账号
	 */
	@Override
	public String getLoginAccount() {
		// Read from saved session data, not from the channel SDK.
		return FsLocalSaveHelper.getInstance().getLoginAccount();
	}

	/**
	 * checksdk 返回结果数据
	 * 
	 * @param activity
	 * @param checkSdkMap
	 *            参数集合
	 * @param callBack
	 *            回调方法
	 */
	public void callCheckSdk(Activity activity, Map checkSdkMap,
			ApiCheckSdkCallback callBack) {
		// The map and callback are handed to FusionApiManager unchanged.
		FusionApiManager.getInstance().checkSdk(activity, checkSdkMap, callBack);
	}

	public Map getFsLoginExts() {
		// 登录接口传入的扩展信息
		return FsLocalSaveHelper.getInstance().getFsLoginExts();
	}

	/**
	 * 支付扩展信息
	 * 
	 * @param map
	 */
	public void setFsPayExts(Map map) {
		// Stored in the FsLocalSaveHelper singleton, where every other reader of that instance
		// sees it.
		FsLocalSaveHelper.getInstance().setFsPayExts(map);
	}

	@Override
	public void switchLogin(Activity activity, String fpAccount) {
		
		// By default a switching login is just a plain login. LoginRunnable takes this path after
		// a logout, so adapters that need a real account switch override it.
		login(activity, fpAccount);
	}

	@Override
	public void afterInitSDK() {
		// Success is reported with code 0 and an empty message, giving it the same shape as the
		// failure path.
		boolean isSuccess = true;
		int failedCode = 0;
		String failedMsg = "";
		notifyInitResult(isSuccess, failedCode, failedMsg);
	}

	@Override
	public void afterInitSDKFailed(int failedCode, String failedMsg) {
		boolean isSuccess = false;
		notifyInitResult(isSuccess, failedCode, failedMsg);
	}

	/**
	 * 通知游戏SDK初始化结果
	 */
	private static void notifyInitResult(boolean isSuccess, int failedCode,
			String failedMsg) {

		// The listener is fetched again on each call, so any listener set before a result arrives
		// is the one that gets it.
		JyLog.i("afterInitSDK,isInitSuccess=" + isSuccess);
		FsListener fsListener = FsLocalSaveHelper.getInstance()
				.getFsListener();
		if (fsListener != null) {
			if (isSuccess) {
				fsListener.onInitSuccess();
			} else {
				// Failures always use FS_SDK_ERR as the category and pass the adapter's own code
				// and message through.
				fsListener.onInitFailed(FusionErrType.FS_SDK_ERR, failedCode,
						failedMsg);
			}
		}
	}

	/**
	 * 注销完成后，通知游戏注销结果
	 */
	@Override
	public void afterLogoutSDK() {
		boolean isSuccess = true;
		int failedCode = 0;
		String failedMsg = "";
		notifyLogoutResult(isSuccess, failedCode, failedMsg);
	}

	@Override
	public void afterLogoutSDKFailed(int failedCode, String failedMsg) {
		boolean isSuccess = false;
		notifyLogoutResult(isSuccess, failedCode, failedMsg);
	}

	/**
	 * 通知游戏SDK 退出（包括注销）结果
	 */
	private void notifyLogoutResult(boolean isSuccess, int failedCode,
			String failedMsg) {
		JyLog.i("afterLogoutSDK,isSuccess=" + isSuccess);
		
		final FsListener fsListener = FsLocalSaveHelper.getInstance()
				.getFsListener();
		
		// 在新线程中回调注销结果
		if (fsListener != null) {
			// The listener is read on the calling thread but invoked on a new thread through
			// LogoutDelayTask, so game code must not assume the main thread there. Without a
			// listener, no thread is started.
			new Thread(new LogoutDelayTask(this, isSuccess, fsListener, failedCode, failedMsg)).start();
		}
	}

	/**
	 * 游戏退出完成后，通知游戏退出结果
	 */
	@Override
	public void afterExitSDK() {

		JyLog.i("afterExitSDK");
		FsListener fsListener = FsLocalSaveHelper.getInstance()
				.getFsListener();
		if (fsListener != null) {
			// Exit has only a success path; this class has no exit failure callback.
			fsListener.onExitSuccess();
		}
	}

	@Override
	public void afterLoginSDKFailed(int failedCode, String failedMsg) {
		JyLog.i("afterLoginSDKFailed");

		FsListener fsListener = FsLocalSaveHelper.getInstance()
				.getFsListener();
		// The platform name comes from saved state, so it reflects the login platform that was
		// last stored.
		String sdkLoginName = FsLocalSaveHelper.getInstance()
				.getLoginPlatform();
		// 回调失败
		if (fsListener != null) {
			fsListener.onLoginFailed(sdkLoginName, FusionErrType.FS_SDK_ERR,
					failedCode, failedMsg);
		}
	}

	// 适配器中登录回调，会调到这边
	@Override
	public void afterLoginSDK(ApiLoginAccount sdkLoginRet) {
		JyLog.i("afterLoginSDK");
		String fsSdkName = FusionConfigHelper.getInstance().getSdkName();
		// Passes appActivity and a null callback. If setAppActivity was never called, the activity
		// passed on is null.
		afterLoginSDK(appActivity, sdkLoginRet, fsSdkName, null);
	}

	public void afterLoginSDK(final Activity activity,
			ApiLoginAccount sdkLoginRet, String fsSdkName,
			final IAdapterCallback callback) {
		JyLog.i("afterLoginSDK");
		// The result is saved and the logout flag cleared before the server call. Even if that
		// call fails, LoginRunnable will next choose login rather than switchLogin.
		FsLocalSaveHelper.getInstance().setSdkUserLoginRet(sdkLoginRet);
		FsLocalSaveHelper.getInstance().setLogoutState(false);
		
		// getSdkName may be overridden, so sdkName and fsSdkName can differ; both are sent in the
		// login request.
		String sdkName = this.getSdkName();
		// 登录账号接口
		FusionApiManager.getInstance().loginAccount(activity, sdkName,
				fsSdkName, sdkLoginRet, new LoginAccountHandler(this, fsSdkName, callback, activity,sdkLoginRet));
		
	}

	@Override
	public void afterPaySDK() {
		boolean isSuccess = true;
		int failedCode = 0;
		String failedMsg = "";
		notifyPayResult(isSuccess, failedCode, failedMsg);
		// Only a successful payment is reported to LifecycleTracker, using the pay params saved in
		// FsLocalSaveHelper.
		LifecycleTracker.getInstance().onPay(appActivity,
				FsLocalSaveHelper.getInstance().getFsPayParams());
	}

	@Override
	public void afterPaySDKFailed(int failedCode, String failedMsg) {
		boolean isSuccess = false;
		notifyPayResult(isSuccess, failedCode, failedMsg);
	}

	/**
	 * 通知游戏SDK支付完成
	 */
	private static void notifyPayResult(boolean isSuccess, int failedCode,
			String failedMsg) {
		JyLog.i("afterPaySDK,isPaySuccess=" + isSuccess);

		FsListener fsListener = FsLocalSaveHelper.getInstance()
				.getFsListener();
		if (fsListener != null) {
			if (isSuccess) {
				fsListener.onPaySuccess();
			} else {
				fsListener.onPayFailed(FusionErrType.FS_SDK_ERR, failedCode,
						failedMsg);
			}
		} else {
			// Unlike the init and logout paths, a missing listener here is logged as an error.
			JyLog.e("afterPaySDK，未设置SDK支付监听器,无法回调支付结果");
		}
	}

	public void afterPayNotify(Activity activity, FsOrderInfo fsOrderInfo,
			String couponId) {
		JyLog.i("afterPayNotify");
		String fsSdkName = FusionConfigHelper.getInstance().getSdkName();
		// Order submission uses the configured SDK name, not getSdkName, so an override of that
		// method does not affect this call.
		FusionApiManager.getInstance().submitOrder(activity, fsSdkName,
				fsOrderInfo, couponId);
	}

	/**
	 * 通知游戏扩展功能的结果
	 * 
	 * @param extendType
	 * @param extendValues
	 */
	@Override
	public void afterExtendSDK(int extendType, String extendValues) {
		JyLog.i("afterExtendSDK");
		FsListener fsListener = FsLocalSaveHelper.getInstance()
				.getFsListener();
		if (fsListener != null) {
			// Type and values pass through untouched. If no listener is set, the result is dropped
			// without a log entry.
			fsListener.onExtendResult(extendType, extendValues);
		}
	}

	@Override
	public String getPayTokens() {
		// Neutral defaults for adapters that lack these features: an empty token string here, then
		// false, null and null in the methods that follow.
		return "";
	}

	@Override
	public boolean isSupportMethod(String methodType) {
		return false;
	}

	@Override
	public String callFunction(Activity activity, int functionName, String value) {
		return null;
	}

	@Override
	public String getExtrasConfig(String key) {
		return null;
	}

	/**
	 * 提交角色信息，在子类中实现
	 * @param activity  当前activity
	 * @param roleInfo  角色信息
	 */
	@Override
	public void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
	}

	/**
	 * 是否显示悬浮按钮
	 * @param activity
	 * @param isShow  true 显示，false 隐藏
	 */
	@Override
	public void showFloatView(Activity activity, boolean isShow) {
	}

	/**
	 * 显示或关闭用户中心，在子类中实现
	 * @param activity
	 * @param isShow
	 */
	@Override
	public void showUserCenter(Activity activity, boolean isShow) {
	}

	@Override
	public void onCreate(Activity activity) {
	}

	/**
	 * 主体Activity.OnStart()方法中，进行渠道的OnStart实现
	 * 
	 * @param activity
	 *            {@link Activity}
	 * @category life cycle
	 */
	@Override
	public void onStart(Activity activity) {

		// These lifecycle defaults feed LifecycleTracker. An override of onStart, onResume,
		// onPause, onStop or onDestroy that skips super stops that tracking.
		LifecycleTracker.getInstance().onStart(activity);
	}

	@Override
	public void onRestart(Activity activity) {
	}

	/**
	 * 主体Activity.OnResume()方法中，进行渠道的OnResume实现
	 * 
	 * @param activity
	 *            {@link Activity}
	 * @category life cycle
	 */
	@Override
	public void onResume(Activity activity) {

		LifecycleTracker.getInstance().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		LifecycleTracker.getInstance().onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		LifecycleTracker.getInstance().onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		LifecycleTracker.getInstance().onDestroy(activity);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public SDKUserInfo queryUserInfo() {
		// Null means the channel offered no user info, as the interface contract describes.
		return null;
	}

}
