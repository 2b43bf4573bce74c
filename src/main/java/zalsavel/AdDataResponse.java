/*
 * Gson-mapped response that carries native ad data and exposes the inherited rate as an aspect
 * ratio.
 */
package zalsavel;

import com.google.gson.annotations.SerializedName;

public class AdDataResponse extends AdBase {
    /**
     * Gson fills this field from the JSON key "ad_data" instead of the field name.
     */
    @SerializedName(value = "ad_data")
    public NativeAdData adData;

    public final float getAspectRatio() {
        return rate;
    }
}
