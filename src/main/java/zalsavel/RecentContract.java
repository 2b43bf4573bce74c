/*
 * Listener contracts for the recent screen: one reports a selected position, the other reports
 * cancel and manga-removed events.
 */
package zalsavel;

public interface RecentContract {

    interface IntSelectionListener {
        void onSelected(int pos);
    }

    interface ActionListener {
        void onCancel();

        void onMangaRemoved();
    }
}
