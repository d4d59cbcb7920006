package com.q1.sdk.window.server;

public final class R {
	private R() {
	}
}
