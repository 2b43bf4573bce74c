/*
 * Click listener that passes the held detail fragment and the clicked view to the static
 * DownloadDetailFragment.openChapterSource, so the fragment needs no listener of its own.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DetailEditClickListener implements View.OnClickListener {
    private final DownloadDetailFragment fragment;

    public DetailEditClickListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadDetailFragment.openChapterSource(this.fragment, view);
    }
}
