package com.dormevio.zhiyue.android.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the app's events to the listeners registered for them. */
public class EventBus {
    public interface Listener {
        void onDataChanged(Object data);
    }

    private static final EventBus INSTANCE = new EventBus();

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void post(Object event) {
        for (Listener listener : listeners) {
            listener.onDataChanged(event);
        }
    }
}
