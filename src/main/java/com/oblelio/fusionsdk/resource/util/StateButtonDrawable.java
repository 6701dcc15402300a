/*
 * Loads a named drawable through ResourceManager at 360 dpi density and exposes it in a
 * StateListDrawable whose single entry applies to every view state.
 */
package com.oblelio.fusionsdk.resource.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

public final class StateButtonDrawable
{
  ResourceManager loader;
  StateListDrawable stateDrawable = new StateListDrawable();
  Drawable normalDrawable;
  
  public StateButtonDrawable(Context context, String name)
  {
    this.loader = ResourceManager.getInstance(context);
    this.normalDrawable = this.loader.getDrawable(name, DisplayMetrics.DENSITY_360);
  }
  
  public final StateListDrawable getStateDrawable()
  {
    // An empty state array matches any state, and each call appends another such entry to the same
    // instance.
    this.stateDrawable.addState(new int[0], this.normalDrawable);
    return this.stateDrawable;
  }
}
