/*
 * Circular avatar widget layered in a FrameLayout with a loading spinner, an error icon and a star
 * badge. The constructor inflates the children, themes and positions the badge from XML
 * attributes, and starts in the loading state. setImageUrl drives the states: an empty URL shows a
 * placeholder, otherwise Glide loads the image and AvatarLoadListener either stops the spinner or
 * shows the error icon. Each border setter writes all four CircleImageView border fields before
 * calling updateBorder, and sets the badge visibility to match.
 */
package com.zalsavel.mangarock.android.screens_v3.main.more.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.app.R;

import java.lang.ref.WeakReference;

import zalsavel.BadgeScaleTask;
import zalsavel.PrefUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.request.target.Target;

public class ExtraAvatar extends FrameLayout {

  private CircleImageView avatar;
  private ProgressBar progressBar;
  private ImageView errorView;
  private View badgeView;

  public ExtraAvatar(Context context) {
    this(context, null);
  }

  public ExtraAvatar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ExtraAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(getContext(), R.layout.merge_extra_avatar, this);
    avatar = (CircleImageView) findViewById(R.id.avatar_avatar);
    progressBar = (ProgressBar) findViewById(R.id.avatar_progress);
    errorView = (ImageView) findViewById(R.id.avatar_error);
    badgeView = findViewById(R.id.avatar_badge);
    // Theme setting 1 picks the dark badge drawable. Any other value, including the default 0,
    // picks the light one.
    badgeView.setBackgroundResource(PrefUtils.getInt("app-theme-config-value", 0) == 1 ?
        R.drawable.vector_ic_extra_badge_star_dark : R.drawable.vector_ic_extra_badge_star);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtraAvatar);
    // Attribute index 0 is the badge gravity. A value of 1 moves the badge to the bottom end
    // corner, and any other value keeps the layout's own gravity.
    int gravity = typedArray.getInt(0, 0);
    if (gravity == 1) {
      LayoutParams layoutParams = (LayoutParams) badgeView.getLayoutParams();
      layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
      badgeView.setLayoutParams(layoutParams);
    }
    float scale = typedArray.getFloat(1, 1.0f);
    // Attribute index 1 is the badge scale, default 1.0. It is applied in a posted task, so it
    // runs on the UI thread after construction returns rather than inside the constructor.
    badgeView.post(new BadgeScaleTask(this, scale));
    typedArray.recycle();
    setIsLoading(true);
  }

  public void setNonSubscriberAvatar() {
    CircleImageView view = avatar;
    int borderColor = ContextCompat.getColor(getContext(), R.color.white);
    int innerBorderColor = ContextCompat.getColor(getContext(), R.color.white);
    view.borderColor = borderColor;
    view.borderWidth = 0;
    view.innerBorderColor = innerBorderColor;
    view.innerBorderWidth = 0;
    view.updateBorder();
    badgeView.setVisibility(GONE);
  }

  public void setSubscriberAvatar() {
    TypedValue typedValue = new TypedValue();
    // color_Primary is resolved through the theme to a resource id, which is then loaded as the
    // outer border color.
    getContext().getTheme().resolveAttribute(R.attr.color_Primary, typedValue, true);
    int borderColor = ContextCompat.getColor(getContext(), typedValue.resourceId);
    CircleImageView view = avatar;
    int borderWidth = getResources().getDimensionPixelSize(R.dimen.common_1dp);
    int innerBorderColor = ContextCompat.getColor(getContext(), R.color.white);
    int innerBorderWidth = getResources().getDimensionPixelSize(R.dimen.common_3dp);
    view.borderColor = borderColor;
    view.borderWidth = borderWidth;
    view.innerBorderColor = innerBorderColor;
    view.innerBorderWidth = innerBorderWidth;
    view.updateBorder();
    badgeView.setVisibility(VISIBLE);
  }

  public void setIsLoading(boolean isLoading) {
    // Every call hides the error icon, so setOnLoadAvatarFailed has to show the icon after calling
    // this, not before.
    errorView.setVisibility(GONE);
    progressBar.setVisibility(isLoading ? VISIBLE : GONE);
  }

  public void setOnLoadAvatarFailed() {
    setIsLoading(false);
    errorView.setVisibility(VISIBLE);
  }

  public void setOnNoAvatar() {
    avatar.setImageDrawable(ContextCompat.getDrawable(getContext(),
        PrefUtils.getInt("app-theme-config-value", 0) == 1 ? R.drawable.vector_ic_place_holder_dark :
            R.drawable.vector_ic_place_holder_light));
    setIsLoading(false);
  }

  public void setImageUrl(String url) {
    // Null and empty URLs are treated alike and never reach Glide.
    if (url == null || "".equals(url)) {
      setOnNoAvatar();
    } else {
      setIsLoading(true);
      ((DrawableRequestBuilder) Glide.with(getContext())
          .from(String.class)
          .load(url))
          .listener(new AvatarLoadListener(this))
          .into(avatar);
    }
  }

  public void setShowExtra(boolean showExtra) {
    if (showExtra) {
      badgeView.setVisibility(VISIBLE);
      CircleImageView view = avatar;
      int borderColor = ContextCompat.getColor(getContext(), R.color.primary_light_mr);
      int borderWidth = getResources().getDimensionPixelOffset(R.dimen.common_1dp);
      Context context = getContext();
      TypedArray array = context.obtainStyledAttributes(R.styleable.MRStyle);
      // MRStyle index 20 supplies the inner ring color, falling back to neutral1_dark when the
      // theme leaves it unset.
      int innerBorderColor = array.getColor(20,
          ContextCompat.getColor(context, R.color.neutral1_dark));
      array.recycle();
      int innerBorderWidth = getResources().getDimensionPixelOffset(R.dimen.common_3dp);
      view.borderColor = borderColor;
      view.borderWidth = borderWidth;
      view.innerBorderColor = innerBorderColor;
      view.innerBorderWidth = innerBorderWidth;
      view.updateBorder();
    } else {
      badgeView.setVisibility(GONE);
      CircleImageView view = avatar;
      int borderColor = ContextCompat.getColor(getContext(), R.color.black_10p);
      // This is half of the 1dp pixel offset, using integer division. On a 3x screen 1dp is 3px,
      // so the border is 1px; on a 1x screen it is 0.
      int borderWidth = getResources().getDimensionPixelOffset(R.dimen.common_1dp) / 2;
      int innerBorderColor = ContextCompat.getColor(getContext(), R.color.black_10p);
      view.borderColor = borderColor;
      view.borderWidth = borderWidth;
      view.innerBorderColor = innerBorderColor;
      view.innerBorderWidth = 0;
      view.updateBorder();
    }
  }

  public static void scaleBadge(ExtraAvatar avatarView, float scale) {
    LayoutParams layoutParams = (LayoutParams) avatarView.badgeView.getLayoutParams();
    // Width and height are scaled and then truncated to whole pixels. For example, a 24px badge at
    // scale 1.5 becomes 36px, and a 25px badge at 0.5 becomes 12px.
    layoutParams.width = (int) (layoutParams.width * scale);
    layoutParams.height = (int) (layoutParams.height * scale);
    avatarView.badgeView.setLayoutParams(layoutParams);
  }

  /**
   * Glide callback that updates the avatar's loading and error views without holding the avatar
   * strongly.
   */
  final static class AvatarLoadListener implements RequestListener {

    WeakReference<ExtraAvatar> avatarRef;

    AvatarLoadListener(ExtraAvatar avatarView) {
      avatarRef = new WeakReference<>(avatarView);
    }

    @Override
    public final boolean onException(Exception e, Object model, Target target,
        boolean isFirstResource) {
      if (avatarRef.get() != null) {
        avatarRef.get().setOnLoadAvatarFailed();
      }
      // Returning false leaves Glide's normal failure handling in place on the target.
      return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target,
        boolean isFromMemoryCache, boolean isFirstResource) {
      if (avatarRef.get() != null) {
        avatarRef.get().setIsLoading(false);
      }
      // Returning false lets Glide put the image into the target itself; this method only stops
      // the spinner.
      return false;
    }
  }
}
