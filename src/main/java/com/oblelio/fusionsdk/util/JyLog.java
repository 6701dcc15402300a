/*
 * Wraps android.util.Log with a fixed tag and a level filter read from FsLocalSaveHelper on every
 * call. Each d, i, w and e method, and printStackTrace, passes its own level constant to
 * isEnabled. The message is written only when that level is at or above the configured one.
 */
package com.oblelio.fusionsdk.util;

import android.util.Log;

import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;

/**
 * 日志类
 */
public class JyLog {

  /**
   * Levels rise from 0 to 4; a configured value of 0 or below turns all logging off.
   */
  public static final int LV_NOLOG = 0;
  public static final int LV_DEBUG = 1;
  public static final int LV_INFO = 2;
  public static final int LV_WARN = 3;
  public static final int LV_ERROR = 4;

  private static String TAG = "example_fusionsdk";

  /**
   * With a configured level of 3 (LV_WARN), d and i calls are dropped while w and e calls print. A
   * configured level of 1 lets everything print, and any value above 4 prints nothing.
   */
  private static boolean isEnabled(int level) {
    // 获得配置参数
    int logLevel = FsLocalSaveHelper.getInstance().getLogLevel();
    // 配置为大于0，进行日志
    if (logLevel > 0) {
      // 如果日志级别大于或等于配置级别，则打印
      if (level >= logLevel) {
        return true;
      }
      return false;
    }

    // 默认不记录日志
    return false;
  }

  public static void d(String msg) {
    if (isEnabled(LV_DEBUG)) {
      Log.d(TAG, msg);
    }
  }

  public static void d(String msg, Throwable tr) {
    if (isEnabled(LV_DEBUG)) {
      Log.d(TAG, msg, tr);
    }
  }

  public static void i(String msg) {
    if (isEnabled(LV_INFO)) {
      Log.i(TAG, msg);
    }
  }

  public static void i(String msg, Throwable tr) {
    if (isEnabled(LV_INFO)) {
      Log.i(TAG, msg, tr);
    }
  }

  public static void w(String msg) {
    if (isEnabled(LV_WARN)) {
      Log.w(TAG, msg);
    }
  }

  public static void w(String msg, Throwable tr) {
    if (isEnabled(LV_WARN)) {
      Log.w(TAG, msg, tr);
    }
  }

  public static void e(String msg) {
    if (isEnabled(LV_ERROR)) {
      Log.e(TAG, msg);
    }
  }

  public static void e(String msg, Throwable tr) {
    if (isEnabled(LV_ERROR)) {
      Log.e(TAG, msg, tr);
    }
  }

  /**
   * Logs the current call stack at error level by building a new Throwable, even when no exception
   * has occurred.
   */
  public static void printStackTrace(){
    if (isEnabled(LV_ERROR)) {
      Log.e(TAG, Log.getStackTraceString(new Throwable()));
    }
  }

}
