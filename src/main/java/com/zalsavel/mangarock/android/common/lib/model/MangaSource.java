/*
 * Represents one manga source as an ORMLite row in the MangaSource table and fills it from a
 * server JSON object. populateFromJson copies the scalar fields, joins the error-page hash array
 * into one string, and builds the categories, categoryMap and headers lists, whose
 * SourceCategoryMap and SourceHeader items hold a reference back to this source. The extra JSON is
 * kept as text: setExtra parses it at once, and getTotalManga and getRateMap parse it again on
 * demand when their cached value is missing.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import zalsavel.IdParser;
import zalsavel.ItemState;
import zalsavel.Storable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "MangaSource")
public class MangaSource implements Storable {

    /**
     * Primary key, filled from "msid"; SourceCategoryMap and SourceHeader rows point to it through
     * their source_id column.
     */
    @DatabaseField(columnName = "id", id = true)
    private int id;

    @DatabaseField(columnName = "oid")
    private String oid;

    @DatabaseField
    private String country;

    @DatabaseField(columnName = "sourceName")
    private String sourceName;

    @DatabaseField
    private String description;

    @DatabaseField(columnName = "url")
    private String url;

    @DatabaseField(columnName = "language")
    private String language;

    @DatabaseField(columnName = "abbr")
    private String abbr;

    @DatabaseField(columnName = "logo")
    private String logo;

    @DatabaseField(columnName = "extra")
    private String extra;

    @DatabaseField
    private ItemState status;

    @DatabaseField(columnName = "lastUpdate")
    private long lastUpdate;

    /**
     * Stored in the "selected" column; it is public, so it can be read and written directly as
     * well as through setUserSelected.
     */
    @DatabaseField(columnName = "selected")
    public boolean userSelected;

    @DatabaseField
    private long lastLocalSynced;

    @DatabaseField(columnName = "is_complete")
    public boolean isComplete;

    @DatabaseField(columnName = "last_selected")
    private long lastSelected;

    @DatabaseField(columnName = "last_view")
    private long lastViewed;

    @DatabaseField(columnName = "recommended")
    public boolean recommended;

    /**
     * Comma-joined hashes, e.g. "a,b"; an empty string when the JSON array was empty.
     */
    @DatabaseField(columnName = "error_page_hashes")
    private String errorPageHashes;

    @DatabaseField(columnName = "rate")
    private int rate;

    private List<Manga> mangas;

    private List<MangaCategory> categories;

    private List<SourceCategoryMap> categoryMap;

    private List<SourceHeader> headers;

    public long getLastViewed() {
        return lastViewed;
    }

    public void setLastViewed(long lastViewed) {
        this.lastViewed = lastViewed;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * Overwrites this object from a source JSON object and returns this for chaining. "name" is
     * the only key read with getString, so a missing name throws JSONException; missing numbers
     * and booleans fall back to 0 or false. For the text fields, the NULL check makes an absent
     * key or a JSON null give Java null.
     */
    public final MangaSource populateFromJson(JSONObject object) throws JSONException {
        setId(object.optInt("msid"));
        setOid(!JSONObject.NULL.equals(object.opt("oid")) ? object.optString("oid") : null);
        setSourceName(object.getString("name"));
        setLanguage(!JSONObject.NULL.equals(object.opt("language")) ? object.optString("language") : null);
        setUrl(!JSONObject.NULL.equals(object.opt("url")) ? object.optString("url") : null);
        setDescription(!JSONObject.NULL.equals(object.opt("description")) ? object.optString("description") : null);
        setAbbr(!JSONObject.NULL.equals(object.opt("abbr")) ? object.optString("abbr") : null);
        // The status label goes through the same null mapping before ItemState.fromLabel.
        setStatus(ItemState.fromLabel(!JSONObject.NULL.equals(object.opt("status")) ? object.optString("status") : null));
        setLastUpdate(object.optLong("last_update"));
        setRecommended(object.optBoolean("recommended"));
        // hashes are stored as one comma-separated string
        JSONArray md5Array = object.optJSONArray("errorPageHashes");
        // Example: ["a","b"] builds "a,b," and the trailing comma is then dropped, giving "a,b";
        // an empty array gives "". Without the array, the stored value is left unchanged.
        if (md5Array != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < md5Array.length(); i++) {
                sb.append(md5Array.getString(i)).append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            setErrorPageHashes(sb.toString());
        }
        JSONObject categoriesJson = object.optJSONObject("categories");
        // Both lists are replaced on every call, even without a "categories" object, so earlier
        // entries are discarded and the lists end up empty.
        categories = new ArrayList<>();
        categoryMap = new ArrayList<>();
        if (categoriesJson != null) {
            Iterator<String> ids = categoriesJson.keys();
            MangaCategory category;
            SourceCategoryMap map;
            while (ids.hasNext()) {
                // Keys are category ids as decimal text; Integer.parseInt throws
                // NumberFormatException for a non-numeric key, and that exception escapes this
                // method. Entries with an empty name are skipped, e.g. {"5":"Action","6":""}
                // yields only category 5.
                String id = ids.next();
                String catName = categoriesJson.optString(id);
                if (!TextUtils.isEmpty(catName)) {
                    category = new MangaCategory();
                    category.setId(Integer.parseInt(id));
                    category.setName(catName);
                    categories.add(category);

                    //create SourceCategoryMap
                    map = new SourceCategoryMap(this, category.getId());
                    // Each map entry mirrors a kept category and points to this source, so both
                    // lists end with the same size.
                    map.setCategoryName(category.getName());
                    categoryMap.add(map);
                }
            }
        }

        JSONObject headersJson = object.optJSONObject("headers");
        // Unlike categories, headers is only replaced when the JSON has a "headers" object;
        // otherwise the previous list, possibly null, is kept.
        if (headersJson != null) {
            headers = new ArrayList<>();
            Iterator<String> keys = headersJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = headersJson.getString(key);
                // One SourceHeader per key/value pair, each holding a reference to this source.
                SourceHeader header = new SourceHeader(this, key, value);
                headers.add(header);
            }
        }
        setRate(object.optInt("rate"));
        setLogo(!JSONObject.NULL.equals(object.opt("logo")) ? object.optString("logo") : null);

        // isNull is true for a missing key or a JSON null, and in that case extra is left
        // unchanged; a present value that is not an object makes getJSONObject throw.
        if (!object.isNull("extra")) {
            JSONObject extraJson = object.getJSONObject("extra");
            // Stored as JSON text; setExtra also parses it right away.
            setExtra(extraJson.toString());
        }
        return this;
    }

    public List<Manga> getMangas() {
        return mangas;
    }

    public void setMangas(List<Manga> mangas) {
        this.mangas = mangas;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public ItemState getStatus() {
        return status;
    }

    public void setStatus(ItemState status) {
        this.status = status;
    }

    public List<MangaCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<MangaCategory> categories) {
        this.categories = categories;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setUserSelected(boolean userSelected) {
        this.userSelected = userSelected;
    }

    public List<SourceCategoryMap> getCategoryMap() {
        return categoryMap;
    }

    public void setCategoryMap(List<SourceCategoryMap> categoryMap) {
        this.categoryMap = categoryMap;
    }

    public List<SourceHeader> getHeaders() {
        return headers;
    }

    public void setHeaders(List<SourceHeader> headers) {
        this.headers = headers;
    }

    public long getLastLocalSynced() {
        return lastLocalSynced;
    }

    public void setLastLocalSynced(long lastLocalSynced) {
        this.lastLocalSynced = lastLocalSynced;
    }

    public void setComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public long getLastSelected() {
        return lastSelected;
    }

    public void setLastSelected(long lastSelected) {
        this.lastSelected = lastSelected;
    }

    public void setRecommended(boolean recommend) {
        this.recommended = recommend;
    }

    public String getErrorPageHashes() {
        return errorPageHashes;
    }

    public void setErrorPageHashes(String errorPageHashes) {
        this.errorPageHashes = errorPageHashes;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Setting the text immediately refreshes totalManga and, when a "rate" object is present,
     * rateMap.
     */
    public void setExtra(String extra) {
        this.extra = extra;
        parseExtra();
    }

    /**
     * Reads extra as JSON: total_manga becomes a string or null, and the nested "rate" object
     * becomes rateMap through IdParser.parseMap. rateMap is only assigned when that object exists.
     * If extra is not valid JSON, it is set to null, so later calls from the lazy getters return
     * without parsing.
     */
    private void parseExtra() {
        if (extra != null) {
            try {
                JSONObject extraJson = new JSONObject(extra);
                totalManga = !JSONObject.NULL.equals(extraJson.opt("total_manga"))
                        ? extraJson.optString("total_manga") : null;
                extraJson = extraJson.optJSONObject("rate");
                if (extraJson != null) {
                    rateMap = IdParser.parseMap(extraJson);
                }
            } catch (JSONException e) {
                extra = null;
            }
        }
    }

    /**
     * Cached from extra by parseExtra; not a column.
     */
    private String totalManga;

    /**
     * Re-parses extra when the cached value is null or empty, so a value is still produced when
     * extra was assigned without going through setExtra.
     */
    public String getTotalManga() {
        if (totalManga == null || "".equals(totalManga)) {
            parseExtra();
        }
        return totalManga;
    }

    private Map<String, String> rateMap;

    /**
     * Parses extra on demand when no map is cached; stays null if extra is null or has no "rate"
     * object.
     */
    public Map<String, String> getRateMap() {
        if (rateMap == null) {
            parseExtra();
        }
        return rateMap;
    }
}
