/*
 * Base for native ads that inflate their own view: it builds a view holder for the requested page
 * style and stores it in holder for subclasses to fill and bind. Both view creation and getContext
 * fall back to the application-wide context whenever the base context is null.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class AbstractNativeAd extends BaseAd {
  protected AdView2 holder;

  public AbstractNativeAd(AdHost placementId, String adType, String tag, String nativePlacement) {
    super(placementId, adType, tag, nativePlacement);
  }

  public AbstractNativeAd(AdHost adHost, String placementId, String adType, String tag,
      int loadId, AdEventListener listener) {
    super(adHost, placementId, adType, tag, loadId, listener);
  }

  @Override public View getViewForOrientation(boolean isPortrait, int pageStyle) {
    Context context = super.getContext();
    LayoutInflater inflater = (LayoutInflater) (context != null ? context
        : AppComponentHolder.instance.appComponent.getContext()).getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    holder = NativeAdViewHolderFactory.createViewHolder(inflater, null, pageStyle);
    return holder.getAdContainer();
  }

  /**
   * Final, so every subclass and getViewForOrientation use the same fallback when the base context
   * is missing.
   */
  @Override public final Context getContext() {
    Context context = super.getContext();
    return context != null ? context : AppComponentHolder.instance.appComponent.getContext();
  }
}
