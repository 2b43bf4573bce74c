/*
 * Cycles a filter toggle through three states on each click, then reports the new state to a
 * listener, with 0 as the second argument.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common_ui.component.FilterToggle;

final class FilterToggleClickListener implements View.OnClickListener {
    private final FilterToggle toggle;
    private final FilterToggle.OnToggleListener listener;

    public FilterToggleClickListener(FilterToggle toggle, FilterToggle.OnToggleListener listener) {
        this.toggle = toggle;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        FilterToggle toggle = this.toggle;
        FilterToggle.OnToggleListener listener = this.listener;
        // -1 becomes 0, 1 becomes -1, and any other value such as 0 becomes 1. Repeated taps
        // therefore go 0, 1, -1, 0.
        switch (toggle.state) {
            case -1:
                toggle.setFilterState(0);
                break;
            default:
                toggle.setFilterState(1);
                break;
            case 1:
                toggle.setFilterState(-1);
                break;
        }
        // The state is read after the change, so the listener receives the new value.
        listener.onToggle(toggle, 0, toggle.state);
    }
}
