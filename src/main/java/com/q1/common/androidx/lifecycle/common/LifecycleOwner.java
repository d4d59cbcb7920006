/*
 * Implemented by any object that exposes a Lifecycle for others to query.
 */
package com.q1.common.androidx.lifecycle.common;

public interface LifecycleOwner {

    Lifecycle getLifecycle();
}
