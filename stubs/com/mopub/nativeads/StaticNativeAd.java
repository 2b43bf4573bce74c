// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.nativeads;

import java.util.Collections;
import java.util.Map;

/** A native ad of text and image assets; none is ever served, so every asset is missing. */
public class StaticNativeAd extends BaseNativeAd {
  public String getTitle() {
    return null;
  }

  public String getText() {
    return null;
  }

  public String getCallToAction() {
    return null;
  }

  public String getMainImageUrl() {
    return null;
  }

  public String getIconImageUrl() {
    return null;
  }

  public String getPrivacyInformationIconImageUrl() {
    return null;
  }

  public String getPrivacyInformationIconClickThroughUrl() {
    return null;
  }

  public Double getStarRating() {
    return null;
  }

  public Map<String, Object> getExtras() {
    return Collections.emptyMap();
  }
}
