package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.manga_listing.MangaListingActivity;

import java.util.ArrayList;

/**
 * "View all" handler for similar manga. It opens a listing screen with the collected ids instead
 * of loading more rows in place.
 */
final class SimilarViewAllClickListener implements View.OnClickListener {
    final CountLoader loader;
    final RelatedContentController owner;
    final EpoxyController controller;

    SimilarViewAllClickListener(CountLoader loader, RelatedContentController owner, EpoxyController controller) {
        this.loader = loader;
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // collect the ids of every similar manga for the listing screen
        ArrayList<Integer> list = new ArrayList<>();
        // Reads allItems rather than the results shown as rows. Every item must be a MangaInfo2,
        // or the cast throws.
        for (Object item : loader.ids) {
            MangaInfo2 manga = (MangaInfo2) item;
            list.add(manga.mid);
        }
        // The listing title reuses the section header string, so both screens show the same
        // heading.
        view.getContext()
                .startActivity(MangaListingActivity.createIntent(view.getContext(), list,
                owner.getString(R.string.manga_info_in_similar_manga),
                "manga_info_similar", "manga_info"));
    }
}
