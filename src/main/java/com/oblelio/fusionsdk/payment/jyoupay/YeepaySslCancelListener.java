/*
 * Dialog button handler that cancels the pending SSL error, so the page whose certificate failed
 * its check is not loaded.
 */
package com.oblelio.fusionsdk.payment.jyoupay;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class YeepaySslCancelListener implements DialogInterface.OnClickListener {
	final YeepayWebViewClient owner;
	final SslErrorHandler handler;

	YeepaySslCancelListener(YeepayWebViewClient yeepayWebViewClient,
			SslErrorHandler handler) {
		super();
		
		owner = yeepayWebViewClient;
		this.handler = handler;
	}
	
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		handler.cancel();
	}
}
