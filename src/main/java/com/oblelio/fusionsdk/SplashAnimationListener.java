/*
 * Drives the splash image sequence from animation callbacks. Repeats swap in drawables from the
 * list, and the end of the animation tells the launch activity that the splash is done.
 */
package com.oblelio.fusionsdk;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.oblelio.fusionsdk.resource.util.DrawableUtils;

import java.util.List;

final class SplashAnimationListener implements Animation.AnimationListener {
  /**
   * Counts repeat callbacks since construction; only even counts change the image.
   */
  int repeatCount;
  final List<Drawable> drawables;
  final SDKLaunchActivity launchActivity;
  
  SplashAnimationListener(SDKLaunchActivity sdkLaunchActivity, List<Drawable> drawables) {
    this.launchActivity = sdkLaunchActivity;
    this.drawables = drawables;
    this.repeatCount = 0;
  }

  public final void onAnimationEnd(Animation animation) {
    this.launchActivity.onSplashFinished();
  }

  // 每重复两次切换到下一张图片
  public final void onAnimationRepeat(Animation animation) {
    repeatCount += 1;
    Drawable drawable;
    // Every second repeat moves one image forward: repeat 2 shows index 1 and repeat 4 shows index
    // 2. A null entry keeps the current image.
    if ((repeatCount % 2 == 0) && ((drawable = this.drawables.get(repeatCount / 2)) != null))
    {
      DrawableUtils.setImageDrawable(launchActivity.splashImage, drawable);
    }
  }

  public final void onAnimationStart(Animation animation) {
  }
}
