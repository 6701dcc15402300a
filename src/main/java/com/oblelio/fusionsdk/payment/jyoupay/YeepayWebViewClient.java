/*
 * Shows the activity's loading layout while a page loads and its content layout once the page
 * finishes. The first finished page whose URL starts with the success URL counts as a paid order.
 * An SSL error opens a dialog whose buttons pass the handler to the proceed or cancel listener.
 */
package com.oblelio.fusionsdk.payment.jyoupay;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the loading view while a page loads; a page under the success URL is a paid order.
 */
final class YeepayWebViewClient extends WebViewClient
{
	final YeepayActivity activity;

	YeepayWebViewClient(YeepayActivity act) {
		activity = act;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.contentLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingLayout.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.VISIBLE);
		// A prefix match, so a success URL with a query appended still counts. notifyPaySuccess
		// finishes the activity, and isFinishing then stops a later page from reporting the
		// payment twice.
		if (url.startsWith(activity.successUrl) && !activity.isFinishing()) {
			if (activity.listener != null) {
				activity.listener.onPaySuccess();
			}
			// The game hears of the payment before the API server is told.
			PayActivityHelper.notifyPaySuccess();
		}
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// The page waits on the handler until a button is pressed.
		new AlertDialog.Builder(activity)
				.setMessage("warning, the web SSL is invalid")
				.setPositiveButton("continue", new YeepaySslProceedListener(this, handler))
				.setNegativeButton("cancel", new YeepaySslCancelListener(this, handler))
				.show();
	}
}
