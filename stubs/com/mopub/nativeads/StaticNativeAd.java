// Stand-in for MoPub: no ads are served here; every request ends in no-fill.
package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

/** A native ad of text and image assets. */
public class StaticNativeAd extends BaseNativeAd {
  private String title;
  private String text;
  private String callToAction;
  private String mainImageUrl;
  private String iconImageUrl;
  private String privacyInformationIconImageUrl;
  private String privacyInformationIconClickThroughUrl;
  private Double starRating;
  private final Map<String, Object> extras = new HashMap<>();

  public String getTitle() {
    return title;
  }

  public String getText() {
    return text;
  }

  public String getCallToAction() {
    return callToAction;
  }

  public String getMainImageUrl() {
    return mainImageUrl;
  }

  public String getIconImageUrl() {
    return iconImageUrl;
  }

  public String getPrivacyInformationIconImageUrl() {
    return privacyInformationIconImageUrl;
  }

  public String getPrivacyInformationIconClickThroughUrl() {
    return privacyInformationIconClickThroughUrl;
  }

  public Double getStarRating() {
    return starRating;
  }

  public Map<String, Object> getExtras() {
    return extras;
  }
}
