package com.oblelio.fusionsdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns a server answer into plain Java values: objects into Maps, arrays into Lists, whole
 * numbers that fit an int into Integer, JSON null into null.
 */
public final class JsonParser {

  /**
   * Returns null when the text is not a JSON object.
   */
  public static Map parse(String text) {
    if (text == null) {
      return null;
    }
    try {
      Object value = new JSONTokener(text).nextValue();
      return value instanceof JSONObject ? toMap((JSONObject) value) : null;
    } catch (JSONException e) {
      JyLog.e("JsonParser, not JSON: " + e.getMessage());
      return null;
    }
  }

  private static Map toMap(JSONObject json) throws JSONException {
    Map map = new HashMap();
    Iterator keys = json.keys();
    while (keys.hasNext()) {
      String key = (String) keys.next();
      map.put(key, toValue(json.get(key)));
    }
    return map;
  }

  private static Object toValue(Object value) throws JSONException {
    if (value instanceof JSONObject) {
      return toMap((JSONObject) value);
    }
    if (value instanceof JSONArray) {
      JSONArray array = (JSONArray) value;
      List list = new ArrayList();
      for (int i = 0; i < array.length(); i++) {
        list.add(toValue(array.get(i)));
      }
      return list;
    }
    if (value == JSONObject.NULL) {
      return null;
    }
    if (value instanceof Number) {
      double number = ((Number) value).doubleValue();
      if (number == Math.rint(number) && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
        return Integer.valueOf((int) number);
      }
    }
    return value;
  }
}
