/*
 * Saves the check box state as the auto-login setting each time the user toggles it, using the
 * owning dialog's activity; UpdateViewRunnable later reads that setting through
 * AccountDialog.isAutoLogin.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.widget.CompoundButton;

final class AccountCheckListener implements CompoundButton.OnCheckedChangeListener {
  final AccountDialog owner;

  AccountCheckListener(AccountDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    AccountDialog.setAutoLogin(this.owner.getActivity(), isChecked);
  }
}
