package com.oblelio.fusionsdk.adapter;

/**
 * Runs once the adapter has finished a step for its caller, such as a login the game was told of.
 */
public interface IAdapterCallback {
    void onCallback();
}
