package com.oblelio.fusionsdk.sdks.kkuusdk.entity;

/**
 * Token holder. The strings stay null and userId stays 0 until the matching setter runs, so
 * getters can return null.
 */
public final class TokenInfo {
	private int userId;
	private String sessionId;
	private String accessToken; // access_token
	private String refreshToken; // refresh_token

	/**
	 * @param userId the userId to set
	 */
	public final void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * @return the sessionId
	 */
	public final String getSessionId() {
		return sessionId;
	}

	/**
	 * @param sessionId the sessionId to set
	 */
	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * @return the accessToken
	 */
	public final String getAccessToken() {
		return accessToken;
	}

	/**
	 * @param accessToken the accessToken to set
	 */
	public final void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * @return the refreshToken
	 */
	public final String getRefreshToken() {
		return refreshToken;
	}

	/**
	 * @param refreshToken the refreshToken to set
	 */
	public final void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
}
