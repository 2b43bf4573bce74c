/*
 * Holder whose item view must itself be a RestoreItemView; it keeps that view and labels its
 * action with the restore string.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.component.RestoreItemView;

public final class RestoreItemViewHolder extends RecyclerView.ViewHolder {
    public RestoreItemView restoreItem;

    public RestoreItemViewHolder(View itemView) {
        super(itemView);
        // Any other view type fails here with ClassCastException.
        this.restoreItem = (RestoreItemView) itemView;
        this.restoreItem.setAction(com.zalsavel.mangarock.android.app.R.string.account_btn_restore);
    }
}
