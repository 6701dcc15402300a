/*
 * JSONObject whose double puts store a two-decimal string; for example, 3.14159 becomes "3.14" and
 * 2 becomes "2.00".
 */
package com.oblelio.fusionsdk.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * 只保留两位小数的json
 */
public final class TwoDecimalJsonObject extends JSONObject {
  @Override
  public final JSONObject put(String name, double value) throws JSONException {
    // Locale.US keeps the decimal separator a dot on any device locale, and the value is stored as
    // a string rather than a number.
    return super.put(name, String.format(Locale.US, "%.2f", value));
  }
}
