package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

/**
 * Installed as the long-press listener on same-author rows. It shows the related-content popup for
 * this manga id, tracked as "manga_info_same_author".
 */
final class SameAuthorPopupClickListener implements View.OnClickListener {
    final Manga manga;
    final RelatedContentController owner;
    final EpoxyController controller;

    SameAuthorPopupClickListener(Manga manga, RelatedContentController owner, EpoxyController controller) {
        this.manga = manga;
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        MangaPopupMenu popupManager = owner.fragment.mMangaPopupManager;
        Manga manga = this.manga;
        popupManager.showWithOptions(view, -1, manga.getId(), R.menu.popup_info_related_content,
                "manga_info_same_author", false);
    }
}
