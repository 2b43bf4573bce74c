/*
 * Click handler that passes its fixed MangaThumbItem to MangaThumbItem.performMoreClick, ignoring
 * which view was clicked.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;

public final class MangaThumbClickListener implements View.OnClickListener {

    private final MangaThumbItem item;

    public MangaThumbClickListener(MangaThumbItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        MangaThumbItem.performMoreClick(item);
    }
}
