package zalsavel;

import android.view.View;

/**
 * Related-series "see more" handler: loads 3 more.
 */
final class RelatedSeriesSeeMoreClickListener implements View.OnClickListener {
    final AuthorMangaLoader loader;

    RelatedSeriesSeeMoreClickListener(AuthorMangaLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(View view) {
        loader.loadMore(3);
    }
}
