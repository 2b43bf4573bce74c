package zalsavel;

import com.google.gson.JsonElement;
import java.util.Map;

public class CollectionSection extends ItemBase {


    /**
     * Locale-to-text JSON; read it through getTitle.
     */
    @Exposed
    @FieldKey(value = "title")
    private JsonElement titleJson;

    @Exposed
    @FieldKey(value = "subtitle")
    private JsonElement subtitleJson;

    @Exposed
    @FieldKey(value = "banner_url")
    public String bannerUrl;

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

    private Map<String, String> titleMap;
    private Map<String, String> subtitleMap;
    private Map<String, String> ctaMap;

    /**
     * Each getter returns the requested locale's text, or the default-locale text if that is
     * missing or empty. It returns null if the JSON parses to null.
     */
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
