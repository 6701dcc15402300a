package com.oblelio.fusionsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class JyUtil {

  private static final int IV_LENGTH = 12;

  /**
   * Request time: seconds since the epoch.
   */
  public static long now() {
    return System.currentTimeMillis() / 1000L;
  }

  public static void showTip(Context context, String tip) {
    if (context != null) {
      Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * The label of an installed package, or an empty string when it cannot be read.
   */
  public static String getAppName(Context context, String packageName) {
    try {
      PackageManager pm = context.getPackageManager();
      ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
      return String.valueOf(pm.getApplicationLabel(info));
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * AES-GCM with a key derived from the seed; the random IV leads the result. Null on failure.
   */
  public static byte[] encrypt(String content, String seed) {
    try {
      byte[] iv = new byte[IV_LENGTH];
      new SecureRandom().nextBytes(iv);
      byte[] sealed = cipher(Cipher.ENCRYPT_MODE, seed, iv).doFinal(content.getBytes(StandardCharsets.UTF_8));
      byte[] result = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
      System.arraycopy(sealed, 0, result, IV_LENGTH, sealed.length);
      return result;
    } catch (Exception e) {
      JyLog.e("encrypt failed: " + e.getMessage(), e);
      return null;
    }
  }

  /**
   * Reverses encrypt with the same seed. Null on failure, such as another seed.
   */
  public static byte[] decrypt(byte[] content, String seed) {
    try {
      byte[] iv = Arrays.copyOf(content, IV_LENGTH);
      return cipher(Cipher.DECRYPT_MODE, seed, iv).doFinal(content, IV_LENGTH, content.length - IV_LENGTH);
    } catch (Exception e) {
      JyLog.e("decrypt failed: " + e.getMessage(), e);
      return null;
    }
  }

  private static Cipher cipher(int mode, String seed, byte[] iv) throws Exception {
    byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"), new GCMParameterSpec(128, iv));
    return cipher;
  }

  public static String parseByte2HexStr(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    for (byte b : bytes) {
      sb.append(String.format("%02X", b & 0xFF));
    }
    return sb.toString();
  }

  /**
   * Null for text of odd length or with a character that is not hex.
   */
  public static byte[] parseHexStr2Byte(String hex) {
    if (hex == null || hex.length() % 2 != 0) {
      return null;
    }
    byte[] result = new byte[hex.length() / 2];
    for (int i = 0; i < result.length; i++) {
      int high = Character.digit(hex.charAt(2 * i), 16);
      int low = Character.digit(hex.charAt(2 * i + 1), 16);
      if (high < 0 || low < 0) {
        return null;
      }
      result[i] = (byte) (high * 16 + low);
    }
    return result;
  }

  /**
   * Reads the stream to its end as UTF-8 text, and closes it.
   */
  public static String readText(InputStream in) throws IOException {
    try {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      byte[] chunk = new byte[4096];
      int n;
      while ((n = in.read(chunk)) != -1) {
        buffer.write(chunk, 0, n);
      }
      return buffer.toString("UTF-8");
    } finally {
      in.close();
    }
  }

  public static boolean isSDMOUNTED() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  /**
   * Letters and digits only.
   */
  public static boolean isAWPwdFormat(String text) {
    return text != null && text.matches("[A-Za-z0-9]+");
  }

  /**
   * Letters, digits and '_' only.
   */
  public static boolean isAWAccountFormat(String text) {
    return text != null && text.matches("[A-Za-z0-9_]+");
  }

  /**
   * Calls the public method of that name that takes as many arguments as are given.
   */
  public static Object reflectInvoke(Object target, String methodName, Object... args) throws Exception {
    for (Method method : target.getClass().getMethods()) {
      if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
        return method.invoke(target, args);
      }
    }
    throw new NoSuchMethodException(target.getClass().getName() + "." + methodName);
  }
}
