/*
 * A deprecated list row that shows a cover image with a loading spinner, a title, two subtitle
 * lines and a more button. Each constructor runs initView, which inflates the row layout into this
 * FrameLayout, binds the child views through ButterKnife and sets padding and a touch-feedback
 * foreground. Callers then push content through the setters. The text setters show their value at
 * once, while setImageUrl starts an asynchronous Glide load whose listener hides the spinner when
 * the load ends. onSizeChanged ties the image width to the row height.
 */
package com.zalsavel.mangarock.android.screens.main.recent.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.R;

import java.lang.ref.WeakReference;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.DrawableRequestBuilder;
import zalsavel.Logger2;
import com.bumptech.glide.request.RequestListener;

@Deprecated
public class RecentItemView extends FrameLayout implements View.OnClickListener {

    private static final Logger2 LOGGER = Logger2.builder().tag("RecentItemView").build();
    @Bind(android.support.design.R.id.image)
    ImageView mImageView;
    @Bind(android.support.design.R.id.title)
    TextView mTitleTextView;
    @Bind(R.id.subtitle)
    TextView mSubtitleTextView;
    @Bind(R.id.subtitle2)
    TextView mSubtitleTextView2;
    @Bind(R.id.more)
    ImageButton mMoreButton;
    @Bind(R.id.progress)
    ProgressBar mLoadingView;
    Context context;
    Object data;
    String imageUrl;
    String title;
    String subtitle;
    String subtitle2;
    CustomClickListener customClickListener;

    public RecentItemView(Context context) {
        super(context);
        initView(context);
    }

    public RecentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecentItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Binding must happen here before anything touches the view fields, because the setters and
     * onSizeChanged use them without null checks.
     */
    private void initView(Context context) {
        this.context = context;

        // With this as the root, inflate attaches the layout under this FrameLayout and returns
        // this, so binding against view covers the same hierarchy.
        View view = inflate(context, R.layout.view_item_manga, this);
        ButterKnife.bind(this, view);
        setOnClickListener(this);

        // getDimension returns pixels as a float, and the cast truncates it. Bottom padding stays
        // at zero.
        int padding = (int) this.context.getResources().getDimension(R.dimen.thumb_overlay_size);
        view.setPadding(padding, padding, padding, 0);

        // Reads the theme's selectableItemBackground so the whole row shows the platform press
        // highlight as its foreground. The TypedArray is recycled right after reading, as the
        // framework requires.
        final int[] attrs = new int[]{android.R.attr.selectableItemBackground};
        final TypedArray ta = context.obtainStyledAttributes(attrs);
        Drawable selectableItemBackground = ta.getDrawable(0);
        ta.recycle();

        setForeground(selectableItemBackground);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Width is h times 0.7569444 and height is h, so a row 100 pixels tall gives a 75 by 100
        // image, with the int cast truncating 75.69.
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();

        // Keep the cover image at a fixed width-to-height ratio of the row height
        params.width = (int) (h * 0.7569444F);
        params.height = h;
        mImageView.setLayoutParams(params);
    }

    public void setData(final Object data) {
        this.data = data;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
        // The spinner is shown before every load, and ProgressHideListener hides it again whether
        // the load succeeds or fails.
        mLoadingView.setVisibility(View.VISIBLE);

        ((DrawableRequestBuilder) Glide.with(context)
                .from(String.class)
                .load(this.imageUrl))
                .centerCrop()
                .listener(new ProgressHideListener(mLoadingView))
                .into(mImageView);
    }


    @OnClick(R.id.more)
    public void onMoreButtonClick() {


    }

    public void setOnCustomClickListener(final CustomClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    /**
     * Each text setter keeps the value in a field and shows it on its TextView straight away.
     */
    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
        mSubtitleTextView.setText(subtitle);
    }

    public void setSubtitle2(final String subtitle2) {
        this.subtitle2 = subtitle2;
        mSubtitleTextView2.setText(subtitle2);
    }

    public void setTitle(final String title) {
        this.title = title;
        mTitleTextView.setText(title);
    }

    public interface CustomClickListener {

    }

    /**
     * Holds the spinner only weakly so a pending Glide request does not keep the view alive. If
     * the spinner has been collected, the callbacks skip hiding it.
     */
    private static final class ProgressHideListener implements RequestListener {

        WeakReference<View> viewRef;

        public ProgressHideListener(final ProgressBar view) {
            viewRef = new WeakReference<View>(view);
        }

        @Override
        public final boolean onResourceReady(final Object resource, final Object model, final Target target, final boolean isFromMemoryCache, final boolean isFirstResource) {

            if (viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
            }
            // Returning false leaves Glide to put the loaded image into the ImageView as usual.
            return false;
        }

        @Override
        public final boolean onException(final Exception e, final Object model, final Target target, final boolean isFirstResource) {

            if (viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
            }
            // Returning false here lets Glide carry on with its usual failure handling once the
            // spinner is hidden.
            return false;
        }
    }

}
