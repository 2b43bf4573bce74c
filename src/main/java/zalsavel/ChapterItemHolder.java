/*
 * View holder for one chapter row. It binds a ChapterInfo2 onto the chapter list item view and
 * sets the row's name, status flags and locked-warning icon. Clicks on the row go to whatever
 * ChapterClickListener is stored in listener2 at the moment of the click.
 */
package zalsavel;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.chapter.ChapterListItem;
import kotlin.jvm.internal.Intrinsics;

public final class ChapterItemHolder extends SelectableViewHolder<View.OnClickListener> {
    /**
     * Assigned by the controller after construction; when it is null, clicks do nothing.
     */
    public ChapterClickListener listener2;
    private ChapterListItem chapterListItem;

    public ChapterItemHolder(View view) {
        super(view);
        // The Kotlin null checks throw if the view is null or has no chapter_list_item child.
        Intrinsics.checkParameterIsNotNull(view, "holderView");
        view.setClickable(true);
        View findViewById = view.findViewById(R.id.chapter_list_item);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "holderView.findViewById(R.id.chapter_list_item)");
        this.chapterListItem = (ChapterListItem) findViewById;
    }

    @Override
    public final void bindItem(Object item, boolean selectionMode, boolean selected) {
        // Items of any other type leave the row as it was last bound.
        if (item instanceof ChapterInfo2) {
            this.chapterListItem.setChapterName((CharSequence) ((ChapterInfo2) item).chapterName);
            // The new-chapter flag comes from isDownloaded, and the unread flag is the negation of
            // isRead.
            this.chapterListItem.setIsNewChapter(((ChapterInfo2) item).isDownloaded);
            this.chapterListItem.setUnreadChapter(!((ChapterInfo2) item).isRead);
            this.chapterListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Read at click time rather than bind time, so a listener assigned after
                    // binding is still used.
                    ChapterClickListener clickListener = ChapterItemHolder.this.listener2;
                    if (clickListener != null) {
                        clickListener.onChapterClick((ChapterInfo2) item);
                    }
                }
            });
            if (((ChapterInfo2) item).isLocked) {
                // Show the warning icon at the end of the chapter title
                ChapterListItem listItem = this.chapterListItem;
                listItem.chapterName.setCompoundDrawablePadding(listItem.getResources()
                        .getDimensionPixelOffset(com.zalsavel.mangarock.android.common_ui.R.dimen.common_8dp));
                listItem.chapterName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(listItem.getContext(),
                        com.zalsavel.mangarock.android.common_ui.R.drawable.vector_ic_force_used_warning), null);
            } else {
                // Clearing the padding and drawables matters because the same holder can be
                // rebound to an unlocked chapter after a locked one; otherwise the warning icon
                // would remain.
                ChapterListItem listItem = this.chapterListItem;
                listItem.chapterName.setCompoundDrawablePadding(0);
                listItem.chapterName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }
}
