/*
 * Builds a vertical banner that shows either a row of up to three thumbnails or a single cover
 * image, plus a formatted description and an action button. The constructor inflates the layout
 * into itself and binds its views. setThumbnail and setCoverUrl switch between the two image modes
 * by showing one group and hiding the other, so whichever was called last decides what is seen.
 */
package com.zalsavel.mangarock.android.manga_info.epoxy;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

import java.util.List;

public class NabPromoBanner extends LinearLayout {
    @Bind(R.id.promo_banner_thumb1)
    Thumbnail mThumbnail1;
    @Bind(R.id.promo_banner_thumb2)
    Thumbnail mThumbnail2;
    @Bind(R.id.promo_banner_thumb3)
    Thumbnail mThumbnail3;
    @Bind(R.id.promo_banner_cover)
    Thumbnail mThumbCover;
    @Bind(R.id.promo_banner_thumb_container)
    View      mViewContainer;
    @Bind(R.id.promo_banner_description)
    TextView  mTextDes;
    @Bind(R.id.promo_banner_action)
    Button    mButtonAction;

    public NabPromoBanner(Context context) {
        this(context, null);
    }

    public NabPromoBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NabPromoBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The layout must be inflated into this view before binding, because ButterKnife.bind
        // looks the views up by id among its children and fails on any that is missing.
        inflate(context, R.layout.v3_item_manga_info_promo_banner, this);
        ButterKnife.bind(this);
    }

    /**
     * urls must hold at least three entries, or get(2) throws IndexOutOfBoundsException. An empty
     * or null entry hides its thumbnail. A non-empty entry makes its thumbnail visible again.
     */
    public void setThumbnail(List<String> urls) {
        // Hides the cover so only the thumbnail row shows, undoing an earlier setCoverUrl.
        mThumbCover.setVisibility(GONE);
        mViewContainer.setVisibility(VISIBLE);
        final String thumb1 = urls.get(0);
        if (TextUtils.isEmpty(thumb1)) {
            mThumbnail1.setVisibility(GONE);
        } else {
            mThumbnail1.setVisibility(VISIBLE);
            mThumbnail1.setImageUrl(thumb1);
        }
        final String thumb2 = urls.get(1);
        if (TextUtils.isEmpty(thumb2)) {
            mThumbnail2.setVisibility(GONE);
        } else {
            mThumbnail2.setVisibility(VISIBLE);
            mThumbnail2.setImageUrl(thumb2);
        }
        final String thumb3 = urls.get(2);
        if (TextUtils.isEmpty(thumb3)) {
            mThumbnail3.setVisibility(GONE);
        } else {
            mThumbnail3.setVisibility(VISIBLE);
            mThumbnail3.setImageUrl(thumb3);
        }
    }

    public void setCoverUrl(String url) {
        // Mirror of setThumbnail: the row container is hidden, and only a later setThumbnail call
        // brings it back.
        mThumbCover.setVisibility(VISIBLE);
        mViewContainer.setVisibility(GONE);
        mThumbCover.setImageUrl(url);

    }

    public void setTextDes(String countString) {
        // countString fills the format argument of the message resource.
        mTextDes.setText(getContext().getString(R.string.manga_info_promo_banner_message, countString));
    }


    public void setOnActionClickListener(OnClickListener onClickListener) {
        // The listener goes on the button only, not on the whole banner.
        mButtonAction.setOnClickListener(onClickListener);
    }
}
