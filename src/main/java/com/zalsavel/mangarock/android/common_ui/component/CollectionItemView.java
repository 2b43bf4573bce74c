/*
 * A horizontal collection row with a name, a description, and either one banner image or a strip
 * of three thumbnails. setState chooses which image group is shown. Strip images go through
 * loadThumbnail, which fills a slot with a flat colour from the black_10p resource instead of
 * loading when no URL is given. Both image groups can be filled in either mode, because setState
 * only toggles their visibility.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public class CollectionItemView extends LinearLayout {

    private Thumbnail bannerThumbnail;
    private TextView nameView;
    private TextView descriptionView;
    private View listContainer;
    private Thumbnail thumbnail1;
    private Thumbnail thumbnail2;
    private Thumbnail thumbnail3;

    public CollectionItemView(Context context) {
        this(context, null);
    }

    public CollectionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.merge_collection_item_view, this);
        bannerThumbnail = (Thumbnail) findViewById(R.id.thumbnail_banner);
        listContainer = findViewById(R.id.thumbnail_container);
        nameView = (TextView) findViewById(R.id.text_name);
        descriptionView = (TextView) findViewById(R.id.text_description);
        thumbnail1 = (Thumbnail) findViewById(R.id.thumbnail_image1);
        thumbnail2 = (Thumbnail) findViewById(R.id.thumbnail_image2);
        thumbnail3 = (Thumbnail) findViewById(R.id.thumbnail_image3);
    }

    /**
     * load thumbnail or set background color if no url.
     */
    private void loadThumbnail(Thumbnail thumbnail, String url) {
        // For a null or empty URL, setOnSuccess runs on the thumbnail before the colour drawable
        // is set, so the empty slot shows a plain block and setImageUrl is never called.
        if (url == null || url.isEmpty()) {
            ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.black_10p));
            thumbnail.setOnSuccess();
            thumbnail.setImageDrawable(drawable);
        } else {
            thumbnail.setImageUrl(url);
        }
    }


    public void setTextName(CharSequence textName) {
        nameView.setText(textName);
    }

    public void setTextDescription(CharSequence textDescription) {
        descriptionView.setText(textDescription);
    }

    /**
     * The banner goes straight to setImageUrl, with no empty-URL fallback like the strip slots
     * have.
     */
    public void setBannerUrl(String bannerUrl) {
        bannerThumbnail.setImageUrl(bannerUrl);
    }

    public void setImage1(String image) {
        loadThumbnail(thumbnail1, image);
    }

    public void setImage2(String image) {
        loadThumbnail(thumbnail2, image);
    }

    public void setImage3(String image) {
        loadThumbnail(thumbnail3, image);
    }

    /**
     * Any value other than BANNER, including null, shows the thumbnail strip.
     */
    public void setState(DisplayMode state) {
        if (state == DisplayMode.BANNER) {
            bannerThumbnail.setVisibility(VISIBLE);
            listContainer.setVisibility(GONE);
        } else {
            bannerThumbnail.setVisibility(GONE);
            listContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * The two layouts setState switches between.
     */
    public enum DisplayMode {
        BANNER, LIST_THUMBNAIL
    }
}
