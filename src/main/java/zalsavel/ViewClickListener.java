package zalsavel;

import android.view.View;

/**
 * Bridges item clicks. The plain click drops the View; the long click passes it on.
 */
public abstract class ViewClickListener implements ItemClickListener<MangaItem2> {

    public abstract void onItemClicked(MangaItem2 item);

    @Override
    public final void onItemClick(View v, MangaItem2 item) {
        onItemClicked(item);
    }

    public abstract void onItemLongClicked(View v, MangaItem2 item);

    @Override
    public final void onItemLongClick(View v, MangaItem2 item) {
        onItemLongClicked(v, item);
    }

}
