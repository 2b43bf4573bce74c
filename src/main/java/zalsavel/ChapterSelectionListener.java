/*
 * Callback a chapter row fires when tapped, with its ids, position and range flag.
 */
package zalsavel;

public interface ChapterSelectionListener {
    void onChapterClicked(int mangaId, int chapterId, int position, boolean rangeMode);
}
