package com.ixlero.thewestral.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * The one event bus of the app. Every screen registers on, posts to and unregisters from the bus
 * returned here.
 */
public class GlobalBus {
    private static EventBus sBus;

    public static synchronized EventBus getBus() {
        if (sBus == null) {
            sBus = EventBus.getDefault();
        }
        return sBus;
    }
}
