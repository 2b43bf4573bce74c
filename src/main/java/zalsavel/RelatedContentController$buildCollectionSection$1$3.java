package zalsavel;

import android.view.View;

/**
 * Collection "see more" handler: loads 3 more.
 */
final class RelatedContentController$buildCollectionSection$1$3 implements View.OnClickListener {
    final CollectionLoader loader;

    RelatedContentController$buildCollectionSection$1$3(CollectionLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(View view) {
        loader.loadMore(3);
    }
}
