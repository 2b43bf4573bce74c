package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

/**
 * Click handler for a best-to-read row. It opens that manga's info screen by mid, tagged
 * "manga_info_read_next" for location tracking.
 */
final class BestToReadRowClickListener implements View.OnClickListener {
    final TargetedManga manga;
    final RelatedContentController owner;
    final EpoxyController controller;

    BestToReadRowClickListener(TargetedManga manga, RelatedContentController owner, EpoxyController controller) {
        this.manga = manga;
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        RelatedContentController.startMangaInfoActivity(owner, manga.mid, "manga_info_read_next");
    }
}
