/*
 * Callbacks a chapter selection screen implements for showing progress, toggling select-all and
 * completing.
 */
package zalsavel;

public interface ChapterSelectionCallbacks
{
    public abstract void showProgress(int i);

    public abstract void onSelectAllToggled(boolean flag);

    public abstract void complete();

    public abstract void dismissProgress();
}
