/*
 * Avatar widget that inflates a merged layout holding the bordered image, a progress spinner, an
 * error image and a badge, and switches between loading, loaded, failed and placeholder states.
 * setImageUrl either shows a theme-matched placeholder or starts a Glide load whose listener
 * clears the spinner or shows the error image. AngleAnimation moves the border view's arc from 0
 * to 360 degrees, and startAnimation runs it on the avatar's border view.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.purchase;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.app.R;

import java.lang.ref.WeakReference;

import com.bumptech.glide.request.target.Target;
import zalsavel.PrefUtils;
import com.bumptech.glide.request.RequestListener;

public class AnimatedAvatar extends FrameLayout {
  AnimatedBorderView borderView;
  View badgeView;
  private ProgressBar progressBar;
  private ImageView errorView;

  public AnimatedAvatar(Context context) {
    this(context, null);
  }

  public AnimatedAvatar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AnimatedAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(getContext(), R.layout.merge_animated_avatar, this);
    borderView = findViewById(R.id.avatar_avatar);
    progressBar = findViewById(R.id.avatar_progress);
    errorView = findViewById(R.id.avatar_error);
    badgeView = findViewById(R.id.avatar_badge);
    // A stored theme value of 1 selects the dark badge drawable; any other value, including the
    // default 0, uses the light one.
    badgeView.setBackgroundResource(PrefUtils.getInt("app-theme-config-value", 0) == 1
        ? R.drawable.vector_ic_extra_badge_star_dark
        : R.drawable.vector_ic_extra_badge_star);
    // Starts in the loading state so the spinner shows before any image is set.
    setIsLoading(true);
  }

  public void setIsLoading(boolean isLoading) {
    // The error image is always hidden here, so setOnLoadAvatarFailed must call this before making
    // it visible, not after.
    errorView.setVisibility(GONE);
    progressBar.setVisibility(isLoading ? VISIBLE : GONE);
  }

  public void setOnLoadAvatarFailed() {
    setIsLoading(false);
    errorView.setVisibility(VISIBLE);
  }

  public void setOnNoAvatar() {
    boolean isDarkTheme = PrefUtils.getInt("app-theme-config-value", 0) == 1;
    borderView.setImageDrawable(ContextCompat.getDrawable(getContext(),
        isDarkTheme ? R.drawable.vector_ic_place_holder_dark : R.drawable.vector_ic_place_holder_light));
    setIsLoading(false);
  }

  public void setImageUrl(String url) {
    // Null and empty URLs skip Glide and show the placeholder, which also stops the spinner.
    if (url == null || "".equals(url)) {
      setOnNoAvatar();
    } else {
      setIsLoading(true);
      Glide.with(getContext())
          .load(url)
          .listener(new AvatarLoadListener(this))
          .into(borderView);
    }
  }

  public static void startAnimation(AnimatedAvatar animatedAvatar, AngleAnimation angleAnimation) {
    animatedAvatar.borderView.startAnimation(angleAnimation);
  }

  static final class AvatarLoadListener implements RequestListener {
    WeakReference<AnimatedAvatar> avatarRef;

    AvatarLoadListener(AnimatedAvatar avatar) {
      // Held weakly so a pending load does not keep the avatar reachable; callbacks after it is
      // collected do nothing.
      avatarRef = new WeakReference<>(avatar);
    }

    @Override
    public final boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
      if (avatarRef.get() != null) {
        avatarRef.get().setOnLoadAvatarFailed();
      }
      // Returning false leaves Glide to apply its default handling to the target, so this listener
      // only toggles the spinner and error views.
      return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
      if (avatarRef.get() != null) {
        avatarRef.get().setIsLoading(false);
      }
      return false;
    }
  }

  public static final class AngleAnimation extends Animation {
    private AnimatedBorderView borderView;

    public AngleAnimation(AnimatedBorderView borderView) {
      this.borderView = borderView;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
      // Example: interpolatedTime 0.25 gives a 90 degree sweep and 1.0 a full 360.
      borderView.setCurrentAngle(360 * interpolatedTime);
    }
  }
}
