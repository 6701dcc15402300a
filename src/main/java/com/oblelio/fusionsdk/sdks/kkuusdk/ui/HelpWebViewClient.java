/*
 * Keeps every link the help page follows inside the same WebView and leaves certificate errors to
 * the platform's own handling.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient {
  final HelpFragment fragment;

  HelpWebViewClient(HelpFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Loading the URL here and returning true tells the WebView the navigation is already handled,
    // so links never leave this view.
    view.loadUrl(url);
    return true;
  }

  // Invalid certificates are handled by the platform default
  @Override
  public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // The base implementation cancels the request, so a page with a bad certificate is not shown.
    super.onReceivedSslError(view, handler, error);
  }
}
