package com.q1.sdk.cmp.server.callback;

/**
 * The listener the game hands to SDKOpenCmpApi for the BC privacy flow.
 */
public interface BcCmpListenter extends CMPListener {
}
