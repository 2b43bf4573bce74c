package com.zalsavel.mangarock.android.lib.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalsavel.mangarock.android.lib.controller.impl.SourceCategoryMap;
import com.zalsavel.mangarock.android.common.lib.model.MangaCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zalsavel.DatabaseModel;
import zalsavel.JsonConvertible;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a source from which you can get manga data.
 *
 * <p> A source just provide an online service for retrieving and displaying manga data and manga images.
 */
@DatabaseTable(tableName = MangaSource.TABLE_NAME)
public class MangaSource implements JsonConvertible, DatabaseModel {

    /**
     * Table name in database
     */
    public static final String TABLE_NAME = "MangaSource";

    /**
     * Column name of id field in database
     */
    public static final String COLUMN_ID = "id";

    /**
     * Column name of name field in database
     */
    public static final String COLUMN_SOURCE_NAME = "sourceName";

    /**
     * Column name of the last update time field in database
     */
    public static final String COLUMN_LAST_UPDATE = "lastUpdate";

    /**
     * Abbreviation column name field in database
     */
    public static final String COLUMN_ABBR = "abbr";

    /**
     * language field in database
     */
    public static final String COLUMN_LANGUAGE = "language";

    /**
     * Column name of user selected status in database
     */
    public static final String COLUMN_USER_SELECTED = "selected";

    /**
     * Column name of last time the user selected it field in database
     */
    public static final String COLUMN_LAST_SELECTED = "last_selected";

    /**
     * Column name of the 'complete' status field in database
     */
    public static final String COLUMN_IS_COMPLETE = "is_complete";

    /**
     * Column name of recommended field in database
     */
    public static final String COLUMN_RECOMMENDED = "recommended";

    /**
     * Column name of last time the source has been viewed by the user in database
     */
    public static final String COLUMN_LAST_VIEW = "last_view";

    /**
     * Column name of comma-separated error page hashes in databases
     */
    public static final String COLUMN_ERROR_PAGE_HASHES = "error_page_hashes";

    /**
     * A unique Id for each server source
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private int id;

    /**
     * User friendly source name field
     */
    @DatabaseField(columnName = COLUMN_SOURCE_NAME)
    private String sourceName;

    /**
     * Source URL
     */
    @DatabaseField
    private String url;

    /**
     * Source description
     */
    @DatabaseField
    private String description;

    /**
     * Source abbreviation
     */
    @DatabaseField
    private String abbr;

    /**
     * Source status field, which contains one of these values: remove | disable | enable
     */
    @DatabaseField
    private MangaSourceStatus status;

    /**
     * Last updated time from server
     */
    @DatabaseField
    private long lastUpdate;

    /**
     * Source last time synced data after reload.
     */
    @DatabaseField
    private long lastLocalSynced;

    /**
     * Language supported field
     */
    @DatabaseField
    private String language;

    /**
     * User selected boolean field
     */
    @DatabaseField(columnName = COLUMN_USER_SELECTED)
    private boolean userSelected;

    /**
     * 'complete' status field
     */
    @DatabaseField(columnName = COLUMN_IS_COMPLETE)
    private boolean isComplete;

    /**
     * recommended boolean field
     */
    @DatabaseField(columnName = COLUMN_RECOMMENDED)
    private boolean recommended;

    /**
     * Country source field
     */
    @DatabaseField
    private String country;

    /**
     * last selected time field
     */
    @DatabaseField(columnName = COLUMN_LAST_SELECTED)
    private long lastSelected;

    /**
     * last viewed time field
     */
    @DatabaseField(columnName = COLUMN_LAST_VIEW)
    private long lastViewed;

    /**
     * Comma separated error page hashes field
     */
    @DatabaseField(columnName = COLUMN_ERROR_PAGE_HASHES)
    private String errorPageHashes;

    /**
     * List of manga categories field
     */
    private List<MangaCategory> categories;

    /**
     * List of server source categories field
     */
    private List<SourceCategoryMap> categoryMap;

    /**
     * List of source headers field
     */
    private List<SourceHeader> headers;

    /**
     * List of manga contained in the source
     */
    private List<Manga> mangas;

