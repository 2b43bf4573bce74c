/*
 * Declares two callback contracts: one receives a collection of integer ids, and the other reports
 * success or failure.
 */
package zalsavel;

import java.util.Collection;

public interface FavoriteCallbacks {

    public interface SelectionListener {
        void onSelectionChanged(Collection<Integer> collection);
    }

    public interface ViewCallbacks<T> {
        void onError();

        void onSuccess();
    }
}
