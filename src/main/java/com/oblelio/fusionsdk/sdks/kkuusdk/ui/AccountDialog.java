/*
 * Runs the SDK login page. onContentReady finds the views by tag, wires the password eye and
 * auto-login boxes, and loads saved accounts from table jyid_game into tokenList. It then posts
 * UpdateViewRunnable to fill the page. A login or guest tap records the password, sets login state
 * 1000, shows a wait dialog and calls AccountApi with this page as listener. onResult closes the
 * dialog and hands the result map and the password to LoginResultRunnable on the UI thread. The
 * auto-login flag lives in shared preferences and outlives the page.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.oblelio.fusionsdk.database.DatabaseHelper;
import com.oblelio.fusionsdk.resource.util.DrawableUtils;
import com.oblelio.fusionsdk.sdks.kkuusdk.api.AccountApi;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;
import com.oblelio.fusionsdk.sdks.kkuusdk.entity.TokenInfo;
import com.oblelio.fusionsdk.util.JyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The login page: account and password, guest login, and the links to registration and to the
 * password reset. The saved accounts of table jyid_game fill it, the latest login first.
 */
public final class AccountDialog extends KkuuBaseFragment implements View.OnClickListener {
    private static final String PREFS = "jy_kkuu_login";
    private static final String AUTO_LOGIN = "auto_login";
    /**
     * Key for JyUtil's encrypt and decrypt of every saved password. ModifyPasswordResultRunnable
     * uses it too, so a change here must match every place that reads or writes game_pwd.
     */
    static final String PASSWORD_SEED = "PASSWORD_SEED_PLACEHOLDER";

    /**
     * The login wait dialog; its cancel drops the login request.
     */
    Dialog dialog;
    EditText accountEdit;
    EditText passwordEdit;
    Button loginButton;
    private Button guestButton;
    private TextView registerText;
    private TextView forgetText;
    private TextView noAccountText;
    /**
     * Saved accounts: session id = account, access token = password, refresh token = last login.
     */
    List tokenList = new ArrayList();
    /**
     * Set when the player comes back from another page: the saved account is not logged in by
     * itself then.
     */
    boolean autoLoginSkipped;
    /**
     * An account to show with an empty password, such as the one whose password was just reset.
     */
    String pendingAccount = "";
    private String loginPassword;

    /**
     * False when the flag was never written; setAutoLogin uses commit, so the value is written
     * synchronously before it returns.
     */
    static boolean isAutoLogin(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(AUTO_LOGIN, false);
    }

