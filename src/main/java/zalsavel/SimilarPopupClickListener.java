package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.app.R;

/**
 * Long-press handler for similar rows. MangaInfo2 carries the id in mid, which the popup receives,
 * tracked as "manga_info_similar".
 */
final class SimilarPopupClickListener implements View.OnClickListener {
    final MangaInfo2 manga;
    final RelatedContentController owner;
    final EpoxyController controller;

    SimilarPopupClickListener(MangaInfo2 manga, RelatedContentController owner, EpoxyController controller) {
        this.manga = manga;
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        MangaPopupMenu popupManager = owner.fragment.mMangaPopupManager;
        MangaInfo2 manga = this.manga;
        popupManager.showWithOptions(view, -1, manga.mid, R.menu.popup_info_related_content,
                "manga_info_similar", false);
    }
}
