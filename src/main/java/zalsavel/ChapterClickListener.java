/*
 * Callback that receives a chapter's info when its list row is clicked.
 */
package zalsavel;

public interface ChapterClickListener {
    void onChapterClick(ChapterInfo2 chapterInfo);
}
