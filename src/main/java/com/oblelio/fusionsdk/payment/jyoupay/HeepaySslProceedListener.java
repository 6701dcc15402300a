package com.oblelio.fusionsdk.payment.jyoupay;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class HeepaySslProceedListener implements DialogInterface.OnClickListener {
	final HeepayWebViewClient owner;
	final SslErrorHandler handler;

	HeepaySslProceedListener(HeepayWebViewClient heepayWebViewClient,
			SslErrorHandler handler) {
		super();
		
		owner = heepayWebViewClient;
		this.handler = handler;
	}
	
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		// A certificate that fails its check is never accepted, so the page does not load.
		handler.cancel();
	}
}
