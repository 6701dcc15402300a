/*
 * Error category codes 1 to 3, with a lookup that turns each code into a display description.
 */
package com.oblelio.fusionsdk.define;

public class FusionErrType
{
	public static final int FS_API_ERR = 3;
	public static final int FS_INIT_ERR = 1;
	public static final int FS_SDK_ERR = 2;
	
	/**
	 * 获取错误类型描述
	 */
	public static String getErrorDesc(int errType) {
		// Any code outside 1 to 3 falls through the switch and keeps this default text.
		String msg = "未知错误";
		switch(errType) {
			case FS_INIT_ERR:
				msg = "初始化错误";
				break;
			case FS_SDK_ERR:
				msg = "渠道SDK错误";
				break;
			case FS_API_ERR:
				msg = "SDKAPI错误";
				break;
		}
		return msg;
	}
}
