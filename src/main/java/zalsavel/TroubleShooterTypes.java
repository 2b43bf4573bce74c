/*
 * Groups the state enum and the two callback interfaces used by the trouble-shooter screen.
 */
package zalsavel;

public final class TroubleShooterTypes {

    /**
     * PageStateCallback acts on every value except NONE.
     */
    public enum TroubleShooterState {
        NONE,
        LOADING_MANGA,
        PICK_CHAPTER,
        CONFIRM_CHAPTER,
        PREPARE_DATA,
    }

    public interface ChapterPickListener {
        void onChapterPicked(SelectionEntry entry);
    }

    /**
     * AdapterItemRemover implements this and treats the position as a row, removing list entry
     * position minus one.
     */
    public interface ItemRemoveListener {
        void onItemRemoved(int position);
    }
}
