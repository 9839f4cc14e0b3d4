/*
 * Thin wrappers over the default EventBus instance. Events are posted to it, and registration and
 * unregistration check the current state first, so repeated calls do nothing.
 */
package com.tools.screenshot.utils;

import org.greenrobot.eventbus.EventBus;

public final class EventBusUtils {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Registers the subscriber once; a second call is ignored.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Unregistering a subscriber that isn't registered does nothing.
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
