package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

/**
 * Click handler for a best-to-read row. It opens that manga's info screen by mid, tagged
 * "manga_info_read_next" for location tracking.
 */
final class RelatedContentController$buildModels$$inlined$forEachIndexed$lambda$1 implements View.OnClickListener {
    final TargetedManga val$manga;
    final RelatedContentController val$owner;
    final EpoxyController val$controller;

    RelatedContentController$buildModels$$inlined$forEachIndexed$lambda$1(TargetedManga manga, RelatedContentController owner, EpoxyController controller) {
        val$manga = manga;
        val$owner = owner;
        val$controller = controller;
    }

    @Override
    public final void onClick(View view) {
        RelatedContentController.startMangaInfoActivity(val$owner, val$manga.mid, "manga_info_read_next");
    }
}
