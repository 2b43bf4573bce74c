package zalsavel;

import android.view.View;

/**
 * Bridges item clicks. The plain click drops the View; the long click passes it on.
 */
public abstract class ViewClickListener implements ItemClickListener {

    public abstract void onItemClicked(MangaItem2 item);

    @Override
    public final void onItemClick(View v, Object item) {
        onItemClicked((MangaItem2) item);
    }

    public abstract void onItemLongClicked(View v, MangaItem2 item);

    @Override
    public final void onItemLongClick(View v, Object item) {
        onItemLongClicked(v, (MangaItem2) item);
    }

}
