/*
 * React Native event that tells JS the view with the given id asked to close; it is sent as
 * topRequestClose with no payload.
 */
package zalsavel;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class RequestCloseEvent extends Event<RequestCloseEvent> {

  public RequestCloseEvent(int viewId) {
    super(viewId);
  }

  @Override
  public String getEventName() {
    return EVENT_NAME;
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
  }

  private static final String EVENT_NAME = "topRequestClose";
}
