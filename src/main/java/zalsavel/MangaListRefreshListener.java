package zalsavel;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaListFragment;

/**
 * Pull-to-refresh on the old list screen: drops the cursor and loads again.
 */
public final class MangaListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final BaseMangaListFragment fragment;

    public MangaListRefreshListener(BaseMangaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
