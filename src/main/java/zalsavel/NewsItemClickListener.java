/*
 * Forwards a tap on a recycler row to the fragment's static onItemClick handler. It passes the
 * recycler, the position and the tapped view, along with the fragment fixed at construction.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;

public final class NewsItemClickListener implements RecyclerItemListener.ItemClickListener {
    private final NewsFragment fragment;

    public NewsItemClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position, View view) {
        NewsFragment.onItemClick(fragment, recyclerView, position, view);
    }
}
