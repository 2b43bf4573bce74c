/*
 * A deprecated vertical row that shows a chapter's name and its download progress. One integer
 * drives both a percentage label and a progress bar. The constructor inflates a merge layout into
 * the row itself and caches the three child views, so each setter only forwards its value to them.
 */
package com.zalsavel.mangarock.android.common_ui.chapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;

@Deprecated
public class ChapterDownloadItem extends LinearLayout {

    private TextView nameView;
    private TextView percentageView;
    private ProgressBar progressBar;

    public ChapterDownloadItem(Context context) {
        this(context, null);
    }

    public ChapterDownloadItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChapterDownloadItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.merge_chapter_download_item, this);
        // Vertical padding comes from the 16dp dimension and horizontal padding from the 12dp one,
        // both converted to whole pixels.
        int padding = getResources().getDimensionPixelSize(R.dimen.common_16dp);
        int paddingX = getResources().getDimensionPixelSize(R.dimen.common_12dp);
        setPadding(paddingX, padding, paddingX, padding);

        nameView = (TextView) findViewById(R.id.chapter_download_name);
        percentageView = (TextView) findViewById(R.id.chapter_download_percentage);
        progressBar = (ProgressBar) findViewById(R.id.chapter_download_progress);
    }

    /**
     * set name for chapter.
     *
     * @param chapterName name of chapter.
     */
    public void setChapterName(CharSequence chapterName) {
        nameView.setText(chapterName);
    }

    /**
     * set percentage to show.
     *
     * @param percentage percentage of downloading.
     */
    public void setPercentage(int percentage) {
        // Both views take the same value, so 45 gives the text "45%" and bar progress 45. Nothing
        // here clamps the value; the bar's range is whatever the layout defines.
        percentageView.setText(percentage + "%");
        progressBar.setProgress(percentage);
    }

    /**
     * set progress bar indeterminate
     *
     * @param indeterminate indeterminate.
     */
    public void setIndeterminate(boolean indeterminate) {
        // While indeterminate, the bar animates and does not show the value from setPercentage,
        // but the percentage text still updates.
        progressBar.setIndeterminate(indeterminate);
    }
}
