/*
 * Shows a WAP payment page in a portrait web view. The page URL and the success URL arrive as
 * intent extras. BlipayWebViewClient reads this activity's package-visible fields to swap the
 * loading and content layouts and to report success to the stored FsListener and
 * PayActivityHelper. The activity registers with PayActivityHelper on create and unregisters on
 * destroy.
 */
package com.oblelio.fusionsdk.payment.jyoupay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.resource.util.ResourceManager;
import com.oblelio.fusionsdk.resource.base.BaseActivity;

public class BlipayWapActivity extends BaseActivity {
	
	WebView webView;
	LinearLayout contentLayout;
	LinearLayout loadingLayout;
	
	/**
	 * Must be present in the intent, because BlipayWebViewClient takes its length on every
	 * finished page.
	 */
	String successUrl ;
	private String wapUrl;

	FsListener listener;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if(this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Paired with the unregister call in onDestroy.
		PayActivityHelper.register(this );
		
		rootView = ResourceManager.getInstance(this).inflateLayout("jy_act_alipay_layout");
        setContentView(rootView);
        
    	listener = FsLocalSaveHelper.getInstance().getFsListener();
        successUrl = getIntent().getStringExtra("alipaySuccessUrl");
        wapUrl = getIntent().getStringExtra("alipayWapUrl");
        
		// Views are found by tag in the inflated layout, so the layout must carry all three of
		// these tags.
		webView = (WebView) rootView.findViewWithTag("alipay_content_wv");
		loadingLayout = (LinearLayout) rootView.findViewWithTag("alipay_loading_ly");
		contentLayout = (LinearLayout) rootView.findViewWithTag("alipay_content_ly");
		
	    WebSettings webSettings = webView.getSettings();

	    webView.setVerticalScrollBarEnabled(false);
	    webSettings.setSupportZoom(false);
	    webSettings.setSaveFormData(false);
	    webSettings.setJavaScriptEnabled(true);
	    webSettings.setBuiltInZoomControls(false);
	    webSettings.setAppCacheEnabled(true);
	    // The web cache is kept in an app-private directory obtained from getDir.
	    String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
	    webSettings.setAppCachePath(appCachePath);
	    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
	    webSettings.setAllowFileAccess(true);
	    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
	    
	    // Before KitKat, images are held back during loading, and
	    // BlipayWebViewClient.onPageFinished turns them back on.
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
	    	webView.loadUrl(wapUrl);
	    }
    }
	
	/**
	 * Field initializers run at construction, before onCreate, so both clients already exist when
	 * onCreate attaches them even though they are declared below it.
	 */
	private WebChromeClient chromeClient = new BlipayChromeClient( this );
	private WebViewClient webViewClient = new BlipayWebViewClient( this );
	private View rootView;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PayActivityHelper.unregister(this);
	}
}
