/*
 * Integer codes that identify two overseas share and invite listener events.
 */
package com.oblelio.fusionsdk.define;

public class FsOverseaListenerType
{
    public static final int FACEBOOK_GAME_INVITE = 1002;
    public static final int FACEBOOK_GAME_SHARE = 1001;
}
