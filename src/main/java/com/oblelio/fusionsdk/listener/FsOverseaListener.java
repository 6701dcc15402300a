package com.oblelio.fusionsdk.listener;

/**
 * The game's listener for the overseas channels' extras (FsOverseaListenerType). FsLocalSaveHelper
 * keeps it; no channel here reports to it yet.
 */
public interface FsOverseaListener {
}
