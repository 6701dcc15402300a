/*
 * String keys for login platforms and channel SDKs, plus a check that groups the QQ and WX
 * platform keys.
 */
package com.oblelio.fusionsdk.define;

public class FusionPlatform {
	public static String Platform_QQ = "qq";
	public static String Platform_WX = "weixin";
	public static String Platform_KKUU = "kkuu";
	
	public static String SDK_KKUU = "kkuu";
	public static String SDK_YSDK = "ysdk";
	public static String SDK_MSDK = "msdk";
	
	// 是否腾讯平台
	public static boolean isTencentPlatform(String platform) {
		// Calling equals on the constant makes a null platform return false instead of throwing.
		if(Platform_QQ.equals(platform) || Platform_WX.equals(platform)) {
			return true;
		} else {
			return false;
		}
	}
}
