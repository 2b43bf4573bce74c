/*
 * Receives taps on a chapter row and on its more button.
 */
package zalsavel;

import android.view.View;

public interface DeleteChapterCallback {

    void onChapterClick(ChapterItem3 chapteritem, long l);

    void onMoreClick(View view, ChapterItem3 chapteritem);

}
