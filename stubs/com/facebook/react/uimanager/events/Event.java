// Stand-in for React Native (no JS engine here): one event from a native view, handed to JS through
// an RCTEventEmitter (which here only records it).
package com.facebook.react.uimanager.events;

public abstract class Event<T extends Event> {
    private final int viewTag;

    protected Event(int viewTag) {
        this.viewTag = viewTag;
    }

    public final int getViewTag() {
        return viewTag;
    }

    public abstract String getEventName();

    /** Whether a newer event of the same name and view may replace this one before it is sent. */
    public boolean canCoalesce() {
        return true;
    }

    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
