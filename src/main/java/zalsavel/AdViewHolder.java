/*
 * RecyclerView holder that exposes an ad layout's views through the AdView2 accessors. Subclasses
 * fill the protected view fields in bindViews, and the accessors return them, with any field left
 * unset returning null. The item view itself serves as the ad container.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public abstract class AdViewHolder<T extends AdSlot> extends RecyclerView.ViewHolder implements AdView2<T> {
    protected int viewType;

    // ad
    protected TextView anchorView;
    protected ImageView bannerView;
    protected TextView titleView;
    protected TextView ctaView;
    protected RatingBar ratingBar;
    protected ImageView iconView;
    protected TextView descriptionView;
    protected ViewGroup container;

    /**
     * bindViews runs before viewType is assigned and before any subclass field initializers run,
     * so it sees viewType as 0 and must not rely on subclass state.
     */
    public AdViewHolder(View itemView, int viewType) {
        super(itemView);
        bindViews(itemView);
        this.viewType = viewType;
    }

    @Override
    public final int getLayoutId() {
        return viewType;
    }

    public final void setViewType(int type) {
        this.viewType = type;
    }

    /**
     * itemView must be a ViewGroup, or this cast throws.
     */
    @Override
    public final ViewGroup getAdContainer() {
        return (ViewGroup) this.itemView;
    }

    @Override
    public final ViewGroup getAdChoicesContainer() {
        return container;
    }

    @Override
    public final View getAdView() {
        return anchorView;
    }

    @Override
    public final ImageView getIconView() {
        return iconView;
    }

    @Override
    public final ImageView getMainImageView() {
        return bannerView;
    }

    protected abstract void bindViews(View itemView);
}
