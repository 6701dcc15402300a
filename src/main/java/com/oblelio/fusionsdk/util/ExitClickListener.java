/*
 * Dialog button listener that finishes the given activity and then ends the whole process with
 * System.exit(0).
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {

  final Activity activity;

  ExitClickListener(Activity a) {
    this.activity = a;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.finish();
    System.exit(0);
  }

}
