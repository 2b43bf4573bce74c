/*
 * RecyclerView adapter for a mixed news list, in which each NewsItem is shown as a news row and
 * any other entry as a section header. getItemViewType picks type 1 or 0 by class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the entry back to
 * NewsItem or NewsHeader. Headers marked as news sections get a trash button whose request reaches
 * listener through HeaderTrashCallback. indexOfNews finds a news row by pid.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.news.holders.HeaderViewHolder;
import com.zalsavel.mangarock.android.screens_v3.news.holders.NewsViewHolder;

import java.util.List;

public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives trash requests from header rows. It may be null, in which case requests are
     * ignored.
     */
    public NewsTrashListener listener;
    /**
     * Entries shown in order. Every entry that is not a NewsItem must be a NewsHeader, because
     * binding casts it.
     */
    public List<NewsEntry> items;

    public NewsAdapter(List<NewsEntry> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only view types 0 and 1 occur, since getItemViewType returns nothing else.
        switch (viewType) {
            case 0: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_header_item, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            }
            case 1: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_news_item, parent, false);
                holder = new NewsViewHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (this.getItemViewType(position)) {
            case 0: {
                HeaderViewHolder headerItem = (HeaderViewHolder) holder;
                NewsHeader header = (NewsHeader) this.items.get(position);
                headerItem.mTextView.setText(header.title);
                // Only news-section headers show the trash button. Other headers clear the
                // callback, so a reused holder keeps no earlier header's callback.
                headerItem.mTrashButton.setVisibility(header.isNewsSection ?
                        View.VISIBLE : View.GONE);
                if (header.isNewsSection) {
                    headerItem.trashClickListener = new HeaderTrashCallback(this, header);
                } else {
                    headerItem.trashClickListener = null;
                }
                break;
            }
            case 1: {
                NewsViewHolder newsItem = (NewsViewHolder) holder;
                NewsItem item = (NewsItem) this.items.get(position);
                newsItem.mTitleTextView.setText(item.title);
                newsItem.mBodyTextView.setText(item.body);
                // Unread items show the new indicator. INVISIBLE keeps the indicator's space in
                // the layout when the item has been read.
                newsItem.mNewIndicator.setVisibility(item.read ?
                        View.INVISIBLE : View.VISIBLE);
                // The last item of a section shows the section divider instead of the item
                // divider.
                if (item.lastInSection) {
                    newsItem.mItemDivider.setVisibility(View.GONE);
                    newsItem.mSectionDivider.setVisibility(View.VISIBLE);
                } else {
                    newsItem.mItemDivider.setVisibility(View.VISIBLE);
                    newsItem.mSectionDivider.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return (this.items.get(position) instanceof NewsItem) ?
                1 : 0;
    }

    /**
     * Returns the position of the first NewsItem whose pid equals the given one, skipping headers.
     * Returns -1 when nothing matches or items is null.
     */
    public int indexOfNews(String pid) {
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); ++i) {
                final NewsEntry item = this.items.get(i);
                if (item instanceof NewsItem) {
                    if (((NewsItem) item).pid.equals(pid)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public interface NewsTrashListener {
        void onTrash(NewsHeader header);
    }


}
