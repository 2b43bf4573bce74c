/*
 * Creates holders for manga rows in the delete list, inflating the manga layout without attaching
 * it and wrapping it in a DeleteMangaViewHolder.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DeleteMangaDelegate extends SectionViewFactory {

    @Override
    public final GenericViewHolder createViewHolder(Context context, ViewGroup viewgroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_item_download_delete_manga, viewgroup, false);
        return new DeleteMangaViewHolder(view);
    }

    public DeleteMangaDelegate(Context context) {
        // This estimated height is the same value DeleteAdapter reports for view type 11.
        super(context.getResources().getDimensionPixelSize(R.dimen.list_item_estimate_height));
    }
}
