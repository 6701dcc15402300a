/*
 * Runs the password reset page. Back returns to the login page with no account. The code button
 * and confirm both need an account and a mobile number, and confirm also checks the code and the
 * new password before calling AccountApi.findPassword. onResetSuccess opens a fresh login page
 * with the typed account as pendingAccount.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblelio.fusionsdk.resource.util.DrawableUtils;
import com.oblelio.fusionsdk.sdks.kkuusdk.api.AccountApi;
import com.oblelio.fusionsdk.util.JyUtil;

/**
 * Sets a new password for an account with a code sent to its mobile, then goes back to the login
 * page with that account filled in.
 */
public final class PasswordResetFragment extends KkuuBaseFragment implements View.OnClickListener {
    TextView codeButton;
    private ImageView backImage;
    private EditText accountEdit;
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private Button confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Records 12 as the shown page type. The activity's createPage has no case 12, so this
        // page opens only through replacePage, as from the login page's forget link.
        setupLayout(savedInstanceState, "jy_kkuu_fragment_reset_layout");
        ((ObleLioSDKAcitivity) getActivity()).setFragmentType(12);
    }

    @Override
    public void onContentReady(View view) {
        super.onContentReady(view);
        backImage = (ImageView) view.findViewWithTag("reset_fragment_back_im");
        accountEdit = (EditText) view.findViewWithTag("reset_fragment_account_et");
        mobileEdit = (EditText) view.findViewWithTag("reset_fragment_mobile_et");
        codeEdit = (EditText) view.findViewWithTag("reset_fragment_code_et");
        codeButton = (TextView) view.findViewWithTag("reset_fragment_code_btn");
        passwordEdit = (EditText) view.findViewWithTag("reset_fragment_password_et");
        confirmButton = (Button) view.findViewWithTag("reset_fragment_confirm_btn");
        CheckBox eyeBox = (CheckBox) view.findViewWithTag("reset_fragment_eye_ck");
        loadImage(backImage, "jy_title_back");
        DrawableUtils.setBackground(eyeBox, drawableLoader.getCheckedSelector("jy_eye_gray", "jy_light_eye"));
        eyeBox.setOnCheckedChangeListener(new PasswordResetEyeToggleListener(this, passwordEdit));
        backImage.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both fields are read and trimmed on every click, before the click is told apart, so back
        // still works when they are empty.
        String account = accountEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        if (view == backImage) {
            backToLogin("");
        } else if (account.length() == 0 || mobile.length() == 0) {
            JyUtil.showTip(getActivity(), "请输入账号和手机号码");
        } else if (view == codeButton) {
            AccountApi.getInstance().sendCode(getActivity(), AccountApi.getInstance().FIND_PWD_CODE_TYPE,
                    account, mobile, new PasswordResetSendCodeCallback(this));
        } else if (view == confirmButton) {
            String code = codeEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString().trim();
            if (code.length() == 0) {
                JyUtil.showTip(getActivity(), "请输入验证码");
            } else if (password.length() < 6) {
                JyUtil.showTip(getActivity(), "密码不能少于6位");
            } else if (!JyUtil.isAWPwdFormat(password)) {
                JyUtil.showTip(getActivity(), "密码只能为数字和字母");
            } else {
                AccountApi.getInstance().findPassword(getActivity(), account, mobile, code, password, new PasswordResetCallback(this));
            }
        }
    }

    final void onResetSuccess() {
        backToLogin(accountEdit.getText().toString().trim());
    }

    private void backToLogin(String account) {
        // A new login page, not the old one. resetState sets autoLoginSkipped so the saved account
        // is not logged in by itself, and pendingAccount, empty on back, is the account to show
        // with an empty password.
        AccountDialog login = new AccountDialog();
        login.resetState();
        login.pendingAccount = account;
        replacePage(login);
    }
}
