/*
 * Section view factory that inflates the v3_item_download_delete_explain layout into an
 * AutoDeleteMessageViewHolder. The row is inflated against the parent but not attached to it. The
 * superclass receives the 64dp dimension converted to pixels for the current screen.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DeleteExplainAdapter extends SectionViewFactory {

	@Override
    public final GenericViewHolder createViewHolder(Context context, ViewGroup parent) {
		
		View inflated = LayoutInflater.from(context).inflate(R.layout.v3_item_download_delete_explain, parent, false);
        
		GenericViewHolder _viewHolder = new AutoDeleteMessageViewHolder(inflated);
        
		return _viewHolder;
    }

    public DeleteExplainAdapter(Context context) {
        super(context.getResources().getDimensionPixelOffset(R.dimen.common_dimen_64dp));
    }
}
