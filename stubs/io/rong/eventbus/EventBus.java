// Stand-in for RongCloud's event bus (part of IMKit, not served): it only lets the app run.
package io.rong.eventbus;

import java.util.HashSet;
import java.util.Set;

/** Keeps the set of registered subscribers; no events are posted here. */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final Set<Object> subscribers = new HashSet<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
