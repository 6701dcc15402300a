/*
 * Shows or hides the login page's password as its eye box is checked or unchecked. It swaps only
 * the transformation method, so the typed text itself stays unchanged.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class LoginPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
  final AccountDialog owner;

  LoginPasswordVisibilityListener(AccountDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      //选择状态，显示明文--设置为可见的密码
      owner.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      //默认状态不选择，显示暗文--设置文本 默认为不可见
      owner.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }
}
