/*
 * Base for list items that name their layout and bind their data into it.
 */
package zalsavel;

import android.databinding.ViewDataBinding;

public abstract class BindableItem {
    public abstract void bind(ViewDataBinding viewDataBinding, FragmentHolder component);

    public abstract int getLayoutId();
}
