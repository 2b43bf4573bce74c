/*
 * React Native event reporting a view's finished text: dispatch sends a map with the view tag as
 * target and the text to JavaScript under the name topEndEditing.
 */
package zalsavel;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class EndEditingEvent extends Event<EndEditingEvent> {

    private String text;

    public EndEditingEvent(int viewId, String text) {
        super(viewId);
        this.text = text;
    }

    @Override
    public String getEventName() {
        return "topEndEditing";
    }

    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        int viewTag = getViewTag();
        WritableMap event = Arguments.createMap();
        event.putInt("target", getViewTag());
        event.putString("text", text);
        rctEventEmitter.receiveEvent(viewTag, "topEndEditing", event);
    }
}
