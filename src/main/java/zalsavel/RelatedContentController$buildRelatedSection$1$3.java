package zalsavel;

import android.view.View;

/**
 * Related-series "see more" handler: loads 3 more.
 */
final class RelatedContentController$buildRelatedSection$1$3 implements View.OnClickListener {
    final AuthorMangaLoader loader;

    RelatedContentController$buildRelatedSection$1$3(AuthorMangaLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(View view) {
        loader.loadMore(3);
    }
}
