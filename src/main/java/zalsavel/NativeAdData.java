/*
 * Gson model for a native ad's icon, banner, title, call-to-action text, app link and "context"
 * string. Each field is read from the JSON key named on it.
 */
package zalsavel;

import com.google.gson.annotations.SerializedName;

public final class NativeAdData {
    @SerializedName(value = "icon_url")
    public String iconUrl;

    @SerializedName(value = "app_link")
    public String appLink;

    @SerializedName(value = "context")
    public String context;

    @SerializedName(value = "title_text")
    public String titleText;

    @SerializedName(value = "cta")
    public String callToAction;

    @SerializedName(value = "banner_url")
    public String bannerUrl;
}
