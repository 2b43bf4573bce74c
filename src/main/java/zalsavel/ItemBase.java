package zalsavel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Base for feed items whose localized text arrives as a JSON object that maps locale codes to
 * strings.
 */
public abstract class ItemBase {

    /**
     * Fallback key that getContentJson uses when the requested locale has no usable text.
     */
    public static final String DEFAULT_LOCALE = "en";

    public static final String ITEM_TYPE_PERSON_STR = "PersonBasedItem";
    public static final String ITEM_TYPE_STORY_STR = "StoryBasedItem";
    public static final String ITEM_TYPE_CARD_BASE_STR = "CardBasedItem";
    public static final String ITEM_TYPE_BECAUSE_YOU_READ_STR = "BecauseYouReadItem";
    public static final String ITEM_TYPE_PROMOTION_STR = "PromotionItem";
    public static final String ITEM_TYPE_MANGA_STR = "MangaThumbnailItem";
    /*
    Section Type String
     */
    public static final String SECTION_TYPE_RECOMMENDATION = "recommendation";
    public static final String SECTION_TYPE_CAMPAIGN_SERIES = "campaign_series";
    public static final String SECTION_TYPE_CAMPAIGN_COLLECTION = "campaign_collection";
    public static final String SECTION_TYPE_CAMPAIGN_PROMOTION = "campaign_promotion";
    public static final String SECTION_TYPE_RIGHT_NOW = "read_right_now";
    public static final String SECTION_TYPE_PROMOTION = "promotion";
    public static final String SECTION_TYPE_BECAUSE_YOU_READ = "because_you_read";
    public static final String SECTION_TYPE_POPULAR = "popular_this_week";
    public static final String SECTION_TYPE_HOT_UPDATE = "hot_update";
    public static final String SECTION_TYPE_INDIE = "indie_title";
    public static final String SECTION_TYPE_SPONSORED_ADS = "sponsored_ads";
    public static final String SECTION_TYPE_CUSTOM = "custom";

    private static final String FOR_YOU_ADMIN_OID = "for-you-admin-oid";

    /**
     * Returns null when nothing has been stored under this key.
     */
    public static String getForYouAdminOid() {
        return PrefUtils.getString(FOR_YOU_ADMIN_OID, null);
    }

    public static void setForYouAdminOid(String oid) {
        PrefUtils.putString(FOR_YOU_ADMIN_OID, oid);
    }

    /**
     * Uses the given map if present, otherwise parses json into a string map. Returns null when
     * parsing yields null.
     */
    protected String getContentJson(String locale, Map<String, String> map, JsonElement json) {
        if (map == null) {
            map = new Gson().fromJson(json, new TypeToken<Map<String, String>>(){}.getType());

            if (map == null) {
                return null;
            }
        }

        String localeValue = map.get(locale);

        // A missing or empty entry falls back to the default locale. For example,
        // {"en":"Hi","fr":""} with "fr" returns "Hi". The result is still null if "en" is also
        // missing.
        if (localeValue == null || localeValue.length() == 0) {
            localeValue = map.get(DEFAULT_LOCALE);
        }

        return localeValue;
    }

    public static void skipUnknownField(Gson gson, JsonReader reader, int fieldIndex) throws IOException {
        while (true) {
            reader.peek();

            if (false) {
                break;
            }

            switch (fieldIndex) {
                case 29:
                case 154:
                case 162:
                case 169:
                case 184:
                case 342:
                case 363:
                case 364:
                case 410:
                case 420:
                case 455:
                case 494:
                case 526:
                case 540:
                case 542:
                case 589:
                case 606:
                case 622:
                case 627:
                case 649:
                    break;
            }
            break;
        }

        // Whatever the index, the current value is consumed here, so the reader always moves past
        // it.
        reader.skipValue();
    }

    /**
     * Always writes {}; the item's fields, gson and fieldWriter are not used.
     */
    public final void writeEmptyObject(Gson gson, JsonWriter writer, IntValueWriter fieldWriter) throws IOException {
        writer.beginObject();
        writer.endObject();
    }

    /**
     * Consumes one object and discards every member value, so this item's fields are left
     * unchanged.
     */
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader fieldReader) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            skipUnknownField(gson, reader, fieldReader.readNameCode(reader));
        }

        reader.endObject();
    }



}
