package zalsavel;

import android.view.View;

/**
 * Collection "see more" handler: loads 3 more.
 */
final class CollectionSeeMoreClickListener implements View.OnClickListener {
    final CollectionLoader loader;

    CollectionSeeMoreClickListener(CollectionLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(View view) {
        loader.loadMore(3);
    }
}
