package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.app.Activity;

import com.oblelio.fusionsdk.adapter.IAdapterCallback;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkEntry;

import java.util.Map;

/**
 * The login page's result: on code 0 the account is logged in and saved, and the adapter logs it
 * in to the API server; FinishCallback then closes the page.
 */
final class LoginResultRunnable implements Runnable {
    final AccountDialog fragment;
    final Map result;
    final String password;

    LoginResultRunnable(AccountDialog fragment, Map result, String password) {
        this.fragment = fragment;
        this.result = result;
        this.password = password;
    }

    @Override
    public final void run() {
        // A login whose wait the player cancelled (state 10003) is dropped, even when its answer
        // had already arrived.
        if ((Integer) result.get("code") != 0 || KkuuSdkConfig.getInstance().getLoginState() == 10003) {
            return;
        }
        String account = (String) result.get("account_name");
        // A guest's password comes from the server.
        fragment.saveAccount(account, result.containsKey("pwd") ? (String) result.get("pwd") : password);
        loginAccount(fragment.getActivity(), account, (String) result.get("token"), new FinishCallback(this));
    }

    /**
     * Records the account as logged in (state 10001) and has the adapter log it in to the API
     * server.
     */
    static void loginAccount(Activity activity, String account, String token, IAdapterCallback callback) {
        KkuuSdkConfig.getInstance().setAccount(account);
        KkuuSdkConfig.getInstance().setLoginState(10001);
        KkuuSdkConfig.getInstance().getAdapter().afterLoginSDK(activity,
                KkuuSdkEntry.createLoginAccount(account, token), FusionConfigHelper.getInstance().getSdkName(), callback);
    }
}
