/*
 * Dialog button listener that answers a pending certificate error by cancelling it through the
 * stored SslErrorHandler, so the WebView does not load the affected page.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelListener implements DialogInterface.OnClickListener {
  SslCancelListener(HelpWebViewClient client, SslErrorHandler handler) {
    this.client = client;
    this.handler = handler;
  }

  final HelpWebViewClient client;
  final SslErrorHandler handler;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The which argument is ignored, so every button that uses this listener cancels.
    handler.cancel();
  }
}
