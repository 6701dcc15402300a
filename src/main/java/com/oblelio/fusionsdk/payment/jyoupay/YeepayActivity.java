/*
 * Shows the Yeepay page for one order. onCreate registers the activity with PayActivityHelper,
 * inflates its layout, reads the listener and both URLs, and finds its views by tag.
 * YeepayWebViewClient then switches the loading and content views and watches for the success URL.
 * onDestroy unregisters the activity.
 */
package com.oblelio.fusionsdk.payment.jyoupay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.resource.util.ResourceManager;

/**
 * Yeepay's web pay page: loads the order's pay URL until the page reaches the success URL.
 */
public class YeepayActivity extends Activity {

	/**
	 * These fields are package-private so the web view client can read and switch them.
	 */
	WebView webView;
	LinearLayout contentLayout;
	LinearLayout loadingLayout;
	String successUrl;
	FsListener listener;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before loading, so a success seen by notifyPaySuccess can finish this page;
		// unregister clears the field only while it still holds this activity.
		PayActivityHelper.register(this);

		View rootView = ResourceManager.getInstance(this).inflateLayout("jy_act_yeepay_layout");
		setContentView(rootView);
		listener = FsLocalSaveHelper.getInstance().getFsListener();
		// Set before loadUrl, because onPageFinished compares every finished URL with it.
		successUrl = getIntent().getStringExtra("yeepaySuccessUrl");

		webView = (WebView) rootView.findViewWithTag("yeepay_content_wv");
		loadingLayout = (LinearLayout) rootView.findViewWithTag("yeepay_loading_ly");
		contentLayout = (LinearLayout) rootView.findViewWithTag("yeepay_content_ly");

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setWebChromeClient(new YeepayChromeClient(this));
		webView.setWebViewClient(new YeepayWebViewClient(this));
		// The first page load starts only after both clients are attached, so its start and finish
		// events reach YeepayWebViewClient.
		webView.loadUrl(getIntent().getStringExtra("yeepayUrl"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PayActivityHelper.unregister(this);
	}
}
