/*
 * Binds one news header to its adapter so that a trash request on that header is forwarded to the
 * adapter's listener.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.holders.HeaderViewHolder;

final class HeaderTrashCallback implements HeaderViewHolder.TrashClickListener {
    private final NewsAdapter adapter;
    private final NewsHeader item;

    public HeaderTrashCallback(NewsAdapter adapter, NewsHeader item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onTrashRequested() {
        NewsAdapter newsAdapter = this.adapter;
        NewsHeader newsHeader = this.item;
        // The listener is read when the request happens, not when this callback is created. With
        // no listener set, the request is dropped.
        if (newsAdapter.listener != null) {
            newsAdapter.listener.onTrash(newsHeader);
        }
    }
}
