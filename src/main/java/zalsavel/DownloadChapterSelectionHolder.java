/*
 * Binds a ChapterItem2 onto a reused DownloadingChapterView row. It sets the selection mode from
 * the item's ascending flag, maps the status code to a chapter state and resets the row's extra
 * controls. It stores the adapter position on the item. Each bind attaches a new click listener,
 * and a tap routes through handleItemClick to the selection listener.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.download.DownloadingChapterView;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionHolder;

public final class DownloadChapterSelectionHolder extends BaseChapterListSelectionHolder {
    /**
     * The root item view itself, so every update in bindItem goes straight to the row widget.
     */
    private DownloadingChapterView chapterView;

    public DownloadChapterSelectionHolder(View view) {
        super(view);
        // The holder only works with a DownloadingChapterView root, and any other layout throws
        // ClassCastException here.
        this.chapterView = (DownloadingChapterView) view;
    }

    @Override
    public final boolean shouldInjectViews() {
        // Returns false, so the base holder is told not to inject views, and this holder reaches
        // its parts through chapterView.
        return false;
    }

    @Override
    public final void bindItem(Object item, boolean selectionMode, boolean checked) {
        // Items of any other type are not bound, so the row keeps whatever a previous bind left on
        // it.
        if (item instanceof ChapterItem2) {
            ChapterItem2 chapter = (ChapterItem2) item;
            // The position is written onto the item so the click path can report it without
            // looking it up again.
            chapter.position = this.getAdapterPosition();
            // When this flag is true the row uses range selection and hides its checkbox, and when
            // it is false it uses multiple selection and hides the range marker.
            boolean rangeSelected = chapter.ascending;
            if (rangeSelected) {
                this.chapterView.setSelectionMode(SelectionMode.RANGE);
                this.chapterView.setCheckBoxVisible(false);
            } else {
                this.chapterView.setSelectionMode(SelectionMode.MULTIPLE);
                this.chapterView.setRangeVisible(false);
            }

            Context context = this.itemView.getContext();
            // Only the downloading, failed and queuing states get a label string, while the other
            // known codes pass null.
            switch (chapter.status) {
                case 10:
                    this.chapterView.setChapterState(DownloadingChapterView.ChapterState.DOWNLOADING, context.getString(R.string.download_downloading_item_Downloading));
                    break;
                case 12:
                    this.chapterView.setChapterState(DownloadingChapterView.ChapterState.FAILED, context.getString(R.string.download_state_failed));
                    break;
                case 20:
                    this.chapterView.setChapterState(DownloadingChapterView.ChapterState.UNREAD, null);
                    break;
                case 21:
                    this.chapterView.setChapterState(DownloadingChapterView.ChapterState.READ, null);
                    break;
                case 22:
                    this.chapterView.setChapterState(DownloadingChapterView.ChapterState.WAIT_DELETE, null);
                    break;
                case 31:
                    this.chapterView.setChapterState(DownloadingChapterView.ChapterState.QUEUING, context.getString(R.string.download_downloading_item_Queuing));
                    break;
                // Any other status code leaves the state that the reused view last showed.
                default:
                    break;
            }

            // These are reset on every bind because views are reused, and the
            // trash click listener is cleared.
            this.chapterView.progressBar.setVisibility(View.GONE);
            // The more button is hidden on every bind and the trash click listener is cleared.
            this.chapterView.setVisibleButtonMore(false);
            this.chapterView.setOnTrashIconClickListener(null);
            this.chapterView.setCheck(checked);
            this.chapterView.setChapterName(chapter.title);
            this.chapterView.setNewChapter(chapter.selected);
            // A new listener is made on each bind and captures this chapter and its flag, so a
            // reused view reports only the item bound last.
            this.chapterView.setOnClickListener(new ChapterItemClickListener2(this, chapter, rangeSelected));
        }
    }

    // Called from the item's click listener
    static void handleItemClick(DownloadChapterSelectionHolder holder, ChapterItem2 chapter, boolean rangeSelected, View view) {
        // Reports the mangaId, the chapterId, the position stored at bind time and the range flag
        // to the holder's selection listener.
        holder.selectionListener.onChapterClicked(chapter.mangaId, chapter.chapterId, chapter.position, rangeSelected);
    }
}
