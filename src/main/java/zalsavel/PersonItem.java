/*
 * Person entry model mapped with Gson annotations: avatar URL, item array, detail JSON URL and oid
 * are plain fields, while person name, badge and cta stay as raw JSON elements. Each getter hands
 * the locale, the matching map and the raw element to the inherited getContentJson to get the
 * text.
 */
package zalsavel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import java.util.Map;

public class PersonItem extends ItemBase {

    @Expose
    @SerializedName(value = "person_name")
    private JsonElement personNameJson;

    @Expose
    @SerializedName(value = "person_avatar_url")
    public String personAvatarUrl;
    @Expose
    @SerializedName(value = "badge")
    private JsonElement badgeJson;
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

    private Map<String, String> badgeMap;
    private Map<String, String> ctaMap;
    private Map<String, String> personNameMap;

    // getter spec field
    public final String getBadge(String locale) {
        return getContentJson(locale, badgeMap, badgeJson);
    }

    public final String getPersonName(String locale) {
        return getContentJson(locale, personNameMap, personNameJson);
    }

    public final String getCta(String locale) {
        return getContentJson(locale, ctaMap, ctaJson);
    }
}
