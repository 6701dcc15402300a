package com.oblelio.fusionsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.resource.util.DrawableUtils;
import com.oblelio.fusionsdk.resource.util.ResourceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's splash: fades each splash image in and out in turn, then starts the game activity
 * that the configuration names (param game_activity) and finishes.
 */
public class SDKLaunchActivity extends Activity {
	static final String[] SPLASH_IMAGES = { "jy_splash_1", "jy_splash_2" };
	static final long FADE_MS = 800L;

	ImageView splashImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FusionConfigHelper.getInstance().loadConfig(this);
		splashImage = new ImageView(this);
		setContentView(splashImage);

		List<Drawable> drawables = new ArrayList<Drawable>();
		for (String name : SPLASH_IMAGES) {
			drawables.add(ResourceManager.getInstance(this).getDrawable(name, false));
		}
		DrawableUtils.setImageDrawable(splashImage, drawables.get(0));

		// Each image fades in and out: two repeats an image, so the listener moves on every second
		// repeat.
		Animation fade = new AlphaAnimation(0.0F, 1.0F);
		fade.setDuration(FADE_MS);
		fade.setRepeatMode(Animation.REVERSE);
		fade.setRepeatCount(drawables.size() * 2 - 1);
		fade.setAnimationListener(new SplashAnimationListener(this, drawables));
		splashImage.startAnimation(fade);
	}

	final void onSplashFinished() {
		Intent intent = new Intent();
		intent.setClassName(this, FusionConfigHelper.getInstance().getSdkParam("game_activity"));
		startActivity(intent);
		finish();
	}
}
