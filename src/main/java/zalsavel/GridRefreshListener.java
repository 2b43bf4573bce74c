package zalsavel;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaGridFragment;

/**
 * Pull-to-refresh on the old grid screen: drops the cursor and loads again.
 */
public final class GridRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final BaseMangaGridFragment fragment;

    public GridRefreshListener(BaseMangaGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onRefreshRequested();
    }
}
