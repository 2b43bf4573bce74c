/*
 * Binds one Wallpaper to a list item: a lock badge shown for wallpapers that are not unlocked, a
 * thumbnail loaded by URL, and a tap forwarded to the holder's listener.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;

import zalsavel.BindableViewHolder;

public class WallpaperItemHolder extends BindableViewHolder {
    /**
     * Shared by all holders and computed on the first setData; -1 marks a size not yet computed.
     */
    static int thumbWidth = -1, thumbHeight = -1;
    @Bind(R.id.lock)
    View mLock;

    @Bind(R.id.thumbnail)
    Thumbnail mThumbnail;

    public WallpaperItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void setData(Object data) {
        Wallpaper wallpaper = (Wallpaper) data;
        super.setData(wallpaper);

        if (wallpaper.isUnlocked()) {
            mLock.setVisibility(View.GONE);
        } else {
            mLock.setVisibility(View.VISIBLE);
        }

        if (thumbWidth < 0) {
            Context context = itemView.getContext();
            Resources res = context.getResources();
            int width = res.getDisplayMetrics().widthPixels;
            int height = res.getDisplayMetrics().heightPixels;

            // The longer screen side is used, so the size is the same in either orientation:
            // 1080×1920 gives 960×960.
            if (width < height) width = height;
            thumbWidth = thumbHeight = (width / 2);
        }

        // DEVICE is static, so a value set before the first bind is kept; otherwise LIST is used.
        if (DEVICE == null) {
            DEVICE = Wallpaper.Device.LIST;
        }
        mThumbnail.setImageUrl(wallpaper.getFileUrl(
                thumbWidth, thumbHeight, DEVICE, Wallpaper.Format.JPG, Wallpaper.ScaleType.FIT));
    }

    @OnClick(com.zalsavel.mangarock.android.R.id.container)
    public void onClicked() {
        // Without a listener the tap is ignored.
        if (getListener() != null) {
            getListener().onItemEvent(getData());
        }
    }

    static Wallpaper.Device DEVICE;

}
