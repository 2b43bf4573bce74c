/*
 * Wraps the activity's fragment refresh as a Runnable so it can be posted or passed as a callback.
 * Each run refreshes the same activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter_result.FilterActivity;

public final class FilterActivityLoadRunnable implements Runnable {
    private final FilterActivity activity;

    public FilterActivityLoadRunnable(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FilterActivity.refreshFragment(activity);
    }
}
