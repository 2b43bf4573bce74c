/*
 * Base binding for an alert layout that exposes its wrapper LinearLayout and its message and title
 * TextViews as final public fields, so callers reach those views without lookups.
 */
package zalsavel;

import android.view.View;

public abstract class AbstractAlertBinding extends android.databinding.ViewDataBinding  {

    public final android.widget.LinearLayout alertWrapper;
    public final android.widget.TextView messageView;
    public final android.widget.TextView titleView;
    protected AbstractAlertBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout alertWrapper, android.widget.TextView messageView, android.widget.TextView titleView) {
        // The superclass receives 0 here, so no observable fields are tracked for this layout.
        super(bindingComponent, root, 0);
        this.alertWrapper = alertWrapper;
        this.messageView = messageView;
        this.titleView = titleView;
    }

}
