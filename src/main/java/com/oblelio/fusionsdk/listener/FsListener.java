/*
 * Callbacks through which the SDK reports init, login, logout, pay, exit and extension results.
 * Each failure callback carries two integer state codes and a text description, and login success
 * also names the SDK that logged in.
 */
package com.oblelio.fusionsdk.listener;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

public interface FsListener {
	
	public void onInitSuccess();
	
	public void onInitFailed(int stateCode , int jyStateCode , String desc);
	
	public void onLoginSuccess(String sdkName , LoginUserInfo userInfo);
	
	public void onLoginFailed(String key , int stateCode , int jyStateCode , String desc);

	public void onLogoutSuccess();
	
	public void onLogoutFailed(int stateCode , int jyStateCode , String desc);
	
	public void onPaySuccess();
	
	public void onPayFailed(int stateCode , int jyStateCode , String desc);
	
	
	public void onExitSuccess();
	
	
	public void onExtendResult(int statusCode, String desc);
}
