package com.fenleno.jicaolibrary.manager;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: subscribers mark their handlers with {@code @Subscribe}. */
public class EventBusManager {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
