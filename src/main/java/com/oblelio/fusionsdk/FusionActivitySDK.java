/*
 * Relays host activity lifecycle and system callbacks to a channel adapter, unchanged and in the
 * order the host activity delivers them. Every method checks the adapter first, so until one is
 * assigned each callback does nothing. onDestroy is the only method that does extra work beyond
 * forwarding.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.inf.IFusionActivitySDK;
import com.oblelio.fusionsdk.util.LoadingProgressDialog;

public class FusionActivitySDK implements IFusionActivitySDK {

	/* 适配器 */
	protected IAdapter adapter = null;

	@Override
	public void onCreate(Activity activity) {
		if (adapter != null) {
			adapter.onCreate(activity);
		}
	}

	@Override
	public void onStart(Activity activity) {
		if (adapter != null) {
			adapter.onStart(activity);
		}
	}

	@Override
	public void onRestart(Activity activity) {
		if (adapter != null) {
			adapter.onRestart(activity);
		}
	}

	@Override
	public void onResume(Activity activity) {
		if (adapter != null) {
			adapter.onResume(activity);
		}
	}

	@Override
	public void onPause(Activity activity) {
		if (adapter != null) {
			adapter.onPause(activity);
		}
	}

	@Override
	public void onStop(Activity activity) {
		if (adapter != null) {
			adapter.onStop(activity);
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		if (adapter != null) {
			adapter.onDestroy(activity);
			// Closes the shared loading dialog after the adapter has torn down. This runs only
			// when an adapter exists, so without one the dialog is left as it is.
			LoadingProgressDialog.getInstance().disProgressDialog();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (adapter != null) {
			adapter.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// Request and result codes pass through untouched, so the adapter sees exactly what the
		// activity received.
		if (adapter != null) {
			adapter.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		if (adapter != null) {
			adapter.onNewIntent(intent);
		}
	}

	@Override
	public void onBackPressed() {
		if (adapter != null) {
			adapter.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (adapter != null) {
			adapter.onConfigurationChanged(newConfig);
		}
	}

}
