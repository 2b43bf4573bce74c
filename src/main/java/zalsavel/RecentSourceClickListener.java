/*
 * Click handler that forwards each click, with the dialog and source captured at construction, to
 * RecentSourceDialog.onSourceClicked, so each instance is bound to one source.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.main.source_bar.RecentSourceDialog;

public final class RecentSourceClickListener implements View.OnClickListener {

    public RecentSourceClickListener(RecentSourceDialog dialog, MangaSource source) {
        this.dialog = dialog;
        this.source = source;
    }

    private final RecentSourceDialog dialog;

    private final MangaSource source;

    @Override
    public final void onClick(View view) {
        RecentSourceDialog.onSourceClicked(dialog, source, view);
    }
}
