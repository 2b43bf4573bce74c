/*
 * A thumbnail tile with an image, a title and a subtitle, plus a badge and a no-image view that
 * are inflated from ViewStubs only when first needed. Taps on the tile and on its more button go
 * to a CustomClickListener with the tile's data object. setImageUrl either shows the no-image view
 * or starts a Glide load with a placeholder. ThumbRequestListener hides the loading spinner when
 * that load finishes and shows the no-image view if it fails.
 */
package com.zalsavel.mangarock.android.screens.main.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.R;

import java.lang.ref.WeakReference;

import zalsavel.CustomClickListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.DrawableRequestBuilder;
import zalsavel.Logger2;
import com.bumptech.glide.request.RequestListener;

public class MangaThumbItem extends FrameLayout implements View.OnClickListener {
    private static final Logger2 logger = Logger2.builder().tag("MangaThumbItem").build();
    @Bind(R.id.imageContainer) View mImageContainer;
    @Bind(R.id.image) ImageView mImageView;
    @Bind(R.id.progressBar) ProgressBar mLoadingView;
    @Bind(R.id.btnMore) View mMoreButton;
    @Bind(R.id.txtSubtitle) TextView mSubtitleTextView;
    @Bind(R.id.title) TextView mTitleTextView;
    /**
     * Null until the no-image stub is inflated; an inflated stub leaves the layout, so this
     * reference is the only way back to the view.
     */
    View noImageView;
    CustomClickListener customClickListener;
    Object data;
    public TextView badgeTextView;
    String subtitle;
    String imageUrl;
    String title;
    Context context;

    /**
     * All three constructors inflate item_thumb into the tile, bind its fields and make the tile
     * its own click listener; they differ only in the super constructor they call.
     */
    public MangaThumbItem(Context context) {
        super(context);
        this.context = context;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_thumb, this);
        ButterKnife.bind(this, view);
        setOnClickListener(this);
    }

    public MangaThumbItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_thumb, this);
        ButterKnife.bind(this, view);
        setOnClickListener(this);
    }

    public MangaThumbItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_thumb, this);
        ButterKnife.bind(this, view);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Passes the image view, not the tile, as the clicked view.
        if (customClickListener != null)
            customClickListener.onItemClick(mImageView, data);
    }

    @OnClick(R.id.btnMore)
    public void onMoreButtonClick() {
        if (customClickListener != null)
            customClickListener.onMoreClick(mMoreButton, data);
    }

    public void setBadgeText(String str) {
        // The badge stub is inflated on first use and its text view kept, since findViewById finds
        // no stub once it has been inflated.
        if (badgeTextView == null) {
            badgeTextView = ButterKnife.findById(((ViewStub)findViewById(R.id.viewStubBadge)).inflate(), R.id.txtBadge);
        }
        badgeTextView.setText(str);
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setImageUrl(String str) {
        imageUrl = str;
        if (TextUtils.isEmpty(imageUrl)) {
            // Clears the request loading into the image view, so a late result cannot replace the
            // no-image state.
            Glide.clear(mImageView);
            if (noImageView == null) {
                // The same lazy inflation happens in ThumbRequestListener.onException, and both
                // store the result in noImageView.
                ViewStub viewStub = (ViewStub)findViewById(R.id.viewStubNoImage);
                if (viewStub != null) {
                    noImageView = ButterKnife.findById(viewStub.inflate(), R.id.noImage);
                }
            }
            noImageView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            return;
        }
        if (noImageView != null)
            noImageView.setVisibility(View.GONE);
        // The container gets an opaque white background while an image is requested.
        mImageContainer.setBackgroundColor(0xffffffff);
        mLoadingView.setVisibility(View.VISIBLE);
        RequestManager glideManager = Glide.with(context);
        String s = imageUrl;
        DrawableRequestBuilder glideRequest = glideManager.load(s);
        // centerCrop fills the image view, the gradient placeholder shows until the result
        // arrives, and the listener holds the tile only weakly.
        glideRequest
                .centerCrop()
                .listener(new ThumbRequestListener(this))
                .placeholder(R.drawable.ic_gradient_placeholder)
                .into(mImageView);
    }

    public void setOnCustomClickListener(CustomClickListener customClickListener1) {
        customClickListener = customClickListener1;
    }

    public void setSubtitle(String str) {
        subtitle = str;
        mSubtitleTextView.setText(str);
    }

    public void setTitle(String str) {
        title = str;
        mTitleTextView.setText(str);
    }

    /**
     * Inflates the badge stub unconditionally, so it works only while the stub is still in the
     * layout, that is before setBadgeText or another call here.
     */
    public void setupBadgeTextView() {
        badgeTextView = ButterKnife.findById(((ViewStub)findViewById(R.id.viewStubBadge)).inflate(), R.id.txtBadge);
    }

    /**
     * Keeps the tile weakly so a pending request does not hold it in memory; both callbacks return
     * false, so Glide's own handling of the result still runs.
     */
    private static final class ThumbRequestListener implements RequestListener {
        WeakReference<MangaThumbItem> itemRef;

        public ThumbRequestListener(MangaThumbItem item) {
            itemRef = new WeakReference<MangaThumbItem>(item);
        }

        @Override
        public final boolean onResourceReady(Object obj, Object obj1,
                                             Target glideTarget2, boolean flag, boolean flag1) {
            if (itemRef.get() != null) {
                if (itemRef.get().noImageView != null) {
                    itemRef.get().noImageView.setVisibility(View.GONE);
                }
                itemRef.get().mLoadingView.setVisibility(View.GONE);
            }
            return false;
        }

        @Override
        public final boolean onException(Exception exception, Object obj,
                                         Target glideTarget2, boolean flag) {
            MangaThumbItem item;
            if (itemRef.get() != null) {
                item = itemRef.get();
                // On failure the no-image stub is inflated here if setImageUrl has not already
                // done so.
                if (item.noImageView == null) {
                    ViewStub viewStub = (ViewStub) item.findViewById(R.id.viewStubNoImage);
                    if (viewStub != null) {
                        item.noImageView = ButterKnife.findById(viewStub.inflate(), R.id.noImage);
                    }
                }
                if (item.noImageView != null)
                    item.noImageView.setVisibility(View.VISIBLE);
                item.mLoadingView.setVisibility(View.GONE);
            }
            return false;
        }
    }
}
