/*
 * Click listener that forwards the clicked view, together with the fragment captured at
 * construction, to DownloadDetailFragment.handleDetailButtonClick.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DetailButtonClickListener implements android.view.View.OnClickListener {

    private final DownloadDetailFragment fragment;

    public DetailButtonClickListener(DownloadDetailFragment downloaddetailfragment) {
        fragment = downloaddetailfragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadDetailFragment.handleDetailButtonClick(fragment, view);
    }
}
