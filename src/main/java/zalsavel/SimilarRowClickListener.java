package zalsavel;

import android.view.View;
import com.airbnb.epoxy.EpoxyController;

/**
 * Tap on a similar row. It opens the info screen for mid, tracked as "manga_info_similar",
 * matching the popup.
 */
final class SimilarRowClickListener implements View.OnClickListener {
    final MangaInfo2 manga;
    final RelatedContentController owner;
    final EpoxyController controller;

    SimilarRowClickListener(MangaInfo2 manga, RelatedContentController owner, EpoxyController controller) {
        this.manga = manga;
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        RelatedContentController owner = this.owner;
        MangaInfo2 manga = this.manga;
        RelatedContentController.startMangaInfoActivity(owner, manga.mid, "manga_info_similar");
    }
}
