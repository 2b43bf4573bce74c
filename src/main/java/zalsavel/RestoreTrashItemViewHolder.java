/*
 * Holder that finds the RestoreItemView child with id item, labels its action with the restore
 * string and shows its trash icon.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.component.RestoreItemView;

public final class RestoreTrashItemViewHolder extends RecyclerView.ViewHolder {
    public RestoreItemView restoreItem;

    public RestoreTrashItemViewHolder(View itemView) {
        super(itemView);
        // If no child has that id, findViewById returns null and the next call throws.
        this.restoreItem = (RestoreItemView) itemView.findViewById(com.zalsavel.mangarock.android.app.R.id.item);
        this.restoreItem.setAction(com.zalsavel.mangarock.android.app.R.string.account_btn_restore);
        this.restoreItem.setIconTrashVisible(true);
    }
}
