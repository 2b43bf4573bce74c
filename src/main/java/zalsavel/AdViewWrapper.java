/*
 * Holds the views of an inflated ad layout outside any RecyclerView and exposes them through the
 * AdView2 accessors. The passed root is kept as the ad container, and subclasses assign the other
 * view fields in bindViews. resetVisibility puts the views back to a default visibility before new
 * content is bound.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public abstract class AdViewWrapper<T extends AdSlot> implements AdView2<T> {
  protected int viewType;

  // container
  protected ViewGroup rootView;
  // ad
  protected TextView anchorView;
  protected ImageView bannerView;
  protected TextView titleView;
  protected TextView ctaView;
  protected RatingBar ratingBar;
  protected ImageView iconView;
  protected TextView descriptionView;
  protected ViewGroup container;

  /**
   * The root must be a ViewGroup or the cast throws. rootView is set before bindViews runs, but
   * viewType is not, so bindViews reads viewType as 0.
   */
  public AdViewWrapper(View view, int viewType) {
    rootView = (ViewGroup) view;
    bindViews(view);
    this.viewType = viewType;
  }

  @Override
  public final int getLayoutId() {
    return viewType;
  }

  /**
   * Shows the ad-choices container and hides the icon, banner, anchor and title. Description,
   * call-to-action and rating views keep their current state, and the null checks skip views a
   * subclass never bound.
   */
  public void resetVisibility() {
    if (container != null) {
      container.setVisibility(View.VISIBLE);
    }
    if (iconView != null) {
      iconView.setVisibility(View.GONE);
    }
    if (bannerView != null) {
      bannerView.setVisibility(View.GONE);
    }
    if (anchorView != null) {
      anchorView.setVisibility(View.GONE);
    }
    if (titleView != null) {
      titleView.setVisibility(View.GONE);
    }
  }

  @Override
  public final ViewGroup getAdContainer() {
    return rootView;
  }

  @Override
  public final ViewGroup getAdChoicesContainer() {
    return container;
  }

  @Override
  public final View getAdView() {
    return anchorView;
  }

  @Override
  public final ImageView getIconView() {
    return iconView;
  }

  @Override
  public final ImageView getMainImageView() {
    return bannerView;
  }

  protected abstract void bindViews(View itemView);

}
