package zalsavel;

import com.google.gson.JsonElement;
import java.util.Map;

public class PersonItem extends ItemBase {

    /**
     * Locale-to-text JSON; read it through getPersonName.
     */
    @Exposed
    @FieldKey(value = "person_name")
    private JsonElement personNameJson;

    @Exposed
    @FieldKey(value = "person_avatar_url")
    public String personAvatarUrl;
    @Exposed
    @FieldKey(value = "badge")
    private JsonElement badgeJson;
    @Exposed
    @FieldKey(value = "cta")
    private JsonElement ctaJson;
    @Exposed
    @FieldKey(value = "items")
    public Integer[] items;
    @Exposed
    @FieldKey(value = "detail_json_url")
    public String detailJsonUrl;
    @Exposed
    @FieldKey(value = "oid")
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
