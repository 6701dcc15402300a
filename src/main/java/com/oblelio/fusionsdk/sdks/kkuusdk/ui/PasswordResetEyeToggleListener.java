/*
 * Switches the bound EditText between plain visible text while the eye box is checked and masked
 * password dots while it is unchecked, by swapping its transformation method.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * 账号找回页眼睛开关监听
 */
final class PasswordResetEyeToggleListener implements
        CompoundButton.OnCheckedChangeListener {

    private final PasswordResetFragment fragment;
    private final EditText editText;

    PasswordResetEyeToggleListener(PasswordResetFragment fragment,EditText editText) {
        this.fragment = fragment;
        this.editText=editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Checked means visible; the box's initial state decides nothing until it first changes.
        if (isChecked) {
            editText
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
        } else {
            editText
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());

        }
    }

}
