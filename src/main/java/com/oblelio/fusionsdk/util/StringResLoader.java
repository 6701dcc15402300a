/*
 * Looks up string resources by name at run time through a single shared instance. init must run
 * before getString. Each init call replaces the Resources and the package name, so every later
 * lookup uses the values from the most recent call.
 */
package com.oblelio.fusionsdk.util;

import android.annotation.SuppressLint;
import android.content.res.Resources;

public final class StringResLoader {

  private static StringResLoader instance;
  private Resources resources;
  private String packageName;

  private StringResLoader() {
  }

  public static StringResLoader init(Resources res, String name) {
    if (instance == null) {
      instance = new StringResLoader();
    }
    instance.resources = res;
    instance.packageName = name;
    return instance;
  }

  public final String getString(String name) {
    // getIdentifier returns 0 for an unknown name, and getString then throws
    // Resources.NotFoundException.
    @SuppressLint("DiscouragedApi") int id = resources.getIdentifier(name, "string", packageName);
    return resources.getString(id);
  }

}
