/*
 * A manga list row with a thumbnail, a title and three subtitle lines; in selection mode its more
 * button is swapped for a checkbox. Taps on the row and on the more button go to a
 * CustomClickListener together with the data object set on the row. The thumbnail loads through
 * Glide, and a listener holding weak references hides the progress bar when the load ends and may
 * show a no-image view on failure.
 */
package com.zalsavel.mangarock.android.screens.main.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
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
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.request.RequestListener;

public class MangaListItem extends FrameLayout implements View.OnClickListener {
    @Bind(R.id.btnMore) View mBtnMore;
    @Bind(R.id.checkbox) ImageView mCheckBox;
    @Bind(R.id.checkboxContainer) View mCheckboxContainer;
    @Bind(R.id.imgThumbnail) ImageView mImgThumbnail;
    @Bind(R.id.noImage) View mNoImageView;
    @Bind(R.id.progressBar) ProgressBar mProgressBar;
    @Bind(R.id.thumbnailContainer) View mThumbnailContainer;
    @Bind(R.id.txtSubtitle1) TextView mTxtSubtitle1;
    @Bind(R.id.txtSubtitle2) TextView mTxtSubtitle2;
    @Bind(R.id.txtSubtitle3) TextView mTxtSubtitle3;
    @Bind(R.id.txtTitle) TextView mTxtTitle;
    /**
     * Payload handed back to the click listener; the row itself never reads it.
     */
    Object data;
    CustomClickListener customClickListener;
    String subtitle3;
    String name;
    String subtitle1;
    String subtitle2;
    boolean checked;
    Context context;
    boolean selectable;

    public MangaListItem(Context context) {
        this(context, null);
    }

    public MangaListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every instance inflates item_manga_item into itself
     * and binds its fields before any setter can run.
     */
    public MangaListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ButterKnife.bind(this, inflate(context, R.layout.item_manga_item, this));
        // The row is its own click listener and forwards to the custom listener only when one is
        // set.
        setOnClickListener(this);
        selectable = false;
    }

    @Override
    public void onClick(View view) {
        // Passes the row itself as the clicked view.
        if (customClickListener != null)
            customClickListener.onItemClick(this, data);
    }

    @OnClick(R.id.btnMore)
    public void onMoreButtonClick(View view) {
        // The more button, not the row, is passed as the anchor view.
        if (customClickListener != null)
            customClickListener.onMoreClick(mBtnMore, data);
    }

    public void setChecked(boolean flag) {
        checked = flag;
        // The checked state is shown through the view's activated state.
        setActivated(flag);
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setName(String str) {
        name = str;
        mTxtTitle.setText(name);
    }

    public void setOnCustomClickListener(CustomClickListener customClickListener1) {
        customClickListener = customClickListener1;
    }

    public void setSelectable(boolean flag) {
        selectable = flag;
        // Exactly one of the checkbox container and the more button is visible at a time.
        if (flag) {
            mCheckboxContainer.setVisibility(View.VISIBLE);
            mBtnMore.setVisibility(View.GONE);
        } else {
            mCheckboxContainer.setVisibility(View.GONE);
            mBtnMore.setVisibility(View.VISIBLE);
        }
    }

    public void setSubtitle1(String str) {
        subtitle1 = str;
        mTxtSubtitle1.setText(str);
    }

    public void setSubtitle2(String str) {
        subtitle2 = str;
        mTxtSubtitle2.setText(str);
    }

    public void setSubtitle3(String str) {
        subtitle3 = str;
        mTxtSubtitle3.setText(str);
    }

    public void setThumbnail(String url) {
        // A null or empty URL only shows the no-image view; the progress bar is left unchanged.
        if (TextUtils.isEmpty(url)) {
            mNoImageView.setVisibility(View.VISIBLE);
            return;
        } else {
            mNoImageView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            RequestManager glideManager = Glide.with(mImgThumbnail.getContext());
            // from(String.class) types the request by model class before the URL is loaded.
            GenericRequestBuilder glideRequest = (GenericRequestBuilder) glideManager.from(String.class).load(url);
            // The listener gets the selectable value as it is at this call, so a failed load shows
            // the no-image view only on rows in selection mode.
            glideRequest
                    .listener(new ThumbnailRequestListener(mProgressBar, mNoImageView, selectable)).into(mImgThumbnail);
        }
    }

    /**
     * Holds its views weakly so a pending load does not keep a detached row alive; returning false
     * from both callbacks leaves Glide's default handling in place.
     */
    private static final class ThumbnailRequestListener implements RequestListener {
        boolean showNoImageOnError;
        WeakReference<View> progressRef;
        WeakReference<View> noImageRef;

        public ThumbnailRequestListener(ProgressBar progressBar, View noImageView, boolean showNoImageOnError) {
            progressRef = new WeakReference<View>(progressBar);
            noImageRef = new WeakReference<View>(noImageView);
            this.showNoImageOnError = showNoImageOnError;
        }


        @Override
        public final boolean onResourceReady(Object obj, Object obj1,
                                             Target glideTarget2, boolean flag, boolean flag1) {
            if (progressRef.get() != null)
                progressRef.get().setVisibility(GONE);
            if (noImageRef.get() != null)
                noImageRef.get().setVisibility(View.GONE);
            return false;
        }

        @Override
        public final boolean onException(Exception exception, Object obj,
                                         Target glideTarget2, boolean flag) {
            if (progressRef.get() != null)
                progressRef.get().setVisibility(GONE);
            if (noImageRef.get() != null && showNoImageOnError)
                noImageRef.get().setVisibility(View.VISIBLE);
            return false;
        }
    }
}
