package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;

import java.util.Map;

/**
 * The registration's result: on code 0 the new account is saved and logged in like a login.
 */
final class AccountRegisterResultRunnable implements Runnable {
    final RegisterFragment fragment;
    final Map result;

    AccountRegisterResultRunnable(RegisterFragment fragment, Map result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void run() {
        // A registration whose wait the player cancelled (state 10003) is dropped.
        if ((Integer) result.get("code") != 0 || KkuuSdkConfig.getInstance().getLoginState() == 10003) {
            return;
        }
        String account = (String) result.get("account_name");
        fragment.saveAccount(account, fragment.passwordEdit.getText().toString().trim());
        LoginResultRunnable.loginAccount(fragment.getActivity(), account, (String) result.get("token"), new RegisterFinishCallback(this));
    }
}
