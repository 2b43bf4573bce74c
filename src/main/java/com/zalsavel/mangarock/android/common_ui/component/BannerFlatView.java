package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;
import com.zalsavel.mangarock.android.common_ui.helper.AspectRatioFrameLayout;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

/**
 * Card holding a thumbnail in an aspect-ratio container, with an optional title.
 */
public class BannerFlatView extends CardView {
    private Thumbnail thumbnail;
    private AspectRatioFrameLayout container;

    public BannerFlatView(Context context) {
        this(context, null);
    }

    public BannerFlatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerFlatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRadius(getResources().getDimensionPixelSize(R.dimen.common_2dp));
        // getDimensionPixelOffset truncates toward zero; e.g. 1dp at 0.75 density gives 0 pixels.
        setCardElevation(getResources().getDimensionPixelOffset(R.dimen.common_1dp));
        inflate(getContext(), R.layout.merge_banner_flat, this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BannerFlatView);
        // The title attribute is applied before the fields below are set; setTextTitle finds its
        // view on each call, so it needs only the inflate above.
        setTextTitle(typedArray.getString(R.styleable.BannerFlatView_banner_text_title));
        typedArray.recycle();
        thumbnail = (Thumbnail) findViewById(R.id.banner_thumbnail);
        container = (AspectRatioFrameLayout) findViewById(R.id.banner_container);
    }

    /**
     * set aspect ratio for the banner container.
     *
     * @param ratio the aspect ratio
     */
    public void setRatio(float ratio) {
        container.setAspect(ratio, true);
    }

    /**
     * load image url into thumbnail.
     *
     * @param url link for image url.
     */
    public void setThumbnail(String url) {
        thumbnail.setImageUrl(url);
    }

    /**
     * set text title, if text title is null or empty, the view will be gone,
     * else text title will be visible.
     *
     * @param textTitle the title to show
     */
    public void setTextTitle(CharSequence textTitle) {
        View view = findViewById(R.id.banner_title);
        // Null or empty hides the title with GONE, so it takes no space.
        if (textTitle == null || textTitle.length() == 0) {
            view.setVisibility(GONE);
            return;
        }
        view.setVisibility(VISIBLE);
        ((TextView) view).setText(textTitle);
    }
}
