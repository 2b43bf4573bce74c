/*
 * Wraps the activity's adapter refresh as a Runnable so it can be posted or passed as a callback.
 * Each run targets the same activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.search.filter_result.FilterActivity;

public final class FilterActivityResetRunnable implements Runnable {
    private final FilterActivity activity;

    public FilterActivityResetRunnable(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FilterActivity.refreshAdapter(activity);
    }
}
