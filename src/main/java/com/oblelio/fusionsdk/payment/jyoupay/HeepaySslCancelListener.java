/*
 * Dialog button handler that cancels the pending SSL error, so the web view does not load the page
 * whose certificate failed its check.
 */
package com.oblelio.fusionsdk.payment.jyoupay;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class HeepaySslCancelListener implements DialogInterface.OnClickListener {
	final HeepayWebViewClient owner;
	final SslErrorHandler handler;

	HeepaySslCancelListener(HeepayWebViewClient heepayWebViewClient,
			SslErrorHandler handler) {
		super();
		
		owner = heepayWebViewClient;
		this.handler = handler;
	}
	
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		handler.cancel();
	}
}
