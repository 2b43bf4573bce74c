/*
 * Base for a card binding that exposes a single CardView and holds a DownloadSearchViewModel as
 * the variable info. Subclasses must implement setInfo to store it and schedule a rebind, while
 * getInfo just returns the stored value.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;

public abstract class CardViewBinding extends ViewDataBinding {

    public final CardView mCardView;
    protected DownloadSearchViewModel mInfo;

    protected CardViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CardView cardView) {
        super(bindingComponent, root, 9);
        this.mCardView = cardView;
    }

    public DownloadSearchViewModel getInfo() {
        return mInfo;
    }

    public abstract void setInfo(DownloadSearchViewModel info);
}
