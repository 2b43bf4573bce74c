/*
 * Abstract base for viewer overlay bindings. It holds the page, the current-page LiveData and the
 * visibility and alpha LiveData as protected state, and it exposes the overlay layout and dialog
 * views. Subclasses implement the four setters and read this state when binding.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class ViewerOverlayBinding extends ViewDataBinding {
    protected BasePage item;
    protected MutableLiveData<Boolean> visible;
    protected MutableLiveData<Float> alpha;
    protected MutableLiveData<BasePage> itemLive;
    public final RelativeLayout overlayLayout;
    public final View overlayDialog;

    protected ViewerOverlayBinding(DataBindingComponent pComponent,
                                   View pRoot, int pLocalFieldCount, RelativeLayout overlayLayout, View overlayDialog) {
        // Three observable slots are reserved, matching slots 0 to 2, which a subclass uses for
        // visible, current page and alpha.
        super(pComponent, pRoot, 3);
        this.overlayLayout = overlayLayout;
        this.overlayDialog = overlayDialog;
    }

    public abstract void setItem(BasePage item);

    public abstract void setVisible(MutableLiveData<Boolean> visible);

    public abstract void setAlpha(MutableLiveData<Float> item);

    public abstract void setItemLive(MutableLiveData<BasePage> item);
}
