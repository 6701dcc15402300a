/*
 * Maps extended listener type codes to debug labels. Only code 1 is known, and any other code
 * yields unknown_type_err.
 */
package com.oblelio.fusionsdk.define;

public class FusionExtendListenerType {
	public static final int SUBMIT_GAME_INFO_SUCCESS = 1; // 提交游戏信息接口回调
	
	public static String getDesc(int type) {
		String desc = "unknown_type_err";
		switch(type) {
			case SUBMIT_GAME_INFO_SUCCESS:
				desc = "TYPE_SUBMIT_GAME_INFO";
				break;
		}
		return desc;
	}
}
