/*
 * Abstract data binding that holds a TitleObservables item for a DownloadingFailedView. The base
 * constructor always reserves two observable slots, whatever localFieldCount is passed.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DownloadingFailedBinding extends ViewDataBinding {
    protected TitleObservables item;

    public abstract void setItem(TitleObservables item);

    protected DownloadingFailedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, 2);
    }

    public final TitleObservables getItem() {
        return this.item;
    }
}
