/*
 * Abstract ViewDataBinding base for viewer layouts that expose no views of their own. Subclasses
 * keep whatever views they need privately.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ViewerBaseBinding extends ViewDataBinding {

    protected ViewerBaseBinding(DataBindingComponent pComponent, View pRoot,
                                int pLocalFieldCount) {
        super(pComponent, pRoot, 0);
    }
}