    static void setAutoLogin(Context context, boolean autoLogin) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(AUTO_LOGIN, autoLogin).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupLayout(savedInstanceState, "jy_kkuu_fragment_login_layout");
        ((ObleLioSDKAcitivity) getActivity()).setFragmentType(11);
    }

    @Override
    public void onContentReady(View view) {
        super.onContentReady(view);
        accountEdit = (EditText) view.findViewWithTag("login_fragment_account_et");
        passwordEdit = (EditText) view.findViewWithTag("login_fragment_password_et");
        loginButton = (Button) view.findViewWithTag("login_fragment_login_btn");
        guestButton = (Button) view.findViewWithTag("login_fragment_guest_btn");
        registerText = (TextView) view.findViewWithTag("login_fragment_register_tv");
        forgetText = (TextView) view.findViewWithTag("login_fragment_forget_tv");
        noAccountText = (TextView) view.findViewWithTag("login_fragment_no_account_tv");
        CheckBox eyeBox = (CheckBox) view.findViewWithTag("login_fragment_eye_ck");
        CheckBox autoLoginBox = (CheckBox) view.findViewWithTag("login_fragment_auto_ck");

        DrawableUtils.setBackground(eyeBox, drawableLoader.getCheckedSelector("jy_eye_gray", "jy_light_eye"));
        eyeBox.setOnCheckedChangeListener(new LoginPasswordVisibilityListener(this));
        autoLoginBox.setChecked(isAutoLogin(getActivity()));
        autoLoginBox.setOnCheckedChangeListener(new AccountCheckListener(this));
        loginButton.setOnClickListener(this);
        guestButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetText.setOnClickListener(this);

        loadSavedAccounts();
        getActivity().runOnUiThread(new UpdateViewRunnable(this));
    }

    private void loadSavedAccounts() {
        // Each row becomes one TokenInfo with the hex-decoded, decrypted game_pwd as its password.
        // The password is empty when the hex parse or the decryption gives null.
        SQLiteDatabase database = new DatabaseHelper(getActivity()).getReadableDatabase();
        Cursor cursor = database.query("jyid_game", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            TokenInfo token = new TokenInfo();
            token.setSessionId(cursor.getString(cursor.getColumnIndex("account")));
            byte[] sealed = JyUtil.parseHexStr2Byte(cursor.getString(cursor.getColumnIndex("game_pwd")));
            byte[] password = sealed == null ? null : JyUtil.decrypt(sealed, PASSWORD_SEED);
            token.setAccessToken(password == null ? "" : new String(password));
            token.setRefreshToken(cursor.getString(cursor.getColumnIndex("last_login_time")));
            tokenList.add(token);
        }
        cursor.close();
        database.close();
        // Sorted with AccountComparator and then reversed, so the list ends up in the opposite of
        // the comparator's order.
        Collections.sort(tokenList, new AccountComparator(this));
        Collections.reverse(tokenList);
    }

    final void fillAccount(String account, String password) {
        accountEdit.setText(account);
        passwordEdit.setText(password);
    }

    final void showNoAccount() {
        noAccountText.setVisibility(View.VISIBLE);
    }

    final void resetState() {
        autoLoginSkipped = true;
    }

    @Override
    public void onClick(View view) {
        if (view == loginButton) {
            String account = accountEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString().trim();
            // Both fields are trimmed first, so input of only spaces counts as empty and no
            // request is sent.
            if (account.length() == 0 || password.length() == 0) {
                JyUtil.showTip(getActivity(), "账号和密码不能为空");
                return;
            }
            // Kept so onResult can pass it to LoginResultRunnable; guest login sets it to null
            // because there is no typed password.
            loginPassword = password;
            // Both login kinds set state 1000 before the request. AccountRegisterResultRunnable
            // reads the same state for 10003 to drop a cancelled registration.
            KkuuSdkConfig.getInstance().setLoginState(1000);
            showWaitDialog();
            AccountApi.getInstance().login(getActivity(), account, password, AccountApi.getInstance().LOGIN_TYPE, this);
        } else if (view == guestButton) {
            loginPassword = null;
            KkuuSdkConfig.getInstance().setLoginState(1000);
            showWaitDialog();
            AccountApi.getInstance().guest(getActivity(), this);
        } else if (view == registerText) {
            replacePage(new RegisterFragment());
        } else if (view == forgetText) {
            replacePage(new PasswordResetFragment());
        }
    }

    private void showWaitDialog() {
        // A new dialog is made for each request and back cannot cancel it. Before the answer, the
        // only way out is the cancel button's ConfirmClickListener.
        dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View content = drawableLoader.inflateLayout("jy_custom_reg_wait_dialog");
        content.findViewWithTag("jy_login_cancel_bt").setOnClickListener(new ConfirmClickListener(this));
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Saves the account with its password sealed, as the other account pages do.
     */
    final void saveAccount(String account, String password) {
        // A null password is sealed as an empty one, and a null from encrypt is stored as an empty
        // string instead of hex.
        byte[] sealed = JyUtil.encrypt(password == null ? "" : password, PASSWORD_SEED);
        SQLiteDatabase database = new DatabaseHelper(getActivity()).getWritableDatabase();
        ModifyPasswordFragment.saveLocalAccount(database, account, sealed == null ? "" : JyUtil.parseByte2HexStr(sealed));
        database.close();
    }

    @Override
    public void onResult(Map map) {
        super.onResult(map);
        // The answer can arrive after the page has left its activity; then it is ignored and the
        // dialog is not touched.
        if (getActivity() == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // loginPassword is read now, when the runnable is built, so a later tap cannot change what
        // this result gets.
        getActivity().runOnUiThread(new LoginResultRunnable(this, map, loginPassword));
    }
}
