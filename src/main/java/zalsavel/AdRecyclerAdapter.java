/*
 * Adapts a master list that contains native ad slots for RecyclerView. Ad holders come from
 * NativeAdViewHolderFactory. Binding and recycling pass one ad slot through the SelectionHolder:
 * bindAdView takes the selected slot to bind, and onViewRecycled stores the released slot back as
 * the selection.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class AdRecyclerAdapter<ItemClickListener> extends AbstractMasterAdapter<ItemClickListener> {
    public AdRecyclerAdapter(Context context, AdapterContext adapterContext, SelectionHolder itemFactory) {
        super(context, adapterContext);
        this.itemFactory = itemFactory;
    }

    @Override
    public final RecyclerView.ViewHolder createAdViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) NativeAdViewHolderFactory.createViewHolder(inflater, parent, viewType);
    }

    @Override
    public final void bindAdView(RecyclerView.ViewHolder holder) {
        if (itemFactory != null) {
            final NativeAdRecyclerHolder adHolder = (NativeAdRecyclerHolder) holder;
            // The low 10 bits of the view type carry the ad layout type.
            adHolder.setViewType(adHolder.getItemViewType() & 0x3ff);
            adHolder.bindAd(itemFactory.getSelected());
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Shifting the view type right by 10 bits yields -2 for native ad rows. The low 10 bits
        // hold the layout type that bindAdView extracts.
        final boolean isNativeAd = (holder.getItemViewType() >> 10) == -2;
        if (isNativeAd) {
            AdSlot currentAd = ((NativeAdRecyclerHolder) holder).releaseNativeAd();
            if (itemFactory != null) {
                // The released ad becomes the selection that the next bindAdView call reads with
                // getSelected.
                itemFactory.setSelected(currentAd);
            }
        }
        super.onViewRecycled(holder);
    }

    private SelectionHolder itemFactory;

}
