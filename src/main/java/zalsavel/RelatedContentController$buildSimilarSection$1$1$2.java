package zalsavel;

import android.view.View;
import com.airbnb.epoxy.EpoxyController;

/**
 * Tap on a similar row. It opens the info screen for mid, tracked as "manga_info_similar",
 * matching the popup.
 */
final class RelatedContentController$buildSimilarSection$1$1$2 implements View.OnClickListener {
    final MangaInfo2 val$manga;
    final RelatedContentController val$owner;
    final EpoxyController val$controller;

    RelatedContentController$buildSimilarSection$1$1$2(MangaInfo2 manga, RelatedContentController owner, EpoxyController controller) {
        val$manga = manga;
        val$owner = owner;
        val$controller = controller;
    }

    @Override
    public final void onClick(View view) {
        RelatedContentController owner = val$owner;
        MangaInfo2 manga = val$manga;
        RelatedContentController.startMangaInfoActivity(owner, manga.mid, "manga_info_similar");
    }
}
