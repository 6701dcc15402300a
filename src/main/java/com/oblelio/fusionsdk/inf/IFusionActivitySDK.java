package com.oblelio.fusionsdk.inf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 所有Activity的调用接口
 * 
 */
public interface IFusionActivitySDK {

	/**
	 * 对应Activity onCreate方法
	 */
	public void onCreate(Activity activity);

	/**
	 * 对应Activity onStart方法
	 */
	public void onStart(Activity activity);

	/**
	 * 对应Activity onRestart方法
	 */
	public void onRestart(Activity activity);

	/**
	 * 对应Activity onResume方法
	 */
	public void onResume(Activity activity);

	/**
	 * 对应Activity onPause方法
	 */
	public void onPause(Activity activity);

	/**
	 * 对应Activity onStop方法
	 */
	public void onStop(Activity activity);

	/**
	 * 对应Activity onDestroy方法
	 */
	public void onDestroy(Activity activity);

	/**
	 * 对应Activity onSaveInstanceState方法
	 */
	public void onSaveInstanceState(Bundle outState);

	/**
	 * 对应Activity onActivityResult方法
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	/**
	 * 对应Activity onNewIntent方法
	 */
	public void onNewIntent(Intent intent);

	/**
	 * 对应Activity onConfigurationChanged方法
	 */
	public void onConfigurationChanged(Configuration newConfig);

	/**
	 * 对应Activity onBackPressed方法
	 */
	public void onBackPressed();

}
