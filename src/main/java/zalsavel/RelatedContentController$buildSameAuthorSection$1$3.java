package zalsavel;

import android.view.View;

/**
 * Same-author "see more" handler: loads 3 more.
 */
final class RelatedContentController$buildSameAuthorSection$1$3 implements View.OnClickListener {
    final MangaLoader loader;

    RelatedContentController$buildSameAuthorSection$1$3(MangaLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(View view) {
        loader.loadMore(3);
    }
}
