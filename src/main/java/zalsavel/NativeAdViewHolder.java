/*
 * View-holder extras for Facebook-library native ads: media view, icon view, ad-choices display
 * and sponsor text.
 */
package zalsavel;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

public interface NativeAdViewHolder {

  MediaView getMediaView();

  /**
   * Get ad icon view
   */

  AdIconView getAdIconView();

  void showAdChoices(com.facebook.ads.u456 ad);

  void setSponsorText(String text);
}
