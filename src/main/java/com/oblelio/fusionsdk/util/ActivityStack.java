/*
 * Keeps a process-wide list of the activities registered through add, so that finishAll can close
 * them all together.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityStack {

  public static List activities = new ArrayList<>();

  public static void add(Activity a) {
    activities.add(a);
  }

  public static void finishAll() {
    Iterator iter = ActivityStack.activities.iterator();
    while (iter.hasNext()) {
      Activity a = (Activity) iter.next();
      // Activities that are already finishing are skipped so finish is not called on them twice;
      // the entries remain in the list afterwards.
      if (!a.isFinishing()) {
        a.finish();
      }
    }
  }
}
