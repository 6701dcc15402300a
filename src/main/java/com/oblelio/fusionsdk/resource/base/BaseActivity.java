/*
 * Activity base that inflates a layout by name through ResourceManager, shows it, then calls
 * initView with that view and onLayoutReady, in that order; loadImage reads the resourceManager
 * field that setupLayout fills.
 */
package com.oblelio.fusionsdk.resource.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.oblelio.fusionsdk.resource.util.DrawableUtils;
import com.oblelio.fusionsdk.resource.util.ResourceManager;

public class BaseActivity extends Activity {
	protected View contentView;
	protected ResourceManager resourceManager;

	// Runs onCreate itself, then inflates the named layout and hands it to initView
	protected final void setupLayout(Bundle savedInstanceState, String layoutName) {
		super.onCreate(savedInstanceState);

		// A manager a subclass already set is kept. loadImage dereferences this field, so
		// setupLayout must run before it.
		if (resourceManager == null) {
			resourceManager = ResourceManager.getInstance(getApplicationContext());
		}
		
		// A null or empty name skips everything below: contentView stays null and neither hook
		// runs.
		if (!TextUtils.isEmpty(layoutName)) {
			contentView = ResourceManager.getInstance(this).inflateLayout(layoutName);
			setContentView(contentView);
			initView(contentView);
			onLayoutReady();
		}
	}

	public void initView(View contentView) {

	}

	public void onLayoutReady() {

	}

	public final void loadImage(ImageView iv, String key) {
		Drawable draw = resourceManager.getDrawable(key, false);
		DrawableUtils.setImageDrawable(iv, draw);
	}

}
