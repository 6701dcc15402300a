/*
 * Drives the help page's progress bar from WebView load progress: it shows and updates the bar
 * while a page loads and hides it when loading completes.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class HelpChromeClient extends WebChromeClient {
  final ProgressBar progressBar;
  final HelpFragment fragment;

  HelpChromeClient(HelpFragment fragment, ProgressBar progressBar) {
    this.fragment = fragment;
    this.progressBar = progressBar;
  }

  @Override
  public final void onProgressChanged(WebView view, int newProgress) {
    // At 100 the bar becomes INVISIBLE rather than GONE, so it keeps its layout space and can be
    // shown again on the next navigation without shifting the page.
    if (newProgress == 100) {
      // 网页加载完成
      this.progressBar.setVisibility(View.INVISIBLE);
    } else {
      // 加载中
      if (View.INVISIBLE == this.progressBar.getVisibility()) {
        this.progressBar.setVisibility(View.VISIBLE);
      }
      this.progressBar.setProgress(newProgress);
    }
    super.onProgressChanged(view, newProgress);
  }
}
