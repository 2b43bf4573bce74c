/*
 * Base for a binding whose only view is a RecyclerView, exposed as a final field; it declares no
 * variables and registers no observable field slots.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerViewBinding2 extends ViewDataBinding {

    public final RecyclerView mRecyclerView;

    protected RecyclerViewBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.mRecyclerView = recyclerView;
    }
}
