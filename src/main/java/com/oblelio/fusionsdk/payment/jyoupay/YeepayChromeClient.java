/*
 * Answers every geolocation prompt by granting it for the asking origin without retaining the
 * choice, so a later request prompts again, then runs the default WebChromeClient handling.
 */
package com.oblelio.fusionsdk.payment.jyoupay;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

final class YeepayChromeClient extends WebChromeClient
{
	final YeepayActivity activity;

	YeepayChromeClient( YeepayActivity act ) {
		super();
		
		this.activity = act;
	}
	
	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin,
			final GeolocationPermissions.Callback callback) {
		callback.invoke(origin, true, false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
	
}
