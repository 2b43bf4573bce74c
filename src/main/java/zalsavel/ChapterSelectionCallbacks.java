package zalsavel;

/**
 * Notifications for selection count, select-all, end and clear events.
 */
public interface ChapterSelectionCallbacks
{
    public abstract void onSelectionCountChanged(int i);

    public abstract void onSelectAllToggled(boolean flag);

    public abstract void onSelectionEnded();

    public abstract void onSelectionCleared();
}
