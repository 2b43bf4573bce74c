package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;

public final class NewsBooleanHandler implements Consumer2 {
    private final NewsFragment fragment;

    public NewsBooleanHandler(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object changed) {
        // Passes the emitted Boolean and the fragment to NewsFragment.onPidChanged.
        NewsFragment.onPidChanged(fragment, (Boolean) changed);
    }
}
