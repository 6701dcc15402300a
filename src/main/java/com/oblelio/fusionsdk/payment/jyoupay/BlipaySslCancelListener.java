/*
 * Dialog button handler that cancels the pending SSL error, so the web view does not load the page
 * whose certificate failed its check.
 */
package com.oblelio.fusionsdk.payment.jyoupay;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class BlipaySslCancelListener implements DialogInterface.OnClickListener {
	final BlipayWebViewClient owner;
	final SslErrorHandler handler;

	BlipaySslCancelListener(BlipayWebViewClient blipayWebViewClient,
			SslErrorHandler handler) {
		super();
		
		owner = blipayWebViewClient;
		this.handler = handler;
	}
	
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		handler.cancel();
	}
}
