package com.oblelio.fusionsdk.entity;

import java.util.HashMap;

/**
 * The account a channel SDK logged in, as sent to api/loginAccount.do: its name and the
 * channel's own login data (such as its token).
 */
public class ApiLoginAccount {
	public String accountName;
	public HashMap<String, String> thirdInfo = new HashMap<String, String>();

	public ApiLoginAccount() {
	}

	public ApiLoginAccount(String accountName, HashMap<String, String> thirdInfo) {
		this.accountName = accountName;
		this.thirdInfo = thirdInfo;
	}
}
