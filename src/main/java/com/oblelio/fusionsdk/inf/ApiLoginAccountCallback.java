package com.oblelio.fusionsdk.inf;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

/**
 * Receives the user of a login that api/loginAccount.do accepted.
 */
public interface ApiLoginAccountCallback {
    public void onLoginAccountCallback(LoginUserInfo loginUserInfo);
}
