/*
 * Mount operation that, on the UI thread, builds a native view for a component through the
 * registry's view pool and gives it the tag as its Android id. It then records the view and its
 * view manager in the registry's viewStates under that tag. With skipCreate set, it registers a
 * state whose view and manager are both null, keeping an entry for the tag without building a
 * view.
 */
package zalsavel;

import android.view.View;

import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.ViewManager;

public final class CreateViewMountItem implements MountItem {

  private final int viewTag;
  private final ViewContext props;
  private final String componentName;
  private final boolean skipCreate;

  public CreateViewMountItem(ViewContext props,
      String componentName, int viewTag, boolean skipCreate) {
    this.viewTag = viewTag;
    this.props = props;
    this.componentName = componentName;
    this.skipCreate = skipCreate;
  }

  @Override public final void execute(ViewStateRegistry registry) {
    ViewContext props = this.props;
    String componentName = this.componentName;
    int viewTag = this.viewTag;
    boolean skipCreate = this.skipCreate;
    // Throws when called off the UI thread, because Android views must be created and touched
    // there.
    UiThreadUtil.assertOnUiThread();

    View view = null;
    ViewManager viewManager = null;
    if (!skipCreate) {
      viewManager = registry.eventDispatcher.getViewManager(componentName);
      view = registry.viewPoolRegistry.createView(componentName, props);
      view.setId(viewTag);
    }
    ViewStateRegistry.ViewState viewState = new ViewStateRegistry.ViewState(viewTag, view, viewManager);
    // Keyed by viewTag, the same value set as the view's id.
    registry.viewStates.put(viewTag, viewState);
  }

  @Override public final String toString() {
    return "CreateMountItem" + " [" + viewTag + "] " + componentName;
  }
}
