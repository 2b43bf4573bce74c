/*
 * Splits the upload list by sourceType so that every batch holds a single kind. Type 71 goes into
 * the first list and all other types, null included, go into the second. Items keep their input
 * order within each list.
 */
package zalsavel;

import android.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class SplitFavoritesCallable implements Callable {
    final List favorites;

    @Override
    public final Object call() {
        ArrayList otherSourceItems = new ArrayList<>();
        ArrayList mrSourceItems = new ArrayList<>();
        for (RecentItem favorite : (List<RecentItem>) favorites) {
            Number sourceType = favorite.sourceType;
            if (sourceType != null && sourceType.intValue() == 71) {
                otherSourceItems.add(favorite);
            } else {
                mrSourceItems.add(favorite);
            }
        }
        return new Pair<>(otherSourceItems, mrSourceItems);
    }

    SplitFavoritesCallable(List list) {
        this.favorites = list;
    }
}
