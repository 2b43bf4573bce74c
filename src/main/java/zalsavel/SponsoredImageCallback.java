/*
 * Lets a view holder take an image URL itself; FlurryNativeAd passes its source name here instead
 * of filling the sponsor container.
 */
package zalsavel;

public interface SponsoredImageCallback {
  void onImageUrl(String url);
}
