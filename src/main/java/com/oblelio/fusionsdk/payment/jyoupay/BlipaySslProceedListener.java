package com.oblelio.fusionsdk.payment.jyoupay;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class BlipaySslProceedListener implements DialogInterface.OnClickListener {
	final BlipayWebViewClient owner;
	final SslErrorHandler handler;

	BlipaySslProceedListener(BlipayWebViewClient blipayWebViewClient,
			SslErrorHandler handler) {
		super();
		
		owner = blipayWebViewClient;
		this.handler = handler;
	}
	
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		// A certificate that fails its check is never accepted, so the page does not load.
		handler.cancel();
	}
}
