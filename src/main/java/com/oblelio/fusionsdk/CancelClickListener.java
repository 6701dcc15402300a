package com.oblelio.fusionsdk;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
  final FusionSDK sdk;
  
  CancelClickListener(FusionSDK paramFusionSDK)
  {
    sdk = paramFusionSDK;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    // cancel() also fires the dialog's cancel listener, if one is set.
    paramDialogInterface.cancel();
  }
}
