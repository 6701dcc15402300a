package com.oblelio.fusionsdk.payment.jyoupay;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class YeepaySslProceedListener implements DialogInterface.OnClickListener {
	final YeepayWebViewClient owner;
	final SslErrorHandler handler;

	YeepaySslProceedListener(YeepayWebViewClient yeepayWebViewClient,
			SslErrorHandler handler) {
		super();
		
		owner = yeepayWebViewClient;
		this.handler = handler;
	}
	
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		// A certificate that fails its check is never accepted, so the page does not load.
		handler.cancel();
	}
}
