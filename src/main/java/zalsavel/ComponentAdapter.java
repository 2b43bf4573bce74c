/*
 * RecyclerView adapter over a list of bindable items in which each item's layout id is also its
 * view type. onCreateViewHolder inflates that layout with data binding, using the FragmentHolder
 * as the binding component. onBindViewHolder sets the optional landing overlay, lets the item bind
 * itself and then attaches the fragment as lifecycle owner. A holder whose layout contains a
 * carousel gets a horizontal, snapping list once, when the holder is created.
 */
package zalsavel;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ComponentAdapter<I extends BindableItem>
        extends RecyclerView.Adapter<ComponentAdapter.BindingViewHolder<ViewDataBinding>> {
    private final FragmentHolder component;
    private final List<I> items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Because the view type is the layout resource id, onCreateViewHolder can inflate viewType
        // directly. Items that share a layout share recycled holders.
        return ((BindableItem)this.items.get(position)).getLayoutId();
    }

    @Override
    public final BindingViewHolder<ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // The FragmentHolder must also be a DataBindingComponent or the cast throws. attachToRoot
        // is false because RecyclerView adds the view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false, (DataBindingComponent) this.component);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026parent, false, component)");
        return new BindingViewHolder<>(binding);
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder<ViewDataBinding> holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        BindableItem item = (BindableItem)this.items.get(position);
        FragmentHolder component = this.component;
        // Only the last row hides its landing overlay. Every other row shows it.
        boolean last = position == this.getItemCount() - 1;
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(component, "component");
        // Layouts without a landing_overlay view return null here and skip the visibility step.
        View landing = holder.itemView.findViewById(R.id.landing_overlay);
        if (landing != null) {
            landing.setVisibility(last ? View.GONE : View.VISIBLE);
        }
        // The item binds first and the lifecycle owner is set afterwards, so LiveData-backed
        // expressions observe the fragment; the fragment must implement LifecycleOwner.
        item.bind(holder.binding, component);
        ((ViewDataBinding)holder.binding).setLifecycleOwner((LifecycleOwner)this.component.fragment);
    }

    /**
     * The caller's list is kept by reference, not copied, so size and item lookups always read its
     * current contents.
     */
    public ComponentAdapter(List<? extends I> items, FragmentHolder component) {
        super();
        Intrinsics.checkParameterIsNotNull(items, "items");
        Intrinsics.checkParameterIsNotNull(component, "component");
        this.items = (List<I>) items;
        this.component = component;
    }

    public static final class BindingViewHolder<T extends ViewDataBinding>
            extends RecyclerView.ViewHolder {
        final T binding;

        public BindingViewHolder(T binding) {
            super(binding.mRoot);
            Intrinsics.checkParameterIsNotNull(binding, "binding");
            this.binding = binding;
            // Carousel setup happens here rather than in onBindViewHolder, so each recycled holder
            // gets only one snap helper, layout manager and decoration.
            RecyclerView carousel = (RecyclerView) this.itemView.findViewById(R.id.carousel);
            if (carousel != null) {
                View itemView = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                Context context = itemView.getContext();
                new CarouselSnapHelper().attachToRecyclerView(carousel);
                // Orientation 0 is horizontal; false keeps the normal item order.
                carousel.setLayoutManager(new LinearLayoutManager(context, 0, false));
                carousel.addItemDecoration(new ItemWidthDecoration(context, false));
            }
        }
    }

}
