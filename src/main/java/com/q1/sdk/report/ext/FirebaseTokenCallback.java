/*
 * Supplies a Firebase token on demand to the holder of the callback.
 */
package com.q1.sdk.report.ext;

public interface FirebaseTokenCallback {

    String getFirebaseToken();
}
