package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.zalsavel.mangarock.android.app.R;

// Shows the loaded thumbnail cropped, or a placeholder background when loading failed.
public final class ThumbnailLoadListener implements RequestListener {
    /**
     * Holder whose thumbnail and progress bar are updated; set once in the constructor.
     */
    final RockHistoryViewHolder holder;
    
    public ThumbnailLoadListener(RockHistoryViewHolder viewHolder) {
        holder = viewHolder;
    }
    
    /**
     * Scale type and background are set on every outcome because a reused holder may still carry
     * the settings of its last load.
     */
    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.holder.mThumbnailProgressBar.setVisibility(View.GONE);
        this.holder.mThumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Clears any placeholder background left from an earlier failure so it does not show
        // behind the image.
        this.holder.mThumbnailView.setBackground(null);
        return false;
    }
    
    /**
     * A failed load still hides the spinner and shows the placeholder centered inside instead of
     * cropped.
     */
    @Override
    public final boolean onException(Exception exception, Object model, Target target, boolean isFirstResource) {
        this.holder.mThumbnailProgressBar.setVisibility(View.GONE);
        this.holder.mThumbnailView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.holder.mThumbnailView.setBackgroundResource(R.drawable.rock_history_view_holder_drawable);
        return false;
    }
}
