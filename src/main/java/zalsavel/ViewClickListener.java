package zalsavel;

import android.view.View;

/**
 * Bridges item clicks. The items report a tap on the row as onItemLongClick (open, the View
 * dropped) and a tap on their more button as onItemClick (the popup, anchored on that View).
 */
public abstract class ViewClickListener implements ItemClickListener {

    public abstract void onItemClicked(MangaItem2 item);

    @Override
    public final void onItemClick(View v, Object item) {
        onItemLongClicked(v, (MangaItem2) item);
    }

    public abstract void onItemLongClicked(View v, MangaItem2 item);

    @Override
    public final void onItemLongClick(View v, Object item) {
        onItemClicked((MangaItem2) item);
    }

}
