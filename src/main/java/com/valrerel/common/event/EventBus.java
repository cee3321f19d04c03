package com.valrerel.common.event;

/** The app's bus: greenrobot EventBus (public onEvent(X) subscribers, event supertypes and interfaces matched). */
public class EventBus extends de.greenrobot.event.EventBus {
    /**
     * Created at class load. getDefault always returns this one instance.
     */
    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }
}
