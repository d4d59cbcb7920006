package com.q1.sdk.window.server.data;

/**
 * Data handed to a DialogApi dialog through syncData.
 */
public class DialogParam {
}
