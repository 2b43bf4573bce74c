package zalsavel;

import com.google.gson.JsonElement;
import java.util.Map;

public class CardItem extends ItemBase {

    @Exposed
    @FieldKey(value = "action_link")
    public String actionLink;

    @Exposed
    @FieldKey(value = "card_image_url")
    public String cardImageUrl;

    /**
     * Locale-to-text JSON; read it through getTitle.
     */
    @Exposed
    @FieldKey(value = "title")
    private JsonElement titleJson;

    @Exposed
    @FieldKey(value = "description")
    private JsonElement descriptionJson;

    @Exposed
    @FieldKey(value = "cta")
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
