/*
 * Card holder for edit mode. A long press toggles the item's checked flag in its view model and
 * reports the new state and the item id to a SelectionListener, while a plain tap does nothing. It
 * sets no status icon and reports itself as not selectable but deletable, so the base bindItem
 * writes the checked field that this holder later toggles.
 */
package zalsavel;

import android.databinding.ObservableField;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;

public class DownloadSelectableViewHolder2 extends DownloadBaseViewHolder {
    SelectionListener listener;
    public interface SelectionListener {
        void onSelectionChanged(boolean selected, int id);
    }
    public DownloadSelectableViewHolder2(CardViewBinding binding, SelectionListener listener) {
        super(binding);
        this.listener = listener;
    }
    //region DownloadBaseViewHolder implementation
    @Override
    public final ItemClickListener createClickListener(final DownloadItem item, PopupDownloadMenu.DownloadMenuListener listener) {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object value) {
            }
            @Override
            public final void onItemLongClick(final View view, final Object value) {
                // toggle selection
                DownloadSearchViewModel viewModel = binding.getInfo();
                // The unboxing assumes bindItem has already set checked, which holds because
                // isDeletable returns true here.
                boolean oldSelected = viewModel.checked.get().booleanValue();
                ObservableField fchecked = viewModel.checked;
                Boolean newSelected = !oldSelected;
                fchecked.set(newSelected);
                // notify changes
                if (DownloadSelectableViewHolder2.this.listener != null) {
                    // Passes the same new state that was just written to the field.
                    DownloadSelectableViewHolder2.this.listener.onSelectionChanged(!oldSelected, item.id);
                }
            }
        };
    }
    @Override
    public final boolean isSelectable() { return false; }
    @Override
    public final boolean isDeletable() { return true; }
    @Override
    public final MangaThumbItem.DownloadProgressType getStatusIcon(DownloadItem item) { return null; }
    //endregion
}
