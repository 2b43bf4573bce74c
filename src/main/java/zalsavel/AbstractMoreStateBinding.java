/*
 * Base binding that exposes a right-hand icon view plus icon and state TextViews as final public
 * fields, each filled once by the subclass constructor.
 */
package zalsavel;

import android.view.View;

public abstract class AbstractMoreStateBinding extends android.databinding.ViewDataBinding  {

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final android.view.View iconRightView;
    public final android.widget.TextView moreIconView;
    public final android.widget.TextView moreStateView;
    protected AbstractMoreStateBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View iconRightView, android.widget.TextView moreIconView, android.widget.TextView moreStateView) {
        super(bindingComponent, root, 0);
        this.iconRightView = iconRightView;
        this.moreIconView = moreIconView;
        this.moreStateView = moreStateView;
    }

}
