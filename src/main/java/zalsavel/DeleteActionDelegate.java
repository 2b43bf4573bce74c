/*
 * Creates holders for the delete action row, inflating its layout into the parent without
 * attaching it and wrapping it in a DeleteActionViewHolder.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DeleteActionDelegate extends SectionViewFactory {

    @Override
    public final GenericViewHolder createViewHolder(Context context, ViewGroup viewgroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_item_download_delete_action, viewgroup, false);
        return new DeleteActionViewHolder(view);
    }

    public DeleteActionDelegate(Context context) {
        // This 52dp height is the same value DeleteAdapter reports for view type 12.
        super(context.getResources().getDimensionPixelSize(R.dimen.common_52dp));
    }
}
