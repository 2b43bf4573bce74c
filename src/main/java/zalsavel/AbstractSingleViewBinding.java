/*
 * Base binding with no view fields; it only forwards the component and root and declares no
 * observable fields.
 */
package zalsavel;

import android.view.View;

public abstract class AbstractSingleViewBinding extends android.databinding.ViewDataBinding  {

    protected AbstractSingleViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, 0);
    }

}
