/*
 * Refreshes the account dialog from its saved token list. It fills in the first saved account and
 * may trigger auto-login, or it shows the empty state if there are no tokens. It then applies any
 * pending account name once.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.text.TextUtils;

import com.oblelio.fusionsdk.sdks.kkuusdk.core.KkuuSdkConfig;
import com.oblelio.fusionsdk.sdks.kkuusdk.entity.TokenInfo;

final class UpdateViewRunnable implements Runnable {
  final AccountDialog owner;

  UpdateViewRunnable(AccountDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Only the first entry is used; an empty list shows the no-account view instead.
    if (this.owner.tokenList.size() > 0) {
      TokenInfo tokenInfo = (TokenInfo) this.owner.tokenList.get(0);
      this.owner.fillAccount(tokenInfo.getSessionId(), tokenInfo.getAccessToken());
      // The login button is clicked only when the login state is not 1004, autoLoginSkipped is
      // false and the stored auto-login setting is on; if any of these fails, the user logs in by
      // hand.
      if (KkuuSdkConfig.getInstance().getLoginState() != 1004 &&
          !this.owner.autoLoginSkipped &&
          AccountDialog.isAutoLogin(
              this.owner.getActivity()
          )) {
        this.owner.loginButton.performClick();
      }
    } else {
      this.owner.showNoAccount();
    }

    // This runs after the token fill and after any auto-login click, so a pending account replaces
    // the filled name and empties the password; clearing it afterwards makes it apply only once.
    if (!TextUtils.isEmpty(this.owner.pendingAccount)) {
      this.owner.accountEdit.setText(this.owner.pendingAccount);
      this.owner.passwordEdit.setText("");
      this.owner.pendingAccount = "";
    }
  }
}
