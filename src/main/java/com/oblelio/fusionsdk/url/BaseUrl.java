/*
 * Root address that every ApiUrls path is appended to; keep its trailing slash.
 */
package com.oblelio.fusionsdk.url;

public final class BaseUrl {
  public static String baseUrl = "https://api-server.example/";
}
