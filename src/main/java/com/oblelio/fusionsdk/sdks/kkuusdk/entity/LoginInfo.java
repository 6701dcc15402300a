package com.oblelio.fusionsdk.sdks.kkuusdk.entity;

/**
 * Login result holder. String fields start as empty strings rather than null, and code starts at
 * 0.
 */
public final class LoginInfo {
	private int code = 0;
	private String account = ""; // 用户名
	private String password = ""; // 用户密码
	private String mobile = ""; // 手机号
	private String token = "";
    private String nickname = "";

	/**
	 * @return the code
	 */
	public final int getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public final void setCode(int code) {
		this.code = code;
	}

	/**
	 * @param account the account to set
	 */
	public final void setAccount(String account) {
		this.account = account;
	}

	/**
	 * @param mobile the mobile to set
	 */
	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @param token the token to set
	 */
	public final void setToken(String token) {
		this.token = token;
	}

    public final void setNickname(String nickname){this.nickname = nickname;}
}
