/*
 * Converts dp to pixels using the system display density.
 */
package com.oblelio.fusionsdk.util;

import android.content.res.Resources;

public final class ScreenUtil {

  /**
   * Sizes in density-independent pixels.
   */
  public static final class dip {
    public static int toPx(float dp) {
      // For example, 10 dp at density 1.5 gives 15 px.
      return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
  }
}
