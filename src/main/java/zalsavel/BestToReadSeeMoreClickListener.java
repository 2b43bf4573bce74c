package zalsavel;

import android.view.View;

/**
 * Best-to-read "see more" handler: loads 3 more.
 */
final class BestToReadSeeMoreClickListener implements View.OnClickListener {
    final TargetedMangaLoader loader;

    BestToReadSeeMoreClickListener(TargetedMangaLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(View view) {
        loader.loadMore(3);
    }
}