    /**
     * Builds the source from the server object. name is required and throws JSONException when
     * missing; msid, last_update and recommended default to 0 or false. Country, the complete
     * flag, user selection and the view, select and sync times are not read here, so they keep
     * whatever this object already held.
     */
    @Override
    public MangaSource fromJson(final JSONObject json) throws JSONException {
        setId(json.optInt("msid"));
        setSourceName(json.getString("name"));
        // A missing key and an explicit JSON null both store null, rather than the text optString
        // would return for them. The same rule applies to url, description, abbr and status below.
        setLanguage(json != null
                && !JSONObject.NULL.equals(json.opt("language")) ? json
                .optString("language") : null);
        setUrl(json != null
                && !JSONObject.NULL.equals(json.opt("url")) ? json
                .optString("url") : null);
        setDescription(json != null
                && !JSONObject.NULL.equals(json.opt("description")) ? json
                .optString("description") : null);
        setAbbr(json != null
                && !JSONObject.NULL.equals(json.opt("abbr")) ? json
                .optString("abbr") : null);
        // A missing, null or unrecognised status parses to DISABLED, so status is never null after
        // this call.
        setStatus(MangaSourceStatus
                .parse(json != null
                        && !JSONObject.NULL.equals(json.opt("status")) ? json
                        .optString("status") : null));
        setLastUpdate(json.optLong("last_update"));
        setRecommended(json.optBoolean("recommended"));

        // The array is joined with commas and no trailing comma, e.g. ["a","b","c"] becomes
        // "a,b,c", and an empty array stores an empty string. Without the key, the previous value
        // is kept.
        final JSONArray jsonErrorPageHashes = json.optJSONArray("errorPageHashes");
        if (jsonErrorPageHashes != null) {
            final StringBuilder hashes = new StringBuilder();
            final int length = jsonErrorPageHashes.length();
            for (int i = 0; i < length; i++) {
                hashes.append(jsonErrorPageHashes.getString(i)).append(",");
            }
            // Removes the trailing comma. The check keeps an empty array from failing on
            // deleteCharAt(-1).
            if (hashes.length() > 0) {
                hashes.deleteCharAt(hashes.length() - 1);
            }
            setErrorPageHashes(hashes.toString());
        }

        // Manga categories
        final JSONObject jsonCats = json.optJSONObject("categories");
        // Both lists are always replaced, so without a categories object the source ends up with
        // empty lists, not null.
        final List<MangaCategory> categories = new ArrayList<MangaCategory>();
        final List<SourceCategoryMap> categoryMap = new ArrayList<SourceCategoryMap>();
        if (jsonCats != null) {
            @SuppressWarnings("unchecked")
            final Iterator<String> categoryIter = jsonCats.keys();
            while (categoryIter.hasNext()) {
                final String catKey = categoryIter.next();
                // Get the category from API and add it to the the MangaSource
                // object
                final String catName = jsonCats.optString(catKey);
                // skip empty category names
                if (TextUtils.isEmpty(catName)) {
                    // A key with an empty name adds neither a category nor a map entry.
                    continue;
                }
                final MangaCategory category = new MangaCategory();
                // Keys must be integer text. Otherwise parseInt throws NumberFormatException,
                // which is not a JSONException, and the fields set above stay changed.
                category.setId(Integer.parseInt(catKey));
                category.setName(catName);
                categories.add(category);

                // Create the mapping between category and source
                final SourceCategoryMap sourceCatMap = new SourceCategoryMap(this, category.getId());
                sourceCatMap.setCategoryName(category.getName());
                categoryMap.add(sourceCatMap);

            }
        }

        setCategories(categories);
        setCategoryMap(categoryMap);

        // Unlike categories, headers are only replaced when the object is present; otherwise the
        // previous list, possibly null, is kept.
        final JSONObject jsonHeaders = json.optJSONObject("headers");
        if (jsonHeaders != null) {
            final List<SourceHeader> headers = new ArrayList<SourceHeader>();
            @SuppressWarnings("unchecked")
            final Iterator<String> headerIter = jsonHeaders.keys();
            while (headerIter.hasNext()) {
                final String key = headerIter.next();
                final String value = jsonHeaders.getString(key);
                // Each header keeps a reference back to this source along with its key and value.
                final SourceHeader header = new SourceHeader(this, key, value);
                headers.add(header);
            }
            setHeaders(headers);
        }
        return this;
    }

    /**
     * Get abbreviation of source.
     *
     * @return {String}
     */
    public String getAbbr() {
        return abbr;
    }

    /**
     * Get categories of this source.
     *
     * @return {List<MangaCategory>}
     */
    public List<MangaCategory> getCategories() {
        // Never null after fromJson; may be empty.
        return categories;
    }

    /**
     * Get category map of this source
     *
     * @return {List<SourceCategoryMap>}
     */
    public List<SourceCategoryMap> getCategoryMap() {
        return categoryMap;
    }

    /**
     * Get source country
     *
     * @return {String}
     */
    public String getCountry() {
        return country;
    }

    /**
     * Get description about the source
     *
     * @return {String}
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get hash values for error pages that belong to this source.
     *
     * @return {String}
     */
    public String getErrorPageHashes() {
        // Comma-separated with no trailing comma, as built in fromJson; null until set.
        return errorPageHashes;
    }

    /**
     * Get header informations of this source.
     *
     * @return {List<SourceHeader>}
     */
    public List<SourceHeader> getHeaders() {
        // Null until fromJson sees a headers object or setHeaders is called.
        return headers;
    }

    /**
     * Get unique Id of this source
     *
     * @return {int}
     */
    public int getId() {
        return id;
    }

    /**
     * Get language type of this source
     *
     * @return {String}
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Get last updated timestamp when the source's data got synced.
     */
    public long getLastLocalSynced() {
        return lastLocalSynced;
    }

