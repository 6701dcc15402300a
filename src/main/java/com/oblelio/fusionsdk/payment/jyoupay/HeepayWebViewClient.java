/*
 * Drives the Heepay web view. weixin: links are handed to another app through an ACTION_VIEW
 * intent, and other links get the default handling. Each finished page is checked for a result
 * marker appended to the success URL. Result 1 reports success and leaves the page open, while
 * result 0 reports failure and finishes the activity. An SSL error shows a dialog whose buttons
 * both cancel the load.
 */
package com.oblelio.fusionsdk.payment.jyoupay;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.define.JySDKStateCode;

final class HeepayWebViewClient extends WebViewClient
{
	final HeepayWXActivity activity;

	HeepayWebViewClient( HeepayWXActivity act ) {
		super();
		
		activity = act;
	}
	
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        // WeChat pay links are handed to the WeChat app
        if (url.startsWith("weixin:")){

        	Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));

        	activity.startActivity(intent);
        	// Returning true keeps the web view from loading the weixin: URL itself.
        	return true;
        	
        }else{
        	return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (!view.getSettings().getLoadsImagesAutomatically()) {
			view.getSettings().setLoadsImagesAutomatically(true);
		}
		
		activity.loadingLayout.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.VISIBLE);

		// Uses contains, so extra parameters still match. With successUrl "r/done", the page
		// "r/done?result=1&n=2" reports success once.
		if(url.contains(activity.successUrl + "?result=1") && !activity.payHandled)
		{
			if( activity.listener != null )
			{
				activity.listener.onPaySuccess();
			}

			activity.payHandled = true;
			PayActivityHelper.notifyPaySuccess();
		}
		if(url.contains(activity.successUrl + "?result=0") && !activity.payHandled){
			if( activity.listener != null )
			{
				// Failure is reported with the SDK error type, the pay-failed state code and a
				// fixed failure text.
				activity.listener.onPayFailed(FusionErrType.FS_SDK_ERR , JySDKStateCode.JYSDK_PAY_FAIL , "支付失败");
			}

			activity.payHandled = true;
			// Only the failure path finishes the activity here.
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
				new HeepaySslProceedListener(this, handler));
		builder.setNegativeButton("cancel", new HeepaySslCancelListener(this,
				handler));
		builder.create().show();
	}
}
