/*
 * Applies a new props map to an existing view on the UI thread. It looks up the view state by tag,
 * stores the props wrapped in a ReactStylesDiffMap as the current props, and passes them to the
 * view's ViewManager. A null props map makes execute do nothing.
 */
package zalsavel;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ViewManager;

public final class UpdatePropsMountItem implements MountItem {
  private final int tag;
  private final ReadableMap props;

  public UpdatePropsMountItem(int tag, ReadableMap props) {
    this.tag = tag;
    this.props = props;
  }

  @Override
  public void execute(ViewStateRegistry viewStateRegistry) {
    final int tag = this.tag;
    final ReadableMap props = this.props;
    if (props != null) {
      UiThreadUtil.assertOnUiThread();
      ViewStateRegistry.ViewState viewState = viewStateRegistry.getViewState(tag);
      // Current props are replaced before the view and manager checks, so they stay stored even if
      // one of those checks then throws.
      viewState.currentProps = new ReactStylesDiffMap(props);
      View view = viewState.view;
      if (view == null) {
        throw new IllegalStateException("Unable to find view for tag " + tag);
      }
      ViewManager viewManager = viewState.manager;
      if (viewManager == null) {
        throw new AssertionError();
      }
      viewManager.updateProperties(view, viewState.currentProps);
    }
  }

  @Override
  public String toString() {
    return "UpdatePropsMountItem [" + tag + "] - props: " + props;
  }
}
