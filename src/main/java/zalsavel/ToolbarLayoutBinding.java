/*
 * Abstract binding that exposes a frame layout and a toolbar. The superclass always receives 0 as
 * its local field count, whatever fieldsCount is passed.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    public final FrameLayout layout;
    public final Toolbar toolbar;

    protected ToolbarLayoutBinding(DataBindingComponent component, View view, int fieldsCount, FrameLayout layout, Toolbar toolbar) {
        super(component, view, 0);
        this.layout = layout;
        this.toolbar = toolbar;
    }
}
