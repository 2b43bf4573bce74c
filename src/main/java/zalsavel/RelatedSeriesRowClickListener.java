package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;

/**
 * Tap on a related-series row. It opens that manga's info screen by id, tracked as
 * "manga_info_related_serie", the same tag the popup uses.
 */
final class RelatedSeriesRowClickListener implements View.OnClickListener {
    final Manga manga;
    final ArrayList list;
    final int index;
    final RelatedContentController owner;
    final EpoxyController controller;

    RelatedSeriesRowClickListener(Manga manga, ArrayList list, int index, RelatedContentController owner, EpoxyController controller) {
        this.manga = manga;
        this.list = list;
        this.index = index;
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        RelatedContentController.startMangaInfoActivity(owner, manga.getId(), "manga_info_related_serie");
    }
}
