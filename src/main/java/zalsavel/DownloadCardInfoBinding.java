/*
 * Base for a binding whose root is a DownloadCardInfoView and whose one variable is an
 * ItemListHolder called item. Subclasses implement setItem, and DownloadCardInfoBindingImpl builds
 * the card's title, action text and click handling from that item.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.download.DownloadCardInfoView;

public abstract class DownloadCardInfoBinding extends ViewDataBinding {

    public final DownloadCardInfoView mCardInfo;
    protected ItemListHolder mItem;

    protected DownloadCardInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , DownloadCardInfoView cardInfo) {
        super(bindingComponent, root, 0);
        this.mCardInfo = cardInfo;
    }

    public ItemListHolder getItem() {
        return mItem;
    }

    public abstract void setItem(ItemListHolder item);
}
