/*
 * Reads device and package facts from Build, the system services and the PackageManager. Each
 * getter goes through orEmpty or a catch, so a missing value comes back as an empty string rather
 * than null. getIpAddress and getAppName pass their result on from other helpers.
 */
package com.oblelio.fusionsdk.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.oblelio.fusionsdk.sdks.kkuusdk.core.IpAddressHelper;

/**
 * Device and package facts sent with the requests. A value that cannot be read is an empty string.
 */
public final class FsStatUtil {

  public static String getFacNo(Context context) {
    // Reads Build.MANUFACTURER and ignores the context.
    return orEmpty(Build.MANUFACTURER);
  }

  public static String getPackageName(Context context) {
    return orEmpty(context.getPackageName());
  }

  public static String getDeviceInfo() {
    return orEmpty(Build.MODEL);
  }

  public static String getPhoneIMEI(Context context) {
    try {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      // The catch also covers a missing TelephonyManager, because the NullPointerException from tm
      // is caught as well.
      return orEmpty(tm.getDeviceId());
    } catch (Exception e) {
      // newer systems keep the IMEI from apps
      return "";
    }
  }

  public static String getSysVersion() {
    return orEmpty(Build.VERSION.RELEASE);
  }

  public static String getAndroidId(Context context) {
    try {
      // A SecurityException or a null resolver lands in the catch and yields "".
      return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    } catch (Exception e) {
      return "";
    }
  }

  public static String getIpAddress(Context context) {
    // Returned as IpAddressHelper gives it, without orEmpty.
    return IpAddressHelper.getIpAddress();
  }

  public static String getAppName(Context context) {
    // JyUtil.getAppName already returns "" when the package label cannot be read.
    return JyUtil.getAppName(context, context.getPackageName());
  }

  public static String getPackageVersion(Context context) {
    try {
      // Reads versionName and not versionCode; a NameNotFoundException yields "".
      return orEmpty(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
    } catch (Exception e) {
      return "";
    }
  }

  private static String orEmpty(String value) {
    return value == null ? "" : value;
  }
}
