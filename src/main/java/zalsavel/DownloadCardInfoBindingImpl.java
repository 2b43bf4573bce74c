/*
 * Fills a download info card from an ItemListHolder and decides where a tap on it leads. setItem
 * stores the holder and flags it. executeBindings then picks the title from the type of the
 * wrapped data, fetches the action label from the application context and attaches a reused click
 * listener. On a click, the listener tests the same data type again to choose which activity to
 * open. The bits of mDirtyFlags are 0x1 for a new item and 0x2 for invalidateAll.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.auto_delete.DownloadAutoDeleteActivity;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.DownloadEmptyActivity;

public final class DownloadCardInfoBindingImpl
        extends DownloadCardInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // variables
    private DownloadCardClickListener mClickListener;
    private long mDirtyFlags = -1L;

    public DownloadCardInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DownloadCardInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, 0
                , (com.zalsavel.mangarock.android.common_ui.download.DownloadCardInfoView) os[0]
        );
        this.mCardInfo.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (DownloadCardInfoBindingImpl.this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (DownloadCardInfoBindingImpl.this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String cardInfoTextActionCommonViewKtGetStringCommonViewR0Com = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemListHolder item = mItem;
        java.lang.String cardInfoTextTitleString;
        DownloadCardClickListener clickListener;
        // Work is done only when a flag is set and an item exists. Otherwise the else branch
        // leaves the listener, title and action text null, so a dirty pass with a null item
        // empties the card.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            Context context = AppComponentHolder.instance.appComponent.getContext();
            ItemWrapper items = item.items.get();
            if (items.data instanceof PositionHolder2) {
                PositionHolder2 positionHolder = (PositionHolder2) items.data;
                // PositionHolder2 data gives the position, a space and the empty-manga title
                // string; for example, position 3 yields "3 " followed by that string.
                cardInfoTextTitleString = new StringBuilder().append(positionHolder.position).append(" ")
                        .append(context.getString(com.zalsavel.mangarock.android.app.R.string.empty_manga_title))
                        .toString();
            }
            else {
                // CountHolder data passes its count as the format argument of the chapter-deletion
                // string, so a count of 5 is formatted into it. Any other data type gives an empty
                // title.
                cardInfoTextTitleString = items.data instanceof CountHolder
                        ? context.getString(com.zalsavel.mangarock.android.app.R.string.d_chapter_will_delete,
                        Integer.valueOf(((CountHolder) items.data).count)) : "";
            }
            // A single listener is created lazily and then reused across passes, with only its
            // item field replaced, so later passes make no new listener.
            if (this.mClickListener == null) {
                clickListener = new DownloadCardClickListener();
                this.mClickListener = clickListener;
            }
            else {
                clickListener = this.mClickListener;
            }
            clickListener.item = item;
            if (item == null) {
                clickListener = null;
            }
            cardInfoTextActionCommonViewKtGetStringCommonViewR0Com = AppComponentHolder.instance.appComponent.getContext()
                    .getString(com.zalsavel.mangarock.android.app.R.string.common_View);
        }
        else {
            clickListener = null;
            cardInfoTextTitleString = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three setters run together whenever a flag is set, so they always reflect the
            // same item.
            this.mCardInfo.setOnClickListener(clickListener);
            this.mCardInfo.setTextAction(cardInfoTextActionCommonViewKtGetStringCommonViewR0Com);
            this.mCardInfo.setTextTitle(cardInfoTextTitleString);
        }
    }

    @Override
    public void setItem(ItemListHolder item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean fieldChangeLocalFieldId = false;
        return fieldChangeLocalFieldId;
    }

    public static final class DownloadCardClickListener
            implements android.view.View.OnClickListener {
        ItemListHolder item;

        @Override
        public void onClick(View v1) {
            // The target follows the same data-type test as the title: PositionHolder2 opens
            // DownloadEmptyActivity, CountHolder opens DownloadAutoDeleteActivity, and any other
            // data type does nothing.
            ItemListHolder clickedItem = item;
            // The activity is started from the clicked view's context rather than the application
            // context.
            Context context = v1.getContext();
            ItemWrapper items = clickedItem.items.get();
            if (items.data instanceof PositionHolder2) {
                context.startActivity(new Intent(context, DownloadEmptyActivity.class));
            }
            else if (items.data instanceof CountHolder) {
                context.startActivity(new Intent(context, DownloadAutoDeleteActivity.class));
            }
        }
    }
}
