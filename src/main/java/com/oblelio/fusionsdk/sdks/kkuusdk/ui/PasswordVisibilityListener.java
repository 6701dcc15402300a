/*
 * Eye toggle of a password field: checked shows the text through HideReturnsTransformationMethod,
 * and unchecked masks it again with PasswordTransformationMethod.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final ModifyPasswordFragment owner;
    final EditText editText;

    /**
     * Each of the three fields on ModifyPasswordFragment gets its own listener, bound to its own
     * EditText.
     */
    PasswordVisibilityListener(ModifyPasswordFragment fragment, EditText editText) {
        owner = fragment;
        this.editText = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
