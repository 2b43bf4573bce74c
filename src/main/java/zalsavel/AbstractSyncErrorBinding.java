/*
 * Base binding that holds final references to an action Button, an icon View and message and title
 * TextViews, so code working with this layout can update or listen to them directly.
 */
package zalsavel;

import android.view.View;

public abstract class AbstractSyncErrorBinding extends android.databinding.ViewDataBinding  {

    public final android.widget.Button actionButton;
    public final android.view.View syncErrorIconView;
    public final android.widget.TextView messageView;
    public final android.widget.TextView titleView;
    protected AbstractSyncErrorBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button actionButton, android.view.View syncErrorIconView, android.widget.TextView messageView
        , android.widget.TextView titleView) {
        // Passes 0 as the observable field count, since the layout binds no variables.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.syncErrorIconView = syncErrorIconView;
        this.messageView = messageView;
        this.titleView = titleView;
    }

}
