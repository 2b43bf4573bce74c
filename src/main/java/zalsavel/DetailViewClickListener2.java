/*
 * Click listener that passes the held detail fragment and the clicked view to the static
 * DownloadDetailFragment.scrollToCurrentChapter, so the fragment itself does not implement a
 * listener.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DetailViewClickListener2 implements View.OnClickListener {
    private final DownloadDetailFragment fragment;

    public DetailViewClickListener2(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadDetailFragment.scrollToCurrentChapter(this.fragment, view);
    }
}
