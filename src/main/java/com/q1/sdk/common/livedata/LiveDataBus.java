/*
 * Process-wide bus of named channels. Each channel delivers values and replays its last value on
 * the main thread, so it can be fed from any thread.
 */
package com.q1.sdk.common.livedata;

import android.os.Handler;
import android.os.Looper;

import com.q1.common.androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 全局消息总线，同一个通道名得到同一个通道
 * <p>
 * 通道保存最后一个值，后注册的观察者也会收到；值在主线程分发
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, BusChannel<Object>> channels = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusChannel<T> with(String key, Class<T> type) {
        // Synchronized so that concurrent first calls for one key create a single channel. The
        // type argument only drives the unchecked cast.
        BusChannel<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new BusChannel<>();
            channels.put(key, channel);
        }
        return (BusChannel<T>) channel;
    }

    public static class BusChannel<T> {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();
        private boolean hasValue;
        private T value;

        public void observeForever(final Observer<T> observer) {
            observers.add(observer);
            // The replay is posted rather than run inline, so hasValue and value are read only on
            // the main thread, which is where postValue writes them.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (hasValue) {
                        observer.onChanged(value);
                    }
                }
            });
        }

        public void postValue(final T t) {
            // Both fields are written inside the main-thread runnable, so callers on any thread do
            // not race on them. Observers run in registration order. The copy-on-write list allows
            // observeForever to add observers during delivery.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    value = t;
                    hasValue = true;
                    for (Observer<T> observer : observers) {
                        observer.onChanged(t);
                    }
                }
            });
        }
    }
}
