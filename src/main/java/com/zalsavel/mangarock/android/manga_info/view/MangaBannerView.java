/*
 * A thumbnail view that keeps the parent's loading behaviour but keeps the progress bar with id
 * merge_thumb_progress_bar hidden. The bar is looked up on the first loading call and then cached
 * in a field.
 */
package com.zalsavel.mangarock.android.manga_info.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public class MangaBannerView extends Thumbnail {
    private ProgressBar progressBar;

    public MangaBannerView(Context context) {
        super(context);
    }

    public MangaBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MangaBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnLoading() {
        super.setOnLoading();
        if (progressBar == null)
            progressBar = (ProgressBar) findViewById(com.zalsavel.mangarock.android.app.R.id.merge_thumb_progress_bar);
        // This runs after the super call, so the bar ends up hidden whatever that call did to it.
        progressBar.setVisibility(GONE);
    }
}
