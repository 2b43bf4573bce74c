/*
 * Click handler that passes its fixed MangaListItem to MangaListItem.performMoreClick, ignoring
 * which view was clicked.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common_ui.manga.MangaListItem;

public final class MangaListItemClickListener implements View.OnClickListener {

    private final MangaListItem item;

    public MangaListItemClickListener(MangaListItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        MangaListItem.performMoreClick(item);
    }
}
