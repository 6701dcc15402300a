/*
 * Immutable holder of a login result: account, token and platform user id, all fixed by the
 * constructor.
 */
package com.oblelio.fusionsdk.entity;

public class LoginUserInfo {
	private String loginAccount;
	private String token;
	private String platformUid;
	
	public LoginUserInfo(String loginAccount, String token, String platformUid) {
		this.loginAccount = loginAccount;
		this.token = token;
		this.platformUid = platformUid;
	}
	
	public String getLoginAccount() {
		return loginAccount;
	}
	
	public String getToken() {
		return token;
	}
	
	public String getPlatformUid() {
		return platformUid;
	}
	
	@Override
	public String toString() {
		// Produces text like [LoginUserInfo, loginAccount=a,token=t,platformUid=u], and any null
		// field prints as null.
		StringBuilder sb = new StringBuilder();
		sb.append("[LoginUserInfo");
		sb.append(", loginAccount=").append(loginAccount).append(",token=").append(token).append(",platformUid=").append(platformUid);
		sb.append("]");
		return sb.toString();
	}
}
