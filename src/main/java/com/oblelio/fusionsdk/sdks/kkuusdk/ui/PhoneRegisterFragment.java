/*
 * Lets the player bind a mobile number to the account that KkuuSdkConfig holds, using a code sent
 * to that number. onCreate inflates the named layout and tells the host ObleLioSDKAcitivity which
 * page is showing. onContentReady looks up the views by tag and wires the clicks, so onClick
 * depends on it having run first. onClick checks the input and hands it to AccountApi together
 * with a callback that holds this fragment. Once binding succeeds, onRegisterSuccess either
 * finishes the activity or removes only this page.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblelio.fusionsdk.sdks.kkuusdk.api.AccountApi;
import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;
import com.oblelio.fusionsdk.util.JyUtil;

/**
 * Binds a mobile number to the logged-in account with a code sent to it. With argument iS_FINISH
 * set, a bound number closes the whole activity; otherwise the page below shows again.
 */
public final class PhoneRegisterFragment extends KkuuBaseFragment implements View.OnClickListener {
    /**
     * Set in onContentReady from the tag "phone_fragment_code_btn"; onClick compares the clicked
     * view with this one.
     */
    TextView codeButton;
    private ImageView backImage;
    private EditText mobileEdit;
    private EditText codeEdit;
    private Button bindButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity has to be an ObleLioSDKAcitivity, or the cast on the next line throws
        // ClassCastException.
        setupLayout(savedInstanceState, "jy_kkuu_fragment_phone_layout");
        ((ObleLioSDKAcitivity) getActivity()).setFragmentType(19);
    }

    @Override
    public void onContentReady(View view) {
        super.onContentReady(view);
        // The views are found by tag, so these tags must match the ones set in the
        // "jy_kkuu_fragment_phone_layout" layout.
        backImage = (ImageView) view.findViewWithTag("phone_fragment_back_im");
        mobileEdit = (EditText) view.findViewWithTag("phone_fragment_mobile_et");
        codeEdit = (EditText) view.findViewWithTag("phone_fragment_code_et");
        codeButton = (TextView) view.findViewWithTag("phone_fragment_code_btn");
        bindButton = (Button) view.findViewWithTag("phone_fragment_bind_btn");
        loadImage(backImage, "jy_title_back");
        backImage.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String account = KkuuSdkConfig.getInstance().getAccount();
        String mobile = mobileEdit.getText().toString().trim();
        // Back is checked first, so it closes the page even when the mobile field is empty.
        if (view == backImage) {
            close();
        } else if (mobile.length() == 0) {
            JyUtil.showTip(getActivity(), "请输入手机号码");
        } else if (view == codeButton) {
            AccountApi.getInstance().sendCode(getActivity(), AccountApi.getInstance().BIND_MOBILE_CODE_TYPE,
                    account, mobile, new PhoneSendCodeCallback(this));
        } else if (view == bindButton) {
            String code = codeEdit.getText().toString().trim();
            // Only binding needs the code, so the send-code button works without it.
            if (code.length() == 0) {
                JyUtil.showTip(getActivity(), "请输入验证码");
                return;
            }
            AccountApi.getInstance().bindMobile(getActivity(), account, mobile, code, new PhoneRegisterCallback(this));
        }
    }

    final void onRegisterSuccess() {
        Bundle arguments = getArguments();
        // An absent argument Bundle, or a false "iS_FINISH", both fall through to close().
        if (arguments != null && arguments.getBoolean("iS_FINISH")) {
            getActivity().finish();
        } else {
            close();
        }
    }

    private void close() {
        // Removes only this fragment, which leaves the activity and any page beneath it in place.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }
}
