/*
 * Tracks views by integer tag in a concurrent map of ViewState records and removes them on the UI
 * thread. Removing a tag drops its view recursively. Its manager is told of the drop unless the
 * entry is layout-only. Children that still have entries are dropped first, and every child is
 * detached from last to first. The entry is then removed and the view is handed back to the pool
 * registered for its context under the manager's name. prepareView asks the same pool registry to
 * prepare a view by name.
 */
package zalsavel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.fabric.jsi.EventEmitterWrapper;
import com.facebook.react.uimanager.RootViewManager;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;

import java.util.concurrent.ConcurrentHashMap;

public final class ViewStateRegistry {

    /**
     * Keys are view ids used as tags, and a missing tag makes getViewState throw
     * IllegalStateException.
     */
    public ConcurrentHashMap<Integer, ViewState> viewStates;
    public RootViewManager rootViewManager;
    public EventDispatcher eventDispatcher;
    public ViewPoolRegistry viewPoolRegistry;


    /**
     * Must run on the UI thread, and the view's id must already have an entry.
     */
    public void dropView(View viewToDrop) {
        UiThreadUtil.assertOnUiThread();
        
        int tag = viewToDrop.getId();
        ViewState viewState = getViewState(tag);
        ViewManager viewManager = viewState.manager;
        // Layout-only entries skip onDropViewInstance but are still detached, unregistered and
        // pooled.
        if (!viewState.isLayoutOnly && viewManager != null) {
            viewManager.onDropViewInstance(viewToDrop);
        }
        boolean isViewGroup = viewToDrop instanceof ViewGroup;
        if (isViewGroup && viewManager instanceof ViewGroupManager) {
            ViewGroup viewGroup = (ViewGroup) viewToDrop;
            ViewManager viewManager2 = viewState.manager;
            if (viewManager2 == null) {
                throw new IllegalStateException("Unable to find ViewManager");
            }
            ViewGroupManager<ViewGroup> viewGroupManager = (ViewGroupManager) viewManager2;
            // Counting down keeps the lower indices valid while children are removed; with three
            // children it removes index 2, then 1, then 0.
            for (int childCount = viewGroupManager.getChildCount(viewGroup) - 1; childCount >= 0; childCount--) {
                View child = viewGroupManager.getChildAt(viewGroup, childCount);
                // Children with no entry are detached without a recursive drop.
                if (((ViewState) viewStates.get(child.getId())) != null) {
                    dropView(child);
                }
                viewGroupManager.removeViewAt(viewGroup, childCount);
            }
        }
        viewStates.remove(tag);
        Context context = viewToDrop.getContext();
        ViewPoolRegistry viewPoolRegistry = this.viewPoolRegistry;
        // The view's Context must be a PropsMap, or this cast throws ClassCastException.
        PropsMap propsMap = (PropsMap) context;
        // This runs after the entry is removed, so a null manager leaves the view unregistered but
        // unpooled.
        if (viewManager == null) {
            throw new AssertionError();
        }

        String name = viewManager.getName();
        UiThreadUtil.assertOnUiThread();
        
        ViewPool viewPool = (ViewPool) viewPoolRegistry.getPool(propsMap).pools.get(name);
        // Views whose manager name has no pool in this context are not recycled.
        if (viewPool != null) {
            viewPool.release(viewToDrop);
        }
    }

    public ViewState getViewState(int tag) {
        ViewState viewState = (ViewState) viewStates.get(tag);
        if (viewState != null) {
            return viewState;
        }
        throw new IllegalStateException("Unable to find viewState for tag ".concat(String.valueOf(tag)));
    }

    public final void removeViewWithTag(int tag) {
        UiThreadUtil.assertOnUiThread();
        
        ViewState viewState = getViewState(tag);
        View view = viewState.view;
        // Entries with no view are only removed from the map.
        if (view != null) {
            dropView(view);
        } else {
            viewStates.remove(tag);
        }
    }
    
    public final void prepareView(PropsMap propsMap, String name) {
        ViewPoolRegistry viewPoolRegistry = this.viewPoolRegistry;
        UiThreadUtil.assertOnUiThread();
        viewPoolRegistry.getPool(propsMap).prepare(name, propsMap);
    }


    public static final class ViewState {

        final int tag;
        public final View view;
        public final boolean isLayoutOnly;
        public final ViewManager manager;

        public PropsHolder stateWrapper;

        public EventEmitterWrapper eventEmitter;

        public ReadableMap state;

        /**
         * The byte argument is ignored, and the state is created as not layout-only.
         */
        public ViewState(int tag, View view, ViewManager manager, byte d) {
            this(tag, view, manager);
        }

        private ViewState(int tag, View view, ViewManager manager) {
            this(tag, view, manager, false /* isLayoutOnly */);
        }

        /**
         * The byte argument is ignored.
         */
        public ViewState(int tag, View view, ViewManager manager, boolean isLayoutOnly, byte d) {
            this(tag, view, manager, isLayoutOnly);
        }

        private ViewState(
                int tag, View view, ViewManager manager, boolean isLayoutOnly) {
            this.tag = tag;
            this.view = view;
            this.isLayoutOnly = isLayoutOnly;
            this.manager = manager;
        }
    }

}
