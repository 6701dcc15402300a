/*
 * Routes the game's calls to one channel adapter. init stores the params and listener, loads the
 * configuration, and builds the adapter by reflection from the configured SDK name. It then gives
 * the adapter the activity and orientation, sends the activation if needed, and queues the
 * adapter's init on the UI thread. login, logout, pay, role submission and the float view and
 * user-center calls post runnables with runOnUiThread; the getters and callFunction reach the
 * adapter directly on the caller's thread. Every one of these uses the adapter field that init
 * sets, so init must run first.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;

import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.helper.ActivationHelper;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.IFusionSDK;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.request.ApiClient;
import com.oblelio.fusionsdk.url.ApiUrls;
import com.oblelio.fusionsdk.util.JyLog;

/**
 * The game's entry to the SDK. init picks the channel adapter that the configuration names; each
 * call after it runs on the game activity's UI thread and goes to that adapter.
 */
public class FusionSDK extends FusionActivitySDK implements IFusionSDK {

	/**
	 * Created on the first getInstance call; every later call returns the same object.
	 */
	private static FusionSDK instance;

	public static FusionSDK getInstance() {
		if (instance == null) {
			instance = new FusionSDK();
		}
		return instance;
	}

	@Override
	public void init(Activity activity, FsInitParams initParams, FsListener fsListener) {
		// Stored before the adapter lookup, so helpers that read the listener from
		// FsLocalSaveHelper, such as the pay result handlers, find it.
		FsLocalSaveHelper.getInstance().setFsInitParams(initParams);
		FsLocalSaveHelper.getInstance().setFsListener(fsListener);
		// Must load before getSdkName; if the file cannot be read the name stays as before, which
		// is null on a first load, and the lookup below then fails.
		FusionConfigHelper.getInstance().loadConfig(activity);

		// The adapter of channel "x" is adapter.SDKxAdapter.
		String sdkName = FusionConfigHelper.getInstance().getSdkName();
		// Example: sdk_name "kkuu" gives com.oblelio.fusionsdk.adapter.SDKkkuuAdapter. A missing
		// class, an inaccessible or absent no-argument constructor, or a class that is not an
		// IAdapter all land in the catch.
		try {
			adapter = (IAdapter) Class.forName("com.oblelio.fusionsdk.adapter.SDK" + sdkName + "Adapter")
					.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			JyLog.e("FusionSDK, no adapter for sdk " + sdkName, e);
			// On failure the listener, if any, gets onInitFailed with code -1; init returns before
			// activation and before the adapter's init, and the adapter field keeps its previous
			// value.
			if (fsListener != null) {
				fsListener.onInitFailed(FusionErrType.FS_INIT_ERR, -1, "no adapter for sdk " + sdkName);
			}
			return;
		}
		adapter.setAppActivity(activity);
		// Orientation is read once from the current configuration; setIsLandScape can change it
		// later.
		adapter.setIsLandScape(activity.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE);
		ActivationHelper.getInstance(activity).sendActivationIfNeeded();
		activity.runOnUiThread(new InitSdkRunnable(this, activity));
	}

	@Override
	public void login(Activity activity, String platformName) {
		// The platform name is saved right away, before the queued login runs.
		FsLocalSaveHelper.getInstance().setLoginPlatform(platformName);
		activity.runOnUiThread(new LoginRunnable(this, activity, platformName));
	}

	@Override
	public void logout(Activity activity) {
		activity.runOnUiThread(new LogoutRunnable(this, activity));
	}

	@Override
	public void pay(Activity activity, FsPayParams fsParams, GameRoleInfo roleInfo) {
		// getPayTokens is read on the caller's thread when pay is called, not when the runnable
		// runs.
		activity.runOnUiThread(new PayRunnable(this, activity, adapter.getPayTokens(), fsParams, roleInfo));
	}

	@Override
	public void exit(final Activity activity) {
		// If the adapter shows its own exit dialog, the exit is left to ExitRunnable. Otherwise
		// the SDK's dialog is built and shown right here on the calling thread.
		if (adapter.isShowExitDialog()) {
			activity.runOnUiThread(new ExitRunnable(this, activity));
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle("退出游戏")
				.setMessage("确定要退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming runs the exit synchronously inside the click handler and only
						// then calls afterExitSDK.
						new ExitRunnable(FusionSDK.this, activity).run();
						adapter.afterExitSDK();
					}
				})
				.setNegativeButton("取消", new CancelClickListener(this))
				.show();
	}

	@Override
	public void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
		activity.runOnUiThread(new SubmitRoleRunnable(this, activity, roleInfo));
	}

	@Override
	public void showFloatView(Activity activity, boolean showCenter) {
		activity.runOnUiThread(new FloatViewRunnable(this, activity, showCenter));
	}

	@Override
	public void showUserCenter(Activity activity, boolean showCenter) {
		activity.runOnUiThread(new UserCenterRunnable(this, activity, showCenter));
	}

	/**
	 * Tells the API server of the role: a new role goes to createRole, any other report to
	 * loginRole.
	 */
	public static void reportRoleInfo(Activity activity, GameRoleInfo roleInfo) {
		String url = roleInfo.getDataType() == GameRoleInfo.COMMIT_CREATE_ROLE
				? ApiUrls.createRoleUrl : ApiUrls.loginRoleUrl;
		// A network-error retry in RoleReportRequest calls this method again, which chooses the
		// URL afresh and builds a new request object.
		ApiClient.sendRequest(url, new RoleReportRequest(activity, roleInfo), 110);
	}

	/**
	 * This call and the getters below reach the adapter directly on the caller's thread, with
	 * nothing queued.
	 */
	@Override
	public void setIsLandScape(boolean isLandScape) {
		adapter.setIsLandScape(isLandScape);
	}

	@Override
	public boolean isShowExitDialog() {
		return adapter.isShowExitDialog();
	}

	@Override
	public boolean isShowUserCenter() {
		return adapter.isShowUserCenter();
	}

	@Override
	public boolean checkNeedLoginView() {
		return adapter.isAdapterLoginDialog();
	}

	@Override
	public String getSdkName() {
		return adapter.getSdkName();
	}

	@Override
	public boolean isSupportMethod(String funcCode) {
		return adapter.isSupportMethod(funcCode);
	}

	@Override
	public String callFunction(Activity activity, int index, String params) {
		return adapter.callFunction(activity, index, params);
	}

	@Override
	public String getExtrasConfig(String keyName) {
		return adapter.getExtrasConfig(keyName);
	}

	@Override
	public SDKUserInfo queryUserInfo() {
		return adapter.queryUserInfo();
	}
}
