/*
 * Serializable set of start-up options, each with a default, so a fresh instance can be used as
 * is.
 */
package com.oblelio.fusionsdk.entity;

import java.io.Serializable;

public class FsInitParams implements Serializable
{
	public boolean isShowRetryMidas = true;
	public boolean isSendStat = true;
	public boolean isSendActivation = true;
	/**
	 * Read into the activation request body as channel_tag.
	 */
	public String channel_tag = "";
	public int networkErrorReconnectType = 2;
	public int logLevel = 1;
	public boolean showLoadingDialog = true;
	public boolean showErrTip = true;
}
