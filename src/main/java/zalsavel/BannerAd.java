/*
 * Banner ad whose "ad_data" JSON member maps to a BannerAdData.
 */
package zalsavel;

import com.google.gson.annotations.SerializedName;

public class BannerAd extends AdBase {
    @SerializedName(value = "ad_data")
    public BannerAdData adData;
}
