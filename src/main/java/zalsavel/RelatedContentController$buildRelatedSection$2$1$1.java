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
final class RelatedContentController$buildRelatedSection$2$1$1 implements View.OnClickListener {
    final Manga val$manga;
    final ArrayList val$list;
    final int val$index;
    final RelatedContentController val$owner;
    final EpoxyController val$controller;

    RelatedContentController$buildRelatedSection$2$1$1(Manga manga, ArrayList list, int index, RelatedContentController owner, EpoxyController controller) {
        val$manga = manga;
        val$list = list;
        val$index = index;
        val$owner = owner;
        val$controller = controller;
    }

    @Override
    public final void onClick(View view) {
        MangaPopupMenu popupManager = val$owner.fragment.mMangaPopupManager;
        popupManager.showWithOptions(view, -1, val$manga.getId(), R.menu.popup_info_related_content,
                "manga_info_related_serie", false);
    }
}
