/*
 * Abstract base for an ad slot that keeps a priority, requested and ready flags and a load
 * counter, and leaves its name, view, showing state and its load, start, close, refresh and
 * destroy steps to subclasses.
 */
package zalsavel;

import android.view.View;

public abstract class AbstractSlot implements AdVisibilityListener {

    protected int priority;
    public boolean requested;
    public boolean ready;
    public int loadCount;

    public final int getPriority() {
        return priority;
    }

    public boolean isRequested() {
        return requested;
    }

    public void resetRequested() {
        requested = false;
    }

    public boolean isReady() {
        return ready;
    }

    public abstract boolean isShowing();

    public abstract String getSlotName();

    public abstract View getSlotView();

    public final int getLoadCount() {
        return loadCount;
    }

    /**
     * Zeroes the counter only; the requested and ready flags are left untouched.
     */
    public final void resetLoadCount() {
        loadCount = 0;
    }

    public abstract void onLoad();

    public abstract void onStart();

    public abstract void onClose();

    public abstract void onRefresh();

    public abstract void onDestroy();
}
