package zalsavel;

import java.util.Collection;

/**
 * The recent list's edit screen: the presenter deletes the selected ids and reports back to the
 * view.
 */
public interface EditRecentContract {

    interface View {
        void onDeleteSuccess();

        void onDeleteFailure();
    }

    interface Presenter {
        /** Deletes the recent entries with these ids; null deletes nothing. */
        void deleteSelection(Collection<Integer> ids);
    }
}
