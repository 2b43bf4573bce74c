package zalsavel;

import android.view.View;

/**
 * Same-author "see more" handler: loads 3 more.
 */
final class SameAuthorSeeMoreClickListener implements View.OnClickListener {
    final MangaLoader loader;

    SameAuthorSeeMoreClickListener(MangaLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(View view) {
        loader.loadMore(3);
    }
}
