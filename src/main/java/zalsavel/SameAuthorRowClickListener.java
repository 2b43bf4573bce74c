package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

/**
 * Tap on a same-author row. It opens the manga's info screen by id, using the same tracking tag as
 * the popup.
 */
final class SameAuthorRowClickListener implements View.OnClickListener {
    final Manga manga;
    final RelatedContentController owner;
    final EpoxyController controller;

    SameAuthorRowClickListener(Manga manga, RelatedContentController owner, EpoxyController controller) {
        this.manga = manga;
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        RelatedContentController owner = this.owner;
        Manga manga = this.manga;
        RelatedContentController.startMangaInfoActivity(owner, manga.getId(), "manga_info_same_author");
    }
}
