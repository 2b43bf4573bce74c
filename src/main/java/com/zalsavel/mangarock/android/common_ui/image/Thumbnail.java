/*
 * An image thumbnail view that inflates a merged layout holding an image, a progress bar and a
 * border. It switches between three visible states: loading shows the progress bar and keeps the
 * image invisible, success shows the image, and error shows a lazily inflated no-image view
 * holding the error drawable. The constructor reads theme and view attributes to set the
 * background, border, corner radius, an initial drawable, the error drawable and the starting
 * state. setImageUrl starts a Glide load and shows loading, and LoadListener then calls setOnError
 * or setOnSuccess when the request ends.
 */
package com.zalsavel.mangarock.android.common_ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.common_ui.R;

import java.lang.ref.WeakReference;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

public class Thumbnail extends FrameLayout {
    private ImageView    thumbImage;
    private ProgressBar  progressBar;
    private View         border;
    /**
     * Null until setOnError first inflates the stub, so the other state methods null-check it and
     * still work before any error has occurred.
     */
    private ImageView    noImageView;
    /**
     * Put into the no-image view on each setOnError call. It comes from the thumb_error attribute
     * or a vector fallback, and the setters below only affect later error states.
     */
    private Drawable errorDrawable;

    public Thumbnail(Context context) {
        this(context, null);
    }

    public Thumbnail(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Thumbnail(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.merge_thumbnail, this);

        thumbImage = (ImageView) findViewById(R.id.merge_thumb_img);
        progressBar = (ProgressBar) findViewById(R.id.merge_thumb_progress_bar);
        border = findViewById(R.id.merge_thumb_border);

        // The theme's neutral color is the default background, with a color resource used when the
        // theme does not define it.
        TypedArray typedArray = getContext().obtainStyledAttributes(R.styleable.MRStyle);
        int defaultBG = typedArray.getColor(R.styleable.MRStyle_color_Neutral3,
            ContextCompat.getColor(context, R.color.neutral3_light));
        typedArray.recycle();

        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Thumbnail);
        boolean isTransparentBackground = typedArray.getBoolean(R.styleable
            .Thumbnail_thumb_background_transparent, false);
        // A transparent background always hides the border, and thumb_background_no_border is read
        // only in the opaque case.
        if (isTransparentBackground) {
            setBackgroundColor(Color.TRANSPARENT);
            border.setVisibility(View.GONE);
        } else {
            setBackgroundColor(defaultBG);
            boolean noBorder = typedArray.getBoolean(R.styleable
                .Thumbnail_thumb_background_no_border, false);
            if (noBorder) {
                border.setVisibility(View.GONE);
            } else {
                border.setVisibility(View.VISIBLE);
            }
        }

