/*
 * Abstract data binding for a list item that exposes its root RelativeLayout and content view. It
 * holds a BasePage item together with three MutableLiveData holders for the item, a Float progress
 * and a Boolean visibility. Subclasses implement the four setters that assign these values.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class ListItemBinding2 extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final View contentView;
    protected BasePage item;
    protected MutableLiveData<BasePage> itemLiveData;
    protected MutableLiveData<Float> progressLiveData;
    protected MutableLiveData<Boolean> visibleLiveData;
    protected ListItemBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout, View contentView) {
        // Always passes 3 as the local field count, whatever argument is given, which gives
        // subclasses three observable slots.
        super(bindingComponent, root, 3);
        this.rootLayout = rootLayout;
        this.contentView = contentView;
    }
    public abstract void setItemLiveData(MutableLiveData<BasePage> itemLiveData);
    public abstract void setProgressLiveData(MutableLiveData<Float> progressLiveData);
    public abstract void setVisibleLiveData(MutableLiveData<Boolean> visibleLiveData);
    public abstract void setItem(BasePage item);

}
