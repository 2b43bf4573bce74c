/*
 * React Native event sent to JS as topShow for the view with the given id, with no payload.
 */
package zalsavel;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class ShowEvent extends Event<ShowEvent> {

  public ShowEvent(int viewId){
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

  private static final String EVENT_NAME = "topShow";
}
