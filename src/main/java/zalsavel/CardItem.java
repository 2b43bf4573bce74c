/*
 * Card content model mapped with Gson annotations: the action link and image URL are plain
 * strings, while title, description and cta stay as raw JSON elements. Each getter passes a
 * locale, the field's map and its raw element to the inherited getContentJson, which produces the
 * text.
 */
package zalsavel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import java.util.Map;

public class CardItem extends ItemBase {

    @Expose
    @SerializedName(value = "action_link")
    public String actionLink;

    @Expose
    @SerializedName(value = "card_image_url")
    public String cardImageUrl;

    @Expose
    @SerializedName(value = "title")
    private JsonElement titleJson;

    @Expose
    @SerializedName(value = "description")
    private JsonElement descriptionJson;

    @Expose
    @SerializedName(value = "cta")
    private JsonElement ctaJson;

    private Map<String, String> titleMap;
    private Map<String, String> descriptionMap;
    private Map<String, String> ctaMap;

    // getter spec field
    public final String getTitle(String locale) {
        return getContentJson(locale, titleMap, titleJson);
    }

    public final String getDescription(String locale) {
        return getContentJson(locale, descriptionMap, descriptionJson);
    }

    public final String getCta(String locale) {
        return getContentJson(locale, ctaMap, ctaJson);
    }


}
