package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;

/**
 * Tap on a related-series row. It opens that manga's info screen by id, tracked as
 * "manga_info_related_serie", the same tag the popup uses.
 */
final class RelatedContentController$buildRelatedSection$2$1$2 implements View.OnClickListener {
    final Manga val$manga;
    final ArrayList val$list;
    final int val$index;
    final RelatedContentController val$owner;
    final EpoxyController val$controller;

    RelatedContentController$buildRelatedSection$2$1$2(Manga manga, ArrayList list, int index, RelatedContentController owner, EpoxyController controller) {
        val$manga = manga;
        val$list = list;
        val$index = index;
        val$owner = owner;
        val$controller = controller;
    }

    @Override
    public final void onClick(View view) {
        RelatedContentController.startMangaInfoActivity(val$owner, val$manga.getId(), "manga_info_related_serie");
    }
}
