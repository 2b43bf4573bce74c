/*
 * Contract for a prioritized ad slot that can load, report readiness or expiry, resume, and supply
 * a view for each orientation.
 */
package zalsavel;

import android.view.View;

public interface AdSlot extends AdVisibilityListener {

    void setListener(AdView2 listener);

    int getPriority();

    void load();

    boolean isReady();

    boolean isExpired();

    void resume();

    View getViewForOrientation(boolean isPortrait, int sidePadding);
}
