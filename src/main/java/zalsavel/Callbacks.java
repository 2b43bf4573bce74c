/*
 * Groups two listener contracts: one delivers a collection of selected ids, the other brackets a
 * piece of work with start and finish calls.
 */
package zalsavel;

import java.util.Collection;

public interface Callbacks {

    /**
     * Delivers the selected ids.
     */
    interface SelectionCallback {
        void onSelected(Collection<Integer> ids);
    }

    interface ProgressCallback<T> {
        void onStarted();

        void onFinished();
    }
}
