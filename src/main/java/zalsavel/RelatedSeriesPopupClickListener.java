package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;

/**
 * Installed through setOnLongClickListener on related-series rows. It shows the related-content
 * popup menu for this manga id, with "manga_info_related_serie" as its source tag.
 */
final class RelatedSeriesPopupClickListener implements View.OnClickListener {
    final Manga manga;
    final ArrayList list;
    final int index;
    final RelatedContentController owner;
    final EpoxyController controller;

    RelatedSeriesPopupClickListener(Manga manga, ArrayList list, int index, RelatedContentController owner, EpoxyController controller) {
        this.manga = manga;
        this.list = list;
        this.index = index;
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        MangaPopupMenu popupManager = owner.fragment.mMangaPopupManager;
        popupManager.showWithOptions(view, -1, manga.getId(), R.menu.popup_info_related_content,
                "manga_info_related_serie", false);
    }
}
