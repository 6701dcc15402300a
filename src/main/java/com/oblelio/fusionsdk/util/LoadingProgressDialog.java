/*
 * Keeps at most one ProgressDialog open at a time, on the single shared instance.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.oblelio.fusionsdk.resource.util.UiStringTable;

/**
 * The one loading dialog the SDK shows while it waits for a server. Call it on the UI thread.
 */
public final class LoadingProgressDialog {

  private static LoadingProgressDialog instance = new LoadingProgressDialog();
  private ProgressDialog dialog;

  public static LoadingProgressDialog getInstance() {
    return instance;
  }

  public void showProgressDialog(Activity activity) {
    // The default message is the UI string "jy_progressbar_text".
    showProgressDialog(activity, UiStringTable.getString("jy_progressbar_text"));
  }

  public void showProgressDialog(Activity activity, String message) {
    if (activity == null || activity.isFinishing()) {
      return;
    }
    // Closes the previous dialog before replacing the reference, so that it does not stay on
    // screen.
    disProgressDialog();
    dialog = new ProgressDialog(activity);
    dialog.setMessage(message);
    // The player cannot dismiss it; only disProgressDialog ends it.
    dialog.setCancelable(false);
    dialog.show();
  }

  public void disProgressDialog() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    // Cleared even when the dialog was not showing, so a later call does nothing.
    dialog = null;
  }
}
