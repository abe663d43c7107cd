package com.dormevio.zhiyue.android.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/** Tells the registered screens that the app's data changed (a login, for one). One listener a screen class. */
public class EventBus {
    public interface Listener {
        void onDataChanged(Object data);
    }

    private static final EventBus INSTANCE = new EventBus();

    /**
     * Keyed by screen class, so registering a class again replaces its listener. The class keeps
     * its first place in the posting order.
     */
    private final Map<Class<?>, Listener> listeners = new LinkedHashMap<Class<?>, Listener>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Class<?> key, Listener listener) {
        listeners.put(key, listener);
    }

    public synchronized void unregister(Class<?> key) {
        listeners.remove(key);
    }

    /** Hands the data to every listener, on the caller's thread. */
    public void post(Object data) {
        Listener[] current;
        synchronized (this) {
            // A snapshot, so a listener may register or unregister during post. Listeners run
            // outside the lock.
            current = listeners.values().toArray(new Listener[0]);
        }
        for (Listener listener : current) {
            listener.onDataChanged(data);
        }
    }
}
