/*
 * Drives the Blipay web view. Every link loads in place, and page start and finish toggle the
 * activity's loading and content layouts. Each finished page is matched against the success URL to
 * report payment and to close the activity. An SSL error raises a dialog whose two buttons both
 * cancel the load.
 */
package com.oblelio.fusionsdk.payment.jyoupay;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BlipayWebViewClient extends WebViewClient
{
	final BlipayWapActivity activity;

	BlipayWebViewClient( BlipayWapActivity act ) {
		super();
		
		activity = act;
	}
	
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	// Loads every URL in the same web view and returns true, so the default handling is
    	// skipped.
    	activity.webView.loadUrl(url);
		return true;
	}

    @Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (!view.getSettings().getLoadsImagesAutomatically()) {
			view.getSettings().setLoadsImagesAutomatically(true);
		}
		
		activity.loadingLayout.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.VISIBLE);
		// Success needs a URL strictly longer than successUrl that starts with it. With successUrl
		// "x/ok", the page "x/ok?id=7" reports success, but "x/ok" alone does not.
		if(url.length() > activity.successUrl.length() && activity.successUrl.equals(url.substring(0 , activity.successUrl.length())) && !activity.isFinishing())
		{
			if( activity.listener != null )
			{
				activity.listener.onPaySuccess();
			}
			
			PayActivityHelper.notifyPaySuccess();
		}
		
		// Only an exact match finishes the activity, so a prefixed success page reports success
		// without closing.
		if(url.equals(activity.successUrl))
		{
			activity.finish();
		}
	}

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    	super.onPageStarted(view, url, favicon);
    	
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.contentLayout.setVisibility(View.GONE);
    }

    @Override
	public final void onReceivedSslError(WebView view,
			final SslErrorHandler handler, SslError error) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("warning, the web SSL is invalid");
		builder.setPositiveButton("continue",
				new BlipaySslProceedListener(this, handler));
		builder.setNegativeButton("cancel", new BlipaySslCancelListener(this,
				handler));
		builder.create().show();
	}
}
