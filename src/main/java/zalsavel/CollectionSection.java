/*
 * Section model mapped with Gson annotations, holding a banner URL, an Integer array of items, a
 * detail JSON URL and an oid as plain fields. Title, subtitle and cta stay as raw JSON elements,
 * and each getter resolves one for a locale by passing it with its map to the inherited
 * getContentJson.
 */
package zalsavel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import java.util.Map;

public class CollectionSection extends ItemBase {


    @Expose
    @SerializedName(value = "title")
    private JsonElement titleJson;

    @Expose
    @SerializedName(value = "subtitle")
    private JsonElement subtitleJson;

    @Expose
    @SerializedName(value = "banner_url")
    public String bannerUrl;

    @Expose
    @SerializedName(value = "cta")
    private JsonElement ctaJson;

    @Expose
    @SerializedName(value = "items")
    public Integer[] items;

    @Expose
    @SerializedName(value = "detail_json_url")
    public String detailJsonUrl;

    @Expose
    @SerializedName(value = "oid")
    public String oid;

    private Map<String, String> titleMap;
    private Map<String, String> subtitleMap;
    private Map<String, String> ctaMap;

    public final String getTitle(String locale) {
        return getContentJson(locale, titleMap, titleJson);
    }

    public final String getSubtitle(String locale) {
        return getContentJson(locale, subtitleMap, subtitleJson);
    }

    public final String getCta(String locale) {
        return getContentJson(locale, ctaMap, ctaJson);
    }


}
