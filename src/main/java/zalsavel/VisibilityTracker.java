/*
 * Tracks whether a view is effectively visible from its view visibility, its window visibility and
 * a shown flag, each kept as a boolean in a map. setState updates one input and recomputes the
 * combined isViewVisible.
 */
package zalsavel;

import android.view.View;

import java.util.HashMap;

public final class VisibilityTracker {
    int viewVisibility = View.INVISIBLE;
    int windowVisibility = View.INVISIBLE;
    /**
     * The instance initializer runs after the two int fields are set, so isVisible and
     * isWindowVisible start false, since INVISIBLE is not VISIBLE.
     */
    HashMap<String, Boolean> states = new HashMap<String, Boolean>() {{
        put("isVisible", viewVisibility == View.VISIBLE);
        put("isWindowVisible", windowVisibility == View.VISIBLE);
        put("isShown", false);
        put("isViewVisible", false);
    }};

    VisibilityTracker() {
    }

    /**
     * For example, setState("isVisible", View.VISIBLE, true) with the window still invisible
     * leaves isViewVisible false. isShown is overwritten on every call, so passing "isShown" or
     * "isViewVisible" as the key is overridden by the later puts.
     */
    final public void setState(String viewOrWindow, int visibility, boolean isShown) {
        // Only keys already present in the map are updated
        if (states.containsKey(viewOrWindow)) {
            states.put(viewOrWindow, visibility == View.VISIBLE);
        }
        states.put("isShown", isShown);
        // isViewVisible is shown AND view visible AND window visible
        boolean isViewVisible = states.get("isWindowVisible") && states.get("isVisible");
        isViewVisible = isViewVisible && states.get("isShown");
        states.put("isViewVisible", isViewVisible);
    }
}