        int corner = typedArray.getDimensionPixelSize(R.styleable.Thumbnail_thumb_corner, 0);
        // The corner radius is applied only when the background at this point is a
        // GradientDrawable, and any other drawable is left unchanged.
        if (corner > 0) {
            Drawable background = getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setCornerRadius(corner);
            }
        }

        Drawable thumbDrawable = typedArray.getDrawable(R.styleable.Thumbnail_thumb_img);
        if (thumbDrawable != null) {
            setImageDrawable(thumbDrawable);
        }

        errorDrawable = typedArray.getDrawable(R.styleable.Thumbnail_thumb_error);
        if (errorDrawable == null) {
            errorDrawable = ContextCompat.getDrawable(getContext(), R.drawable
                .vector_ic_no_image);
        }

        // Starting-state precedence: thumb_on_error wins, then thumb_on_loading, then
        // thumb_on_success, and with none set the view starts in loading. For example, on_success
        // and on_loading both true gives loading.
        boolean showOnError = typedArray.getBoolean(R.styleable.Thumbnail_thumb_on_error, false);
        if (showOnError) {
            setOnError();
        } else {
            boolean showOnLoading = typedArray.getBoolean(R.styleable.Thumbnail_thumb_on_loading,
                false);
            if (!showOnLoading) {
                boolean showOnSuccess = typedArray.getBoolean(R.styleable.Thumbnail_thumb_on_success, false);
                if (showOnSuccess) {
                    setOnSuccess();
                } else {
                    setOnLoading();
                }
            } else {
                setOnLoading();
            }
        }

        typedArray.recycle();
    }

    public void setBorderColor(@ColorInt int color) {
        // Only a GradientDrawable border can take a stroke, here one common_1dp dimension wide in
        // pixels; with any other border background the color is ignored.
        Drawable drawable = border.getBackground();
        if (drawable instanceof GradientDrawable) {
            int thickness = getResources()
                .getDimensionPixelSize(R.dimen.common_1dp);
            ((GradientDrawable) drawable)
                .setStroke(thickness, color);
        }
    }
    public void setImageUrl(String url) {
        // A null or empty url goes straight to the error state with no request made; otherwise
        // loading is shown first until the listener reports.
        if (!TextUtils.isEmpty(url)) {
            setOnLoading();
            ((DrawableTypeRequest) Glide.with(getContext())
                .from(String.class)
                .load(url))
                .listener(new LoadListener(this))
                .into(thumbImage);
        } else {
            setOnError();
        }
    }

    /**
     * These setters change only the image content, not visibility, so a caller leaving the loading
     * or error state must also call setOnSuccess.
     */
    public void setImageDrawable(Drawable drawable) {
        thumbImage.setImageDrawable(drawable);
    }

    public void setImageBitmap(Bitmap bitmap) {
        thumbImage.setImageBitmap(bitmap);
    }

    public void setImageResources(int resId) {
        thumbImage.setImageResource(resId);
    }

    public void setImageUri(Uri uri) {
        thumbImage.setImageURI(uri);
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    public void setErrorResource(@DrawableRes int errorRes) {
        errorDrawable = ContextCompat.getDrawable(getContext(), errorRes);
    }

    public void setOnSuccess() {
        if (noImageView != null) {
            noImageView.setVisibility(GONE);
        }
        thumbImage.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    public void setOnLoading() {
        if (noImageView != null) {
            noImageView.setVisibility(GONE);
        }
        // INVISIBLE rather than GONE keeps the image's layout space while the progress bar is
        // shown.
        thumbImage.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    public void setOnError() {
        if (noImageView == null) {
            // A ViewStub inflates only once and then removes itself from the hierarchy, so later
            // calls find null here and rely on the cached noImageView.
            ViewStub stubNoImage = (ViewStub) findViewById(R.id.stub_no_image);
            if (stubNoImage != null) {
                View root = stubNoImage.inflate();
                noImageView = (ImageView) root.findViewById(R.id.thumb_no_image);
            }
        }

        if (noImageView != null) {
            noImageView.setVisibility(VISIBLE);
        }
        thumbImage.setVisibility(INVISIBLE);
        progressBar.setVisibility(GONE);
        if (noImageView != null) {
            noImageView.setImageDrawable(errorDrawable);
        }
    }

    /**
     * Holds the thumbnail weakly so that a pending request does not keep the view alive. Returning
     * false from both callbacks lets Glide continue its default handling, such as setting the
     * loaded resource on the target.
     */
    static final class LoadListener implements RequestListener {
        WeakReference<Thumbnail> thumbnailRef;
        public LoadListener(Thumbnail thumbnail) {
            this.thumbnailRef = new WeakReference<>(thumbnail);
        }

        @Override
        public final boolean onException(Exception e, Object model, Target target, boolean
            isFirstResource) {
            if (thumbnailRef.get() != null) {
                thumbnailRef.get().setOnError();
            }
            return false;
        }

        @Override
        public final boolean onResourceReady(Object resource, Object model, Target target, boolean
            isFromMemoryCache, boolean isFirstResource) {
            if (thumbnailRef.get() != null) {
                thumbnailRef.get().setOnSuccess();
            }
            return false;
        }
    }
}
