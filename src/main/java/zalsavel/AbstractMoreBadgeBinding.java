/*
 * Base binding that exposes a badge TextView and an icon TextView as final public fields;
 * subclasses supply both views and the superclass is told there are no observable fields.
 */
package zalsavel;

import android.view.View;

public abstract class AbstractMoreBadgeBinding extends android.databinding.ViewDataBinding  {

    public final android.widget.TextView badgeView;
    public final android.widget.TextView iconView;
    protected AbstractMoreBadgeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView badgeView, android.widget.TextView iconView) {
        super(bindingComponent, root, 0);
        this.badgeView = badgeView;
        this.iconView = iconView;
    }

}
