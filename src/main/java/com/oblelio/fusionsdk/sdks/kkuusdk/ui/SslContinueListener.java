/*
 * Dialog button listener that answers a pending certificate error by calling proceed on the stored
 * SslErrorHandler, so the WebView keeps loading despite the error.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslContinueListener implements DialogInterface.OnClickListener {
  final SslErrorHandler handler;
  final HelpWebViewClient client;

  SslContinueListener(HelpWebViewClient client, SslErrorHandler handler) {
    this.client = client;
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The which argument is ignored, so every button that uses this listener proceeds.
    this.handler.proceed();
  }
}
