package com.oblelio.fusionsdk.payment.jyoupay;

import android.app.Activity;

import com.oblelio.fusionsdk.payment.PaymentLauncher;

/**
 * Keeps the web pay page that is open. Once it reaches its success page, the API server is told
 * and the page closes.
 */
public final class PayActivityHelper {
	static Activity payActivity;

	public static void register(Activity activity) {
		payActivity = activity;
	}

	public static void unregister(Activity activity) {
		if (payActivity == activity) {
			payActivity = null;
		}
	}

	public static void notifyPaySuccess() {
		PaymentLauncher.sendPayNotice();
		if (payActivity != null) {
			payActivity.finish();
		}
	}
}
