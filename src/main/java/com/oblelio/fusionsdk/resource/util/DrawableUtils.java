/*
 * Helpers that set a view's background or image drawable, and that catch and log any Throwable
 * instead of letting it propagate.
 */
package com.oblelio.fusionsdk.resource.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public final class DrawableUtils
{
  public static void setBackground(View view, Drawable drawable)
  {
    try
    {
      // API 16 and later use setBackground, and older levels fall back to setBackgroundDrawable.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
      {
        view.setBackground(drawable);
        return;
      }
      view.setBackgroundDrawable(drawable);
      return;
    }
    catch (Throwable e)
    {
      Log.w("SDKUtils", "set background failed(Throwable): ", e);
    }
  }
  
  public static void setImageDrawable(ImageView view, Drawable drawable)
  {
    try
    {
      // A drawable that is null or is not a BitmapDrawable fails here and is only logged.
      view.setImageBitmap(((BitmapDrawable)drawable).getBitmap());
      return;
    }
    catch (Throwable e)
    {
      Log.w("SDKUtils", "set background failed(Throwable): ", e);
    }
  }
}
