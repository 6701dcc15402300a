package com.oblelio.fusionsdk.define;

/**
 * State codes that the SDK's own pay pages report to the game.
 */
public class JySDKStateCode
{
	public static final int JYSDK_PAY_FAIL = -2;
}
