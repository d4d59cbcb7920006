package com.q1.sdk.window.ui.manager;

/**
 * Key of a window shown through UIManager.
 */
public interface UIWindow {
}
