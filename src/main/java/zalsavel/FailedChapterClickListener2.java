/*
 * Click listener that forwards the clicked view, together with the fragment captured at
 * construction, to DownloadFailedChapterFragment.onRetryClick.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.failed.DownloadFailedChapterFragment;

public final class FailedChapterClickListener2 implements View.OnClickListener {
    private final DownloadFailedChapterFragment fragment;
    public FailedChapterClickListener2(DownloadFailedChapterFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        DownloadFailedChapterFragment.onRetryClick(fragment, view);
    }
}
