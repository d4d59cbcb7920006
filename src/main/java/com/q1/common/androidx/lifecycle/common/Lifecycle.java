/*
 * Abstract lifecycle whose current state is read through getCurrentState, with Event naming the
 * two events that can change that state.
 */
package com.q1.common.androidx.lifecycle.common;

/**
 * 生命周期
 */
public abstract class Lifecycle {

    public abstract State getCurrentState();

    public enum Event {
        ON_RESUME,
        ON_STOP
    }

    public enum State {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED
    }
}
