/*
 * Supplies the empty-state row for the download detail list, sized from a dimension resource and
 * inflated into a DownloadCustomEmptyHolder.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadCustomEmptyHolder;

public final class DownloadEmptyAdapter extends SectionViewFactory {

    public DownloadEmptyAdapter(Context context) {
        super(context.getResources().getDimensionPixelSize(R.dimen.common_136dp));
    }

    @Override
    public final GenericViewHolder createViewHolder(Context context, ViewGroup parent) {
        // With attachToRoot false the view is returned unattached, taking only its layout params
        // from parent.
        View view = LayoutInflater.from(context).inflate(R.layout.v3_item_download_detail_empty, parent, false);
        return new DownloadCustomEmptyHolder(view);
    }
}
