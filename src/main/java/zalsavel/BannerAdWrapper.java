/*
 * Banner ad variant whose "ad_data" member maps to a BannerAdInfo.
 */
package zalsavel;

import com.google.gson.annotations.SerializedName;

public class BannerAdWrapper extends AdBase {
  @SerializedName(value = "ad_data")
  public BannerAdInfo adData;
}
