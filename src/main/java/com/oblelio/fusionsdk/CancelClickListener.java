/*
 * Click handler that only cancels the dialog whose button was pressed, with no other action.
 */
package com.oblelio.fusionsdk;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
  final FusionSDK sdk;
  
  CancelClickListener(FusionSDK sdk)
  {
    this.sdk = sdk;
  }
  
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
