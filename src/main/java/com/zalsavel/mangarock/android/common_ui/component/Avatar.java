/*
 * An avatar that loads its image from a URL through Glide into a bezel image view. While the
 * request runs it shows a progress spinner, and on failure it shows an error icon. The child views
 * share three states: loading, shown and failed. Every state change goes through setIsLoading,
 * which also hides the error icon. An empty URL shows a placeholder taken from XML attributes, or
 * a default vector when none is set. Glide callbacks reach the view through a listener that holds
 * it weakly.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.common_ui.R;
import com.zalsavel.mangarock.android.common_ui.helper.BezelImageView;

import java.lang.ref.WeakReference;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

public class Avatar extends FrameLayout {

    /**
     * Resolved once in the constructor and reused by setOnNoAvatar.
     */
    private Drawable placeHolder;

    private BezelImageView avatarImage;
    private ProgressBar progressBar;
    private ImageView errorImage;

    public Avatar(Context context) {
        this(context, null);
    }

    public Avatar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Avatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.merge_avatar, this);
        avatarImage = (BezelImageView) findViewById(R.id.avatar_avatar);
        progressBar = (ProgressBar) findViewById(R.id.avatar_progress);
        errorImage = (ImageView) findViewById(R.id.avatar_error);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Avatar);
        // This runs setIsLoading, so the error icon starts hidden whatever the flag's value.
        setIsLoading(typedArray.getBoolean(R.styleable.Avatar_avatar_isLoading, false));
        placeHolder = typedArray.getDrawable(R.styleable.Avatar_icon_avatar_placeHolder);
        if (placeHolder == null) {
            placeHolder = ContextCompat.getDrawable(getContext(), R.drawable.vector_ic_place_holder_light);
        }
        typedArray.recycle();
    }

    /**
     * set is loading state, or show loading or stop show loading.
     *
     * @param isLoading true to show progress bar
     */
    public void setIsLoading(boolean isLoading) {
        // Hiding the error icon first means any switch into or out of loading clears an earlier
        // failure.
        errorImage.setVisibility(GONE);
        progressBar.setVisibility(isLoading ? VISIBLE : GONE);
    }

    /**
     * set bitmap, stop showing loading.
     *
     * @param bm bitmap for avatar.
     */
    public void setImageBitmap(Bitmap bm) {
        avatarImage.setImageBitmap(bm);
        setIsLoading(false);
    }

    /**
     * set drawable, stop showing loading.
     *
     * @param drawable drawable for avatar.
     */
    public void setImageDrawable(Drawable drawable) {
        avatarImage.setImageDrawable(drawable);
        setIsLoading(false);
    }

    /**
     * called when no avatar
     */
    public void setOnNoAvatar() {
        // Shows the placeholder without starting a request, replacing any earlier image.
        setImageDrawable(placeHolder);
        setIsLoading(false);
    }

    public void setOnLoadAvatarFailed() {
        // Order matters here: setIsLoading hides the error icon, so it must run before the icon is
        // made visible.
        setIsLoading(false);
        errorImage.setVisibility(VISIBLE);
    }

    /**
     * set avatar from url
     *
     * @param url the url for avatar.
     */
    public void setImageUrl(String url) {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(url)) {
            setOnNoAvatar();
            return;
        }
        // The spinner is shown before the request starts, and the listener turns it off on either
        // outcome.
        setIsLoading(true);
        ((DrawableTypeRequest) Glide.with(getContext())
                .from(String.class)
                .load(url))
                .listener(new AvatarLoadListener(this))
                .into(avatarImage);
    }

    /**
     * Holding the Avatar through a WeakReference stops a pending Glide request from keeping a
     * detached view alive. Each callback checks the reference before using it.
     */
    final static class AvatarLoadListener implements RequestListener {

        WeakReference<Avatar> avatarRef;

        public AvatarLoadListener(Avatar avatar) {
            avatarRef = new WeakReference<>(avatar);
        }

        @Override
        public final boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
            if (avatarRef.get() != null) {
                avatarRef.get().setOnLoadAvatarFailed();
            }
            // Returning false lets Glide go on with its default failure handling for the target.
            return false;
        }

        @Override
        public final boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
            if (avatarRef.get() != null) {
                avatarRef.get().setIsLoading(false);
            }
            // Returning false lets Glide put the loaded image into avatarImage itself; this
            // callback only stops the spinner.
            return false;
        }
    }
}
