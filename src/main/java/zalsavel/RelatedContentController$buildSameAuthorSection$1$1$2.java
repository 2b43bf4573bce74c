package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

/**
 * Tap on a same-author row. It opens the manga's info screen by id, using the same tracking tag as
 * the popup.
 */
final class RelatedContentController$buildSameAuthorSection$1$1$2 implements View.OnClickListener {
    final Manga val$manga;
    final RelatedContentController val$owner;
    final EpoxyController val$controller;

    RelatedContentController$buildSameAuthorSection$1$1$2(Manga manga, RelatedContentController owner, EpoxyController controller) {
        val$manga = manga;
        val$owner = owner;
        val$controller = controller;
    }

    @Override
    public final void onClick(View view) {
        RelatedContentController owner = val$owner;
        Manga manga = val$manga;
        RelatedContentController.startMangaInfoActivity(owner, manga.getId(), "manga_info_same_author");
    }
}
