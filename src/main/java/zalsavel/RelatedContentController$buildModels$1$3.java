package zalsavel;

import android.view.View;

/**
 * Best-to-read "see more" handler: loads 3 more.
 */
final class RelatedContentController$buildModels$1$3 implements View.OnClickListener {
    final TargetedMangaLoader loader;

    RelatedContentController$buildModels$1$3(TargetedMangaLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(View view) {
        loader.loadMore(3);
    }
}
