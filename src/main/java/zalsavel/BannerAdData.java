/*
 * Gson model of a banner's image URL and app link, read from "banner_url" and "app_link".
 */
package zalsavel;

import com.google.gson.annotations.SerializedName;

public final class BannerAdData {
  @SerializedName(value = "banner_url")
  public String bannerUrl;

  @SerializedName(value = "app_link")
  public String appLink;
}
