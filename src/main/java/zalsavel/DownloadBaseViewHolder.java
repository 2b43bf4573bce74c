/*
 * Binds one download entry into a card through a DownloadSearchViewModel and wires its taps.
 * bindItem fills the view model's observable fields through overridable hooks, so subclasses such
 * as DownloadSelectableViewHolder2 change click, badge, icon and selection behaviour without
 * touching the binding code. In this base class a tap opens a popup menu chosen by the item's
 * status and error flag, and a long press opens DownloadDetailActivity.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailActivity;

import java.lang.ref.WeakReference;

public class DownloadBaseViewHolder extends RecyclerView.ViewHolder {
    public CardViewBinding binding;
    public DownloadBaseViewHolder(CardViewBinding binding) {
        super(binding.mCardView);
        this.binding = binding;
    }
    //region Abstract members
    protected ItemClickListener createClickListener(final DownloadItem item, PopupDownloadMenu.DownloadMenuListener listener) {
        // Long press starts DownloadDetailActivity with a DownloadChapterInfo of id, count and
        // title under the extra-info key; a plain tap builds the popup menu below.
        return new ItemClickListener() {
            @Override
            public void onItemLongClick(View view, Object value) {
                Intent intent = new Intent(view.getContext(), DownloadDetailActivity.class);
                intent.putExtra("extra-info", new DownloadChapterInfo(item.id, item.count, item.title));
                view.getContext().startActivity(intent);
            }
            @Override
            public final void onItemClick(View view, Object value) {
                PopupDownloadMenu dialog = PopupDownloadMenu.create(view.getContext());
                dialog.listener = listener;
                int id = item.id;
                int status = item.status;
                boolean error = item.error;
                PopupDownloadMenu.logger.debug("Start >> show dialog of MangaId = ", Integer.valueOf(id));
                PopupMenu popupMenu = new PopupMenu(ThemeUtils.wrapWithTheme(dialog.context), view);
                popupMenu.setOnMenuItemClickListener(dialog);
                popupMenu.inflate(R.menu.v3_download_popup_manga);
                int downloadState = status;
                // A popup still held by the dialog's weak reference is dismissed first so menus do
                // not stack; the reference is then cleared and set to the new popup only after
                // show().
                if (dialog.popupMenuRef != null && dialog.popupMenuRef.get() != null) {
                    dialog.popupMenuRef.get().dismiss();
                }
                dialog.popupMenuRef = null;
                dialog.chapterId = id;
                dialog.position = downloadState;
                Menu menu = popupMenu.getMenu();
                // Retry appears only for failed items; status 10 adds pause, 31 or 32 add
                // download, and any other status makes neither visible here.
                if (error) {
                    menu.findItem(R.id.action_retry).setVisible(true);
                }
                if (downloadState == 10) {
                    menu.findItem(R.id.action_pause).setVisible(true);
                } else if (downloadState == 32 || downloadState == 31) {
                    menu.findItem(R.id.action_download).setVisible(true);
                }
                popupMenu.show();
                dialog.popupMenuRef = new WeakReference<>(popupMenu);
            }
        };
    }
    protected boolean isSelectable() { return true; }
    protected boolean isDeletable() { return false; }
    protected boolean hasBadge(DownloadItem item) { return item.error || item.badgeCount > 0; }
    /**
     * Error wins over the count: an error gives "!", otherwise badgeCount 3 gives "3", and a zero
     * or negative count also falls back to "!", even though the base hasBadge reports no badge
     * then.
     */
    private static String getBadgeText(DownloadItem item) {
        String text;
        if(item.error) {
            text = "!";
        } else {
            int count = item.badgeCount;
            if(count > 0) {
                text = String.valueOf(count);
            } else {
                text = "!";
            }
        }
        return text;
    }
    /**
     * Status 10 maps to DOWNLOADING, 31 and 32 both map to QUEUING, and any other status leaves
     * the field null.
     */
    protected MangaThumbItem.DownloadProgressType getStatusIcon(DownloadItem item) {
        MangaThumbItem.DownloadProgressType result = null;
        if(item.status == 10) {
            result = MangaThumbItem.DownloadProgressType.DOWNLOADING;
        } else if(item.status == 31 || item.status == 32) {
            result = MangaThumbItem.DownloadProgressType.QUEUING;
        }
        return result;
    }
    //endregion
    //region public methods
    public final void bind(DownloadItem item, PopupDownloadMenu.DownloadMenuListener listener) {
        bindItem(item, false, listener);
    }
    /**
     * Reuses the view model already on the binding or creates one; a null item writes nothing.
     * Generic field names carry download data: error holds the click listener, loading the badge
     * flag, query the badge text, thumbItem the status icon, visible the selectable flag and
     * enabled the deletable flag.
     */
    public final void bindItem(DownloadItem item, boolean isChecked, PopupDownloadMenu.DownloadMenuListener listener) {
        DownloadSearchViewModel viewModel = this.binding.getInfo();
        if(viewModel == null) { viewModel = new DownloadSearchViewModel(); }
        if(item != null) {
            final Context ctx = this.binding.mRoot.getContext();
            //update item
            ObservableField<DownloadItem> fselectedChapter = viewModel.selectedChapter;
            fselectedChapter.set(item);
            //region update title
            String ftitle = null;
            switch (item.status) {
                case 10:
                    ftitle = ctx.getString(R.string.download_downloading_item_Downloading);
                    break;
                case 31:
                    ftitle = ctx.getString(R.string.download_downloading_item_Queuing);
                    break;
                case 32:
                    ftitle = ctx.getString(R.string.download_downloading_item_Paused);
                    break;
                default:
                    // Statuses other than 10, 31 and 32 format the item's number into the
                    // downloaded-count string.
                    ftitle = ctx.getString(R.string.empty_manga_d_downloaded, item.number);
                    break;
            }
            ObservableField<String> title= viewModel.title;
            title.set(ftitle);
            //endregion
            //update click listener
            ObservableField<ItemClickListener> ferror = viewModel.error;
            ItemClickListener ferrorValue = createClickListener(item, listener);
            ferror.set(ferrorValue);
            //update has badge
            ObservableField<Boolean> floading = viewModel.loading;
            Boolean bloadingValue = hasBadge(item);
            floading.set(bloadingValue);
            //update text badge
            ObservableField<String> fquery = viewModel.query;
            String squeryValue = getBadgeText(item);
            fquery.set(squeryValue);
            //update status
            ObservableField<MangaThumbItem.DownloadProgressType> fstatusItem = viewModel.thumbItem;
            MangaThumbItem.DownloadProgressType fstatusItemValue = getStatusIcon(item);
            fstatusItem.set(fstatusItemValue);
            //update can select
            ObservableField<Boolean> fselectable = viewModel.visible;
            Boolean bselectableValue = isSelectable();
            fselectable.set(bselectableValue);
            //update can delete
            ObservableField<Boolean> fdeletable = viewModel.enabled;
            Boolean bdeletableValue = isDeletable();
            fdeletable.set(bdeletableValue);
            //update selected status
            if (isDeletable()) {
                // checked is written only for deletable holders, so the base class ignores
                // isChecked; DownloadSelectableViewHolder2 relies on this write before its long
                // press unboxes the field.
                ObservableField<Boolean> fchecked = viewModel.checked;
                Boolean bcheckedValue = isChecked;
                fchecked.set(bcheckedValue);
            }
            // executePendingBindings applies the changes at once rather than on the next frame, so
            // a recycled card does not briefly show the previous item.
            this.binding.setInfo(viewModel);
            this.binding.executePendingBindings();
        }
    }
    //endregion
}