    /**
     * Get timestamp last time this source has been selected by the user.
     *
     * @return {long}
     */
    public long getLastSelected() {
        return lastSelected;
    }

    /**
     * Get latest timestamp this source has been updated.
     *
     * @return {long}
     */
    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Get timestamp last time this source has been viewed by the user.
     *
     * @return {long}
     */
    public long getLastViewed() {
        return lastViewed;
    }

    /**
     * Get all mangas in this source
     *
     * @return {List<Manga>}
     */
    public List<Manga> getMangas() {
        // fromJson never fills this list; it stays null until setMangas.
        return mangas;
    }

    /**
     * Get name of the source
     *
     * @return {String}
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * Get the source status.
     *
     * @return {MangaSourceStatus}
     */
    public MangaSourceStatus getStatus() {
        // Never null after fromJson, since parse always returns a constant.
        return status;
    }

    /**
     * Get source link to the internet server.
     *
     * @return {String}
     */
    public String getUrl() {
        return url;
    }

    /**
     * Display the source is complete or not
     *
     * @return {boolean}
     */
    public boolean isComplete() {
        // Not set by fromJson; only setComplete changes it.
        return isComplete;
    }

    /**
     * Display the source is recommended or not.
     *
     * @return {boolean}
     */
    public boolean isRecommended() {
        return recommended;
    }

    /**
     * Display the status that user selected this source or not.
     *
     * @return {boolean}
     */
    public boolean isUserSelected() {
        // Not set by fromJson; only setUserSelected changes it.
        return userSelected;
    }

    /**
     * Update abbreviation for source
     *
     * @param {String} abbr new abbreviation
     */
    public void setAbbr(final String abbr) {
        this.abbr = abbr;
    }

    /**
     * Update list of categories for this source.
     *
     * @param {List<MangaCategory>} categories
     */
    public void setCategories(final List<MangaCategory> categories) {
        this.categories = categories;
    }

    /**
     * Update category map for this source.
     *
     * @param {List<SourceCategoryMap>} categoryMap
     */
    public void setCategoryMap(final List<SourceCategoryMap> categoryMap) {
        this.categoryMap = categoryMap;
    }

    /**
     * Mark that this source is complete or not.
     *
     * @param {boolean} isComplete
     */
    public void setComplete(final boolean isComplete) {
        this.isComplete = isComplete;
    }

    /**
     * Update source country
     *
     * @param {String} country
     */
    public void setCountry(final String country) {
        this.country = country;
    }

    /**
     * Update source description.
     *
     * @param {String} description
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Set hash values for error pages of this source
     *
     * @param {String} errorPageHashes the value of hashes
     */
    public void setErrorPageHashes(final String errorPageHashes) {
        this.errorPageHashes = errorPageHashes;
    }

    /**
     * Update list of headers for this source.
     *
     * @param {List<SourceHeader>} headers
     */
    public void setHeaders(final List<SourceHeader> headers) {
        this.headers = headers;
    }

    /**
     * Update unique Id for this source.
     *
     * @param {int} id
     */
    public void setId(final int id) {
        this.id = id;
    }

    /**
     * Update language type for this source.
     *
     * @param {String} lang
     */
    public void setLanguage(final String lang) {
        language = lang;
    }

    /**
     * Update timestamp for the last time the source's data was synced.
     *
     * @param {long} timestamp
     */
    public void setLastLocalSynced(final long timestamp) {
        lastLocalSynced = timestamp;
    }

    /**
     * Update last time the source has been selected by the user.
     *
     * @param {long} timestamp
     */
    public void setLastSelected(final long timestamp) {
        lastSelected = timestamp;
    }

    /**
     * Update last time this source has been updated.
     *
     * @param {long} data
     */
    public void setLastUpdate(final long data) {
        lastUpdate = data;
    }

    /**
     * Update last timestamp this source was viewed by the user.
     *
     * @param {long} timestamp
     */
    public void setLastViewed(final long timestamp) {
        lastViewed = timestamp;
    }

    /**
     * Update list of mangas for this source.
     *
     * @param {List<Manga>} mangas
     */
    public void setMangas(final List<Manga> mangas) {
        this.mangas = mangas;
    }

    /**
     * Mark that source is recommended or not.
     *
     * @param {boolean} recommended
     */
    public void setRecommended(final boolean recommended) {
        this.recommended = recommended;
    }

    /**
     * Update source name.
     *
     * @param {String} name
     */
    public void setSourceName(final String name) {
        sourceName = name;
    }

    /**
     * Update source status.
     *
     * @param {MangaSourceStatus} status
     */
    public void setStatus(final MangaSourceStatus status) {
        this.status = status;
    }

    /**
     * Update url for this source.
     *
     * @param {String} url
     */
    public void setUrl(final String url) {
        this.url = url;
    }

    /**
     * Mark that the user has selected this source or not.
     *
     * @param {boolean} userSelected
     */
    public void setUserSelected(final boolean userSelected) {
        this.userSelected = userSelected;
    }

    @Override
    public JSONObject toJson() throws JSONException {

        return null;
    }

}
