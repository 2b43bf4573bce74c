/*
 * Pull-to-refresh listener that calls ForYouFragment.refreshSections for the fragment it holds
 * whenever the SwipeRefreshLayout fires a refresh.
 */
package zalsavel;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;

public final class ForYouRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ForYouFragment fragment;

    public ForYouRefreshListener(ForYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        ForYouFragment.refreshSections(fragment);
    }
}
