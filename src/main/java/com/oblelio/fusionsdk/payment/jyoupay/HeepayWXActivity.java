/*
 * Shows a Heepay H5 payment page in a portrait web view. The URLs come from intent extras.
 * HeepayWebViewClient reads this activity's package-visible fields to toggle the loading and
 * content layouts, to detect the result page and to report to the stored FsListener. payHandled
 * stops a result from being reported twice. The activity registers with PayActivityHelper on
 * create and unregisters on destroy.
 */
package com.oblelio.fusionsdk.payment.jyoupay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.resource.util.ResourceManager;

public class HeepayWXActivity extends  Activity {
	
	/**
	 * Set by HeepayWebViewClient on the first success or failure page, so later matching pages are
	 * ignored.
	 */
	boolean payHandled = false;

	private WebView webView;
	LinearLayout contentLayout;
	LinearLayout loadingLayout;
	
	/**
	 * If this is null, the client looks for the literal text "null?result=1", because string
	 * concatenation turns null into "null".
	 */
	String successUrl ;
	private String payUrl;

	FsListener listener;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if(this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		PayActivityHelper.register(this );
		
		rootView = ResourceManager.getInstance(this).inflateLayout("jy_act_heepay_layout");
        setContentView(rootView);

        payUrl = getIntent().getStringExtra("heePayH5Url");
        successUrl = getIntent().getStringExtra("heePayH5SuccessUrl");
		// Falls back to the older extra names only when both H5 extras are null or empty. If just
		// one of them is set, the other stays as read.
		if(TextUtils.isEmpty(payUrl)&&TextUtils.isEmpty(successUrl)){
			successUrl = getIntent().getStringExtra("heePaySuccessUrl");
			payUrl = getIntent().getStringExtra("heepayUrl");
		}
        
    	listener = FsLocalSaveHelper.getInstance().getFsListener();
        
		webView = (WebView) rootView.findViewWithTag("heepay_content_wv");
		loadingLayout = (LinearLayout) rootView.findViewWithTag("heepay_loading_ly");
		contentLayout = (LinearLayout) rootView.findViewWithTag("heepay_content_ly");
		
	    WebSettings webSettings = webView.getSettings();

	    webView.setVerticalScrollBarEnabled(false);
	    webSettings.setSupportZoom(false);
	    webSettings.setSaveFormData(false);
	    webSettings.setJavaScriptEnabled(true);
	    // Unlike the Blipay page, this page has DOM storage and the narrow-column layout enabled.
	    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setDomStorageEnabled(true);
	    webSettings.setBuiltInZoomControls(false);
	    webSettings.setAppCacheEnabled(true);
	    String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
	    webSettings.setAppCachePath(appCachePath);
	    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
	    webSettings.setAllowFileAccess(true);
	    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
	    
	    // Before KitKat, images are held back until HeepayWebViewClient.onPageFinished re-enables
	    // them.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			webView.getSettings().setLoadsImagesAutomatically(true);
		}
		else
		{
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
        
		webView.setWebChromeClient(chromeClient);
	    webView.setWebViewClient(webViewClient);
	    
	    if(webView != null) 
	    {
	    	webView.loadUrl(payUrl);
	    }
    }
	
	/**
	 * Initialized at construction, before onCreate attaches them to the web view.
	 */
	private WebChromeClient chromeClient = new HeepayChromeClient( this );
	private WebViewClient webViewClient = new HeepayWebViewClient( this );
	private View rootView;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PayActivityHelper.unregister(this);
	}
}
