/*
 * Holds a mutable lifecycle state that starts at INITIALIZED and changes either when set directly
 * or when an event is mapped to a state.
 */
package com.q1.common.androidx.lifecycle.common;

/**
 * 保存生命周期状态，事件改变状态
 */
public class LifecycleRegistry extends Lifecycle {

    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State state) {
        this.state = state;
    }

    /**
     * ON_RESUME moves the state to RESUMED and ON_STOP moves it back to CREATED; every other state
     * is reached only through setCurrentState.
     */
    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_RESUME:
                setCurrentState(State.RESUMED);
                break;
            case ON_STOP:
                setCurrentState(State.CREATED);
                break;
        }
    }
}
