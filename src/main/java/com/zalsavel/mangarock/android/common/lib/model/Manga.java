/*
 * Holds one manga series both as a row of the ORMLite "Manga" table and as the object filled from
 * server JSON. List-shaped data such as authors, artworks, aliases, genres and related series is
 * stored as JSON text in string columns, and a matching in-memory list is derived from each
 * column. Every such setter stores the text and parses it at once, every list getter parses again
 * while its list is empty, and a parse failure nulls the text column so later getters stop
 * retrying. parseFromJson reads flat summary objects, parseDetailJson reads sectioned detail
 * responses, and the NestedMetaObject methods resolve the author references held in authorIds into
 * Author objects.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalsavel.mangarock.android.common.lib.cache.impl.OrmliteCacheServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import zalsavel.AppComponentHolder3;
import zalsavel.DataStore;
import zalsavel.IdParser;
import zalsavel.LinkInfo;
import zalsavel.MangaSection;
import zalsavel.NestedMetaObject;
import zalsavel.PageInfo;
import zalsavel.Storable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "Manga")
public class Manga implements Storable, NestedMetaObject {
    @Deprecated
    public long syncingLastUpdate;
    /**
     * Not persisted: the column named "status" belongs to the completed flag further down, so this
     * string lives only in memory and is set only by parseFromJson.
     */
    public String status;
    @Deprecated
    public List<MangaCategoryMap> categories;
    public String categoriesStr;
    @Deprecated
    public List<MangaChapter> chapters;
    /**
     * Built from the extra column by parseExtra; stays null until extra holds non-empty text.
     */
    public Map<String, Object> extraMap;
    /**
     * Both values come from parseMrsSeries; 0 and null mean it has not run or found nothing, which
     * is what the getters test before parsing again.
     */
    public int mrsSeriesMid;
    public String mrsSeriesOid;
    /**
     * Each list below pairs with a JSON text column and is replaced by that column's parse method;
     * starting them empty makes the first getter call trigger the parse.
     */
    public List<String> artworkUrls = new ArrayList<>();
    public List<String> snapshotUrls = new ArrayList<>();
    public List<String> aliasList = new ArrayList<>();
    public List<String> plotPointList = new ArrayList<>();
    public List<Integer> integerIds = new ArrayList<>();
    public List<String> keyGenreIds = new ArrayList<>();
    /**
     * LinkInfo fields are reused here: imageUrl carries the related series oid and linkUrl carries
     * its "type" value, as filled by parseRelatedSeries.
     */
    public List<LinkInfo> relatedSeriesIds = new ArrayList<>();
    /**
     * Each PageInfo carries an author oid in url and the author's role in title; the order matches
     * the authors JSON array.
     */
    public List<PageInfo> authorIds = new ArrayList<>();
    public List<String> characterIds = new ArrayList<>();
    public List<String> featureCollectionIds = new ArrayList<>();
    public List<String> genreIds = new ArrayList<>();
    public List<String> sameAuthorIds = new ArrayList<>();
    /**
     * Resolved Author objects in authorIds order, filled by setNestedMetaObject or isValid and
     * never persisted.
     */
    public List<Author> authorList;
    /**
     * Null means coverExtra has not been read yet; isGenerated caches the parsed flag here.
     */
    public Boolean generated;
    /**
     * Derived from socialStats; a value of zero or below makes the getter parse again.
     */
    public int socialRank;
    public long socialRead;
    /**
     * The primary key comes from the server ("mid") rather than the database, so it must be set
     * before saving; -1 marks an unknown id, and equals ignores ids that are not positive.
     */
    @DatabaseField(columnName = "_id", generatedId = false, id = true)
    public int id = -1;
    @DatabaseField(columnName = "oid")
    public String oid;
    @DatabaseField(columnName = "name", index = true)
    public String name;
    @DatabaseField(columnName = "author", index = true)
    public String author;
    /**
     * JSON array of objects with "oid" and "role" keys, the source of authorIds.
     */
    @DatabaseField(columnName = "authors")
    public String authors;
    @DatabaseField(columnName = "description")
    public String description;
    @DatabaseField(columnName = "cover")
    public String coverUrl;
    @DatabaseField(columnName = "thumbnailUrl")
    public String thumbnailUrl;
    @DatabaseField(columnName = "rank")
    public int rank;
    @DatabaseField(columnName = "totalChapters")
    public int totalChapters;
    /**
     * Defaults to 1, but parseDetailJson writes optInt("direction"), so a basic_info section
     * lacking the key stores 0.
     */
    @DatabaseField(columnName = "direction")
    public int direction = 1;
    /**
     * Persisted under the column name "status"; the status string field is a different,
     * unpersisted value.
     */
    @DatabaseField(columnName = "status")
    public boolean completed;
    @DatabaseField(columnName = "artworks")
    public String artworks;
    /**
     * Stored as the source_id foreign key; foreignAutoRefresh makes ORMLite load the full
     * MangaSource whenever a Manga row is read.
     */
    @DatabaseField(foreign = true, columnName = "source_id", index = true, foreignAutoRefresh = true)
    public MangaSource source;
    @DatabaseField(columnName = "alias", index = true)
    public String aliases;
    @DatabaseField(columnName = "last_view")
    public long lastViewed;
    /**
     * Each category id is wrapped in dots, so categories [3, 17] become ".3..17."; a substring
     * test for ".7." then matches neither id.
     */
    @DatabaseField(columnName = "categories")
    public String categoryIds;
    @DatabaseField(columnName = "lastUpdate")
    public long lastUpdate;
    /**
     * JSON text that may be an object or an array; parseMrsSeries reads the object itself or the
     * first array element.
     */
    @DatabaseField(columnName = "mrs_series")
    public String mrsSeries;
    @DatabaseField(columnName = "snapshots")
    public String snapShots;
    @DatabaseField(columnName = "extra")
    public String extra;
    @DatabaseField(columnName = "removed")
    public boolean removed;
    @DatabaseField(columnName = "updated_at")
    public long updatedAt;
    @DatabaseField(columnName = "plot_points")
    public String plotPoints;
    @DatabaseField(columnName = "key_genres")
    public String keyGenre;
    @DatabaseField(columnName = "related_series")
    public String relatedSeries;
    @DatabaseField(columnName = "characters")
    public String characters;
    @DatabaseField(columnName = "feature_collections")
    public String featureCollections;
    @DatabaseField(columnName = "genres")
    public String genre;
    @DatabaseField(columnName = "same_author")
    public String sameAuthor;
    @DatabaseField(columnName = "cover_extra")
    public String coverExtra;
    @DatabaseField(columnName = "release_frequency")
    public String releaseFrequency;
    @DatabaseField(columnName = "social_stats")
    public String socialStats;
    /**
     * Private and only written through setSynced; the persisted column keeps the value for code
     * that reads the table.
     */
    @DatabaseField(columnName = "synced")
    private boolean isSynced;
    @DatabaseField(columnName = "thumbnail_extra")
    public String thumbnailExtra;
    public Favorite favorite;

    /**
     * getName and toString both return the raw name, so toString yields null for a manga without a
     * name.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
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

    public String getAuthor() {
        return author;
    }

    @Override
    public List<String> getNestedOid() {
        // Authors already resolved: nothing nested left to fetch
        if (authorList != null && authorList.size() != 0) {
            return null;
        }
        // Oids are collected in authorIds order; the list is empty when the authors column is
        // null, unparsable or an empty array.
        List<String> nestedOid = new ArrayList<String>();
        for (PageInfo pageInfo : getAuthorIds()) {
            nestedOid.add(pageInfo.url);
        }
        return nestedOid;
    }

    /**
     * Rebuilds authorList in place in authorIds order, looking each author up by oid in the given
     * map; entries missing from the map are skipped, so the list can end up shorter than
     * authorIds, and the cast needs those map values to be Author instances.
     */
    @Override
    public void setNestedMetaObject(Map<String, NestedMetaObject> nestedMetaObjectMap) {
        if (authorList == null) {
            authorList = new ArrayList<Author>();
        } else {
            authorList.clear();
        }
        for (PageInfo pageInfo : getAuthorIds()) {
            Author author = (Author) nestedMetaObjectMap.get(pageInfo.url);
            if (author != null) {
                authorList.add(author);
            }
        }
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    private String getAuthors() {
        return authors;
    }

    /**
     * Private: author data enters only through parseDetailJson, fromJson and copy, and each of
     * those paths reparses authorIds immediately.
     */
    private void setAuthors(String authors) {
        this.authors = authors;
        parseAuthorIds();
    }

    /**
     * Reparses only while the list is empty; with a null authors column the current, possibly
     * empty, list is returned unchanged.
     */
    public List<PageInfo> getAuthorIds() {
        if (authorIds == null || authorIds.size() == 0) {
            parseAuthorIds();
        }
        return authorIds;
    }

    /**
     * A new list replaces authorIds only once the text parses as an array; for example
     * [{"oid":"a1","role":"story"}] yields one PageInfo with url "a1" and title "story", and a
     * missing or null key gives null.
     */
    private void parseAuthorIds() {
        if (authors != null) {
            try {
                JSONArray jsonArray = new JSONArray(authors);
                authorIds = new ArrayList<PageInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objectArray = jsonArray.getJSONObject(i);
                    PageInfo pageInfo = new PageInfo();
                    pageInfo.url = objectArray.isNull("oid") ? null : objectArray.optString("oid");
                    pageInfo.title = objectArray.isNull("role") ? null : objectArray.optString("role");
                    authorIds.add(pageInfo);
                }
            } catch (JSONException e) {
                authors = null;
            }
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Deprecated
    public List<MangaCategoryMap> getCategories() {
        return categories;
    }

    @Deprecated
    public void setCategories(List<MangaCategoryMap> categories) {
        this.categories = categories;
    }

    public List<MangaChapter> getChapters() {
        return chapters;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public void setChapters(List<MangaChapter> chapters) {
        this.chapters = chapters;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Applies only the keys that are present, so fields missing from the object keep their
     * previous values; this lets one instance be updated from partial objects. A value of the
     * wrong type throws JSONException and abandons the rest.
     */
    public final Manga parseFromJson(JSONObject json) throws JSONException {
        if (json.has("mid")) setId(json.getInt("mid"));
        if (json.has("msid")) {
            // The source is looked up synchronously in the ORMLite cache by its numeric id; an id
            // the cache does not know leaves whatever getById returns.
            setSource(OrmliteCacheServiceImpl.getInstance().getById(json.getInt("msid"), MangaSource.class));
        }
        if (!json.isNull("oid")) setOid(json.isNull("oid") ? null : json.optString("oid"));
        if (!json.isNull("name")) setName(json.getString("name"));
        if (!json.isNull("author")) setAuthor(json.isNull("author") ? null : json.optString("author"));
        if (json.has("completed")) setCompleted(json.optBoolean("completed"));
        if (json.has("rank")) setRank(json.optInt("rank"));
        if (json.has("total_chapters"))
            setTotalChapters(json.optInt("total_chapters"));
        if (json.has("last_update"))
            setLastUpdate(json.optLong("last_update"));
        if (!json.isNull("description"))
            setDescription(json.isNull("description") ? null : json.optString("description"));
        if (json.has("direction")) setDirection(json.optInt("direction"));
        // A JSON null under "status" becomes "no update", because optString falls back when the
        // value is null.
        if (json.has("status"))
            setStatus(json.optString("status", "no update"));
        if (json.has("removed"))
            setRemoved(json.optBoolean("removed", false));
        if (!json.isNull("cover")) {
            setCoverUrl(json.isNull("cover") ? null : json.optString("cover"));
        }
        // Example: ["3","17"] becomes ".3..17."; an empty array writes an empty string, while a
        // missing key leaves categoryIds as it was.
        JSONArray categoryArray = json.optJSONArray("categories");
        if (categoryArray != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < categoryArray.length(); i++) {
                stringBuilder.append(".").append(categoryArray.getString(i)).append(".");
            }
            setCategoryIds(stringBuilder.toString());
        }
        // getJSONArray throws if the value is not an array, which stops the parse before the
        // remaining keys.
        if (!json.isNull("artworks")) {
            setArtworks(json.getJSONArray("artworks").toString());
        }
        if (!json.isNull("alias")) {
            setAliases(json.getJSONArray("alias").toString());
        }
        if (!json.isNull("extra")) {
            // Assigned directly, then parsed so extraMap matches the new text, which has the same
            // effect as setExtra.
            extra = json.getJSONObject("extra").toString();
            parseExtra();
        }
        if (!json.isNull("mrs_series")) {
            mrsSeries = json.getJSONObject("mrs_series").toString();
            parseMrsSeries();
        }
        return this;
    }

    /**
     * Each top-level key is a section object that wraps its payload under an inner key, and each
     * section is applied only when present and non-null. In basic_info, getString makes name,
     * thumbnail and cover required, while optInt and optBoolean turn missing rank, direction,
     * total_chapters and completed into 0 or false.
     */
    public final Manga parseDetailJson(JSONObject json, MangaSource mangaSource, List<MangaSection> sections) throws JSONException {
        if (!json.isNull("default")) {
            JSONObject objectDefault = json.getJSONObject("default");
            setId(objectDefault.getInt("mid"));
            setSource(mangaSource);
            setOid(objectDefault.isNull("oid") ? null : objectDefault.optString("oid"));
            // lastUpdate is overwritten only when CHAPTERS was among the requested sections;
            // otherwise the stored value is kept.
            if (sections.contains(MangaSection.CHAPTERS))
                setLastUpdate(objectDefault.optLong("last_updated"));
        }
        if (!json.isNull("basic_info")) {
            JSONObject objectBasicInfo = json.getJSONObject("basic_info");
            setName(objectBasicInfo.getString("name"));
            setThumbnailUrl(objectBasicInfo.getString("thumbnail"));
            if (!objectBasicInfo.isNull("thumbnail_extra")) {
                setThumbnailExtra(objectBasicInfo.getJSONObject("thumbnail_extra").toString());
            }
            setCoverUrl(objectBasicInfo.getString("cover"));
            if (!objectBasicInfo.isNull("cover_extra")) {
                setCoverExtra(objectBasicInfo.getJSONObject("cover_extra").toString());
            }
            if (!objectBasicInfo.isNull("alias")) {
                setAliases(objectBasicInfo.getJSONArray("alias").toString());
            }
            setRank(objectBasicInfo.optInt("rank"));
            setRemoved(objectBasicInfo.optBoolean("removed", false));
            setAuthor(objectBasicInfo.isNull("author") ? null : objectBasicInfo.optString("author"));
            setCompleted(objectBasicInfo.optBoolean("completed"));
            setDirection(objectBasicInfo.optInt("direction"));
            // The categories are wrapped in dots exactly as in parseFromJson, so both parsers
            // produce the same categoryIds format.
            if (!objectBasicInfo.isNull("categories")) {
                JSONArray categoryArray = objectBasicInfo.optJSONArray("categories");
                if (categoryArray != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < categoryArray.length(); i++) {
                        stringBuilder.append(".").append(categoryArray.getString(i)).append(".");
                    }
                    setCategoryIds(stringBuilder.toString());
                }
            }
            setTotalChapters(objectBasicInfo.optInt("total_chapters"));
            setDescription(objectBasicInfo.isNull("description") ? null : objectBasicInfo.optString("description"));
            if (!objectBasicInfo.isNull("release_frequency")) {
                setReleaseFrequency(objectBasicInfo.getJSONObject("release_frequency").toString());
            }
            if (!objectBasicInfo.isNull("mrs_series")) {
                setMrsSeries(objectBasicInfo.getJSONObject("mrs_series").toString());
            }
            // The local clock is stamped only when basic_info was present; getUpdatedAt reports
            // this value.
            setUpdatedAt(System.currentTimeMillis());
        }
        if (!json.isNull("artworks")) {
            JSONObject objectArtWorks = json.getJSONObject("artworks");
            if (!objectArtWorks.isNull("artworks")) {
                setArtworks(objectArtWorks.getJSONArray("artworks").toString());
            }
            if (!objectArtWorks.isNull("snapshots")) {
                setSnapShots(objectArtWorks.getJSONArray("snapshots").toString());
            }
        }
        if (!json.isNull("other_fact")) {
            JSONObject objectOtherFact = json.getJSONObject("other_fact");
            if (!objectOtherFact.isNull("extra")) {
                setExtra(objectOtherFact.getJSONObject("extra").toString());
            }
        }
        if (!json.isNull("feature_collections")) {
            JSONObject featureCollections = json.getJSONObject("feature_collections");
            if (!featureCollections.isNull("collections")) {
                setFeatureCollections(featureCollections.getJSONArray("collections").toString());
            }
        }
        // Builds a fresh chapter list, each chapter holding a back-reference to this manga; "cid"
        // is required and a missing one aborts the parse, while order and last_updated default to
        // 0.
        if (!json.isNull("chapters")) {
            JSONObject objectChapters = json.getJSONObject("chapters");
            if (!objectChapters.isNull("chapters")) {
                JSONArray chapterArray = objectChapters.getJSONArray("chapters");
                List<MangaChapter> mangaChapters = new ArrayList<MangaChapter>();
                for (int i = 0; i < chapterArray.length(); i++) {
                    MangaChapter chapter = new MangaChapter();
                    JSONObject chapterObject = chapterArray.getJSONObject(i);
                    chapter.setOrder(chapterObject.optInt("order"));
                    chapter.setId(chapterObject.getInt("cid"));
                    chapter.setTitle(chapterObject.optString("name"));
                    chapter.setOid(chapterObject.isNull("oid") ? null : chapterObject.optString("oid"));
                    chapter.setLastUpdated(chapterObject.optLong("last_updated", 0));
                    chapter.setManga(this);
                    mangaChapters.add(chapter);
                }
                // The whole chapter list is replaced, not merged with chapters already held.
                setChapters(mangaChapters);
            }
        }
        if (!json.isNull("summary")) {
            JSONObject objectSummary = json.getJSONObject("summary");
            if (!objectSummary.isNull("plot_points")) {
                setPlotPoints(objectSummary.getJSONArray("plot_points").toString());
            }
            if (!objectSummary.isNull("key_genres")) {
                setKeyGenre(objectSummary.getJSONArray("key_genres").toString());
            }
        }
        if (!json.isNull("sub_genres")) {
            JSONObject subGenres = json.getJSONObject("sub_genres");
            if (!subGenres.isNull("sub_genres")) {
                setGenre(subGenres.getJSONArray("sub_genres").toString());
            }
        }
        if (!json.isNull("author")) {
            JSONObject authorObject = json.getJSONObject("author");
            if (!authorObject.isNull("authors")) {
                // Only the author oids and roles are refreshed here; any authorList resolved
                // earlier stays until setNestedMetaObject or isValid rebuilds it.
                setAuthors(authorObject.getJSONArray("authors").toString());
            }
        }
        if (!json.isNull("character")) {
            JSONObject characterObject = json.getJSONObject("character");
            if (!characterObject.isNull("characters")) {
                setCharacters(characterObject.getJSONArray("characters").toString());
            }
        }
        if (!json.isNull("related_series")) {
            JSONObject relatedSeriesObject = json.getJSONObject("related_series");
            if (!relatedSeriesObject.isNull("related_series")) {
                setRelatedSeries(relatedSeriesObject.getJSONArray("related_series").toString());
            }
        }
        if (!json.isNull("same_author")) {
            JSONObject sameAuthorObject = json.getJSONObject("same_author");
            if (!sameAuthorObject.isNull("series")) {
                setSameAuthor(sameAuthorObject.getJSONArray("series").toString());
            }
        }
        if (!json.isNull("social_stats")) {
            // setSocialStats parses rank and read at once, so both derived values reflect this
            // section.
            setSocialStats(json.getJSONObject("social_stats").toString());
        }
        return this;
    }

    public int getTotalChapters() {
        return totalChapters;
    }

    public void setTotalChapters(int totalChapters) {
        this.totalChapters = totalChapters;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public MangaSource getSource() {
        return source;
    }

    public void setSource(MangaSource source) {
        this.source = source;
    }

    public String getCategoriesStr() {
        return categoriesStr;
    }

    public void setCategoriesStr(String categoriesStr) {
        this.categoriesStr = categoriesStr;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    @Deprecated
    public long getSyncingLastUpdate() {
        return syncingLastUpdate;
    }

    @Deprecated
    public void setSyncingLastUpdate(long syncingLastUpdate) {
        this.syncingLastUpdate = syncingLastUpdate;
    }

    public long getLastViewed() {
        return lastViewed;
    }

    public void setLastViewed(long lastViewed) {
        this.lastViewed = lastViewed;
    }

    public void setFavorite(Favorite favorite) {
        this.favorite = favorite;
    }

    public String getTableName() {
        return "Manga";
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    /**
     * Returns null when extra is null or empty and has never parsed; a parsed but empty JSON
     * object also triggers a parse on every call.
     */
    public Map<String, Object> getExtra() {
        if (extraMap == null || extraMap.size() == 0) {
            parseExtra();
        }
        return extraMap;
    }

    public void setExtra(String extra) {
        this.extra = extra;
        parseExtra();
    }

    /**
     * Each call builds a new map, so entries from earlier text never linger.
     */
    private void parseExtra() {
        if (extra == null || "".equals(extra)) {
            return;
        }
        extraMap = new HashMap<String, Object>();

        try {
            JSONObject extraObject = new JSONObject(extra);
            Iterator<String> keys = extraObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Non-null values are stored as their string form via optString, so 5 becomes "5"
                // and nested objects become JSON text; JSON nulls are stored as the value get
                // returns for them.
                String value = key != null && !extraObject.isNull(key) ? extraObject.optString(key) : null;
                if (value != null) {
                    extraMap.put(key, value);
                } else {
                    extraMap.put(key, extraObject.get(key));
                }
            }
        } catch (JSONException ignore) {
        }
    }

    public String getMrsSeriesOid() {
        if (mrsSeriesOid == null || "".equals(mrsSeriesOid)) {
            parseMrsSeries();
        }
        return mrsSeriesOid;
    }

    /**
     * A real mid of 0 is indistinguishable from "not parsed", so such a manga reparses on every
     * call.
     */
    public int getMrsSeriesMid() {
        if (mrsSeriesMid <= 0) {
            parseMrsSeries();
        }
        return mrsSeriesMid;
    }

    /**
     * Example: [{"mid":12,"oid":"x"}] and {"mid":12,"oid":"x"} both give mid 12 and oid "x"; an
     * empty array throws inside the try and leaves both fields unchanged.
     */
    private void parseMrsSeries() {
        if (mrsSeries == null || "".equals(mrsSeries)) {
            return;
        }
        try {
            JSONObject object;
            if (mrsSeries.startsWith("[")) {
                JSONArray array = new JSONArray(mrsSeries);
                object = array.getJSONObject(0);
            } else {
                object = new JSONObject(mrsSeries);
            }
            mrsSeriesMid = object.optInt("mid");
            mrsSeriesOid = object.isNull("oid") ? null : object.optString("oid");
        } catch (JSONException ignore) {
        }
    }

    public String getArtworks() {
        return artworks;
    }

    public void setArtworks(String artworks) {
        this.artworks = artworks;
        parseArtworks();
    }

    public List<String> getArtworkUrls() {
        if (artworkUrls == null || artworkUrls.size() == 0) {
            parseArtworks();
        }
        return artworkUrls;
    }

    /**
     * On malformed text the column is nulled but artworkUrls keeps its previous contents; with
     * artworks null, later getters no longer try to parse. The other string-list parsers below
     * follow the same pattern.
     */
    private void parseArtworks() {
        if (artworks != null) {
            try {
                JSONArray jsonArray = new JSONArray(artworks);
                artworkUrls = IdParser.toStringList(jsonArray);
            } catch (JSONException e) {
                artworks = null;
            }
        }
    }

    public String getAliases() {
        return aliases;
    }

    /**
     * Private: aliases are written only by the two JSON parsers.
     */
    private void setAliases(String aliases) {
        this.aliases = aliases;
        parseAliases();
    }

    public List<String> getAliasList() {
        if (aliasList == null || aliasList.size() == 0) {
            parseAliases();
        }
        return aliasList;
    }

    private void parseAliases() {
        if (aliases != null) {
            try {
                JSONArray jsonArray = new JSONArray(aliases);
                aliasList = IdParser.toStringList(jsonArray);
            } catch (JSONException e) {
                aliases = null;
            }
        }
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Two manga are equal when they share a positive id or a non-empty oid: ids 5 and 5 match even
     * if their oids differ, while ids -1 and -1 match only through a non-empty shared oid.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Manga) {
            Manga another = (Manga) o;
            return (id == another.getId() && id > 0) || (oid != null && !"".equals(oid) && oid.equals(another.getOid()));
        } else {
            return false;
        }
    }

    public void setMrsSeries(String mrsSeries) {
        this.mrsSeries = mrsSeries;
        parseMrsSeries();
    }

    public void setSnapShots(String snapShots) {
        this.snapShots = snapShots;
        parseSnapshots();
    }

    public List<String> getSnapshotUrls() {
        if (snapshotUrls == null || snapshotUrls.size() == 0) {
            parseSnapshots();
        }
        return snapshotUrls;
    }

    private void parseSnapshots() {
        if (snapShots != null) {
            try {
                JSONArray jsonArray = new JSONArray(snapShots);
                snapshotUrls = IdParser.toStringList(jsonArray);
            } catch (JSONException e) {
                snapShots = null;
            }
        }
    }

    public void setPlotPoints(String plotPoints) {
        this.plotPoints = plotPoints;
        parsePlotPoints();
    }

    public List<String> getPlotPointList() {
        if (plotPointList == null || plotPointList.size() == 0) {
            parsePlotPoints();
        }
        return plotPointList;
    }

    private void parsePlotPoints() {
        if (plotPoints != null) {
            try {
                JSONArray jsonArray = new JSONArray(plotPoints);
                plotPointList = IdParser.toStringList(jsonArray);
            } catch (JSONException e) {
                plotPoints = null;
            }
        }
    }

    public void setKeyGenre(String keyGenre) {
        this.keyGenre = keyGenre;
        parseKeyGenre();
    }

    public List<String> getKeyGenreIds() {
        if (keyGenreIds == null || keyGenreIds.size() == 0) {
            parseKeyGenre();
        }
        return keyGenreIds;
    }

    private void parseKeyGenre() {
        if (keyGenre != null) {
            try {
                JSONArray jsonArray = new JSONArray(keyGenre);
                keyGenreIds = IdParser.toStringList(jsonArray);
            } catch (JSONException e) {
                keyGenre = null;
            }
        }
    }

    public void setRelatedSeries(String relatedSeries) {
        this.relatedSeries = relatedSeries;
        parseRelatedSeries();
    }

    public List<LinkInfo> getRelatedSeriesIds() {
        if (relatedSeriesIds == null || relatedSeriesIds.size() == 0) {
            parseRelatedSeries();
        }
        return relatedSeriesIds;
    }

    /**
     * Every element must be an object; its "oid" goes into imageUrl and its "type" into linkUrl.
     */
    private void parseRelatedSeries() {
        if (relatedSeries != null) {
            try {
                JSONArray relatedSeriesArray = new JSONArray(relatedSeries);
                relatedSeriesIds = new ArrayList<LinkInfo>();
                for (int i = 0; i < relatedSeriesArray.length(); i++) {
                    JSONObject relatedSeriesObject = relatedSeriesArray.getJSONObject(i);
                    LinkInfo relatedSeriesInfo = new LinkInfo();
                    relatedSeriesInfo.imageUrl = relatedSeriesObject.isNull("oid") ? null : relatedSeriesObject.optString("oid");
                    relatedSeriesInfo.linkUrl = relatedSeriesObject.isNull("type") ? null : relatedSeriesObject.optString("type");
                    relatedSeriesIds.add(relatedSeriesInfo);
                }
            } catch (JSONException e) {
                relatedSeries = null;
            }
        }
    }

    public String getCharacters() {
        return characters;
    }

    public void setCharacters(String characters) {
        this.characters = characters;
        parseCharacters();
    }

    public List<String> getCharacterIds() {
        if (characterIds == null || characterIds.size() == 0) {
            parseCharacters();
        }
        return characterIds;
    }

    private void parseCharacters() {
        if (characters != null) {
            try {
                JSONArray jsonArray = new JSONArray(characters);
                characterIds = IdParser.toStringList(jsonArray);
            } catch (JSONException e) {
                characters = null;
            }
        }
    }

    public void setFeatureCollections(String featureCollections) {
        this.featureCollections = featureCollections;
        parseFeatureCollections();
    }

    public List<String> getFeatureCollectionIds() {
        if (featureCollectionIds == null || featureCollectionIds.size() == 0) {
            parseFeatureCollections();
        }
        return featureCollectionIds;
    }

    private void parseFeatureCollections() {
        if (featureCollections != null) {
            try {
                JSONArray jsonArray = new JSONArray(featureCollections);
                featureCollectionIds = IdParser.toStringList(jsonArray);
            } catch (JSONException e) {
                featureCollections = null;
            }
        }
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
        parseGenre();
    }

    public List<String> getGenreIds() {
        if (genreIds == null || genreIds.size() == 0) {
            parseGenre();
        }
        return genreIds;
    }

    private void parseGenre() {
        if (genre != null) {
            try {
                JSONArray jsonArray = new JSONArray(genre);
                genreIds = IdParser.toStringList(jsonArray);
            } catch (JSONException e) {
                genre = null;
            }
        }
    }

    public String getSameAuthor() {
        return sameAuthor;
    }

    public void setSameAuthor(String sameAuthor) {
        this.sameAuthor = sameAuthor;
        parseSameAuthor();
    }

    public List<String> getSameAuthorIds() {
        if (sameAuthorIds == null || sameAuthorIds.size() == 0) {
            parseSameAuthor();
        }
        return sameAuthorIds;
    }

    private void parseSameAuthor() {
        if (sameAuthor != null) {
            try {
                JSONArray jsonArray = new JSONArray(sameAuthor);
                sameAuthorIds = IdParser.toStringList(jsonArray);
            } catch (JSONException e) {
                sameAuthor = null;
            }
        }
    }

    public String getCoverExtra() {
        return coverExtra;
    }

    public void setCoverExtra(String coverExtra) {
        this.coverExtra = coverExtra;
    }

    public void setThumbnailExtra(String thumbnailExtra) {
        this.thumbnailExtra = thumbnailExtra;
    }

    public String getReleaseFrequency() {
        return releaseFrequency;
    }

    public void setReleaseFrequency(String releaseFrequency) {
        this.releaseFrequency = releaseFrequency;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * A rank of 0 or below reparses socialStats on every call.
     */
    public int getSocialRank() {
        if (socialRank <= 0) {
            parseSocialRank();
        }
        return socialRank;
    }

    /**
     * A missing or non-integer "rank" throws, and setSocialStats(null) then clears the whole
     * socialStats text, so socialRead can no longer be parsed either.
     */
    private void parseSocialRank() {
        if (socialStats != null) {
            try {
                JSONObject jsonArray = new JSONObject(socialStats);
                socialRank = jsonArray.getInt("rank");
            } catch (JSONException e) {
                setSocialStats(null);
            }
        }
    }

    public long getSocialRead() {
        if (socialRead <= 0) {
            parseSocialRead();
        }
        return socialRead;
    }

    private void parseSocialRead() {
        if (socialStats != null) {
            try {
                JSONObject jsonArray = new JSONObject(socialStats);
                socialRead = jsonArray.getLong("read");
            } catch (JSONException e) {
                setSocialStats(null);
            }
        }
    }

    /**
     * Parses rank and then read immediately; with null text the previously derived values stay as
     * they were.
     */
    public void setSocialStats(String socialStats) {
        this.socialStats = socialStats;
        parseSocialRank();
        parseSocialRead();
    }

    /**
     * The flag is read from coverExtra once and cached; a coverExtra without a boolean "generated"
     * key is cleared, so this and later calls return false.
     */
    public final boolean isGenerated() {
        if (generated == null && coverExtra != null) {
            try {
                JSONObject jsonObject = new JSONObject(coverExtra);
                generated = jsonObject.getBoolean("generated");
            } catch (JSONException e) {
                coverExtra = null;
            }
        }
        return generated == null ? false : generated;
    }

    public List<Author> getAuthorList() {
        return authorList;
    }

    public void setAuthorList(List<Author> authorList) {
        this.authorList = authorList;
    }

    /**
     * Resolves the local id for the oid by first querying the library DAO and, when that has no
     * entry, asking the repository; when neither has one the current id is kept. total_chapters
     * and completed are required and throw when absent.
     */
    @Override
    public final NestedMetaObject fromJson(JSONObject jsonObject) throws Exception {
        Gson gson = AppComponentHolder3.instance.viewComponent.getGson();
        final String oid = jsonObject != null && !jsonObject.isNull("oid") ? jsonObject.optString("oid") : null;
        Map<String, Integer> mapId = AppComponentHolder3.instance.viewComponent.getServices().getLibraryDao().getCountsByKey(Collections.singletonList(oid));
        if (mapId.get(oid) == null) {
            mapId = AppComponentHolder3.instance.viewComponent.getRepository().namesToIds(Collections.singletonList(oid));
        }
        final Integer mangaId = mapId.get(oid);
        if (mangaId != null) {
            setId(mangaId);
        }
        setOid(oid);
        setName(jsonObject != null && !jsonObject.isNull("name") ? jsonObject.optString("name") : null);
        setThumbnailUrl(jsonObject != null && !jsonObject.isNull("thumbnail") ? jsonObject.optString("thumbnail") : null);
        setTotalChapters(jsonObject.getInt("total_chapters"));
        setCompleted(jsonObject.getBoolean("completed"));
        setUpdatedAt(System.currentTimeMillis());
        // Author oids arrive as a plain array; each becomes a PageInfo, and the list is serialised
        // with Gson into the authors column so that authorIds is derived from the column like any
        // other.
        if (!jsonObject.isNull("author_ids")) {
            List<PageInfo> authorIds = new ArrayList<PageInfo>();
            for (String id : IdParser.toStringList(jsonObject.getJSONArray("author_ids"))) {
                PageInfo pageInfo = new PageInfo();
                pageInfo.url = id;
                authorIds.add(pageInfo);
            }
            setAuthors(gson.toJson(authorIds));
        }
        return this;
    }

    /**
     * Copies only the summary fields that fromJson fills, plus the authors text; the clone's
     * source, chapters, extra and other JSON columns stay at their defaults.
     */
    @Override
    public final NestedMetaObject copy() {
        Manga clone = new Manga();
        clone.setId(getId());
        clone.setOid(getOid());
        clone.setName(getName());
        clone.setThumbnailUrl(getThumbnailUrl());
        clone.setTotalChapters(getTotalChapters());
        clone.setCompleted(completed);
        clone.setUpdatedAt(getUpdatedAt());
        clone.setAuthors(getAuthors());
        // Each Author is copied through its own copy method, so the clone never shares Author
        // instances with this object; its authorList is never null, possibly empty.
        List<Author> authors = new ArrayList<Author>();
        if (authorList != null && authorList.size() != 0) {
            for (Author author : authorList) {
                authors.add((Author) author.copy());
            }
        }
        clone.setAuthorList(authors);
        return clone;
    }

    /**
     * Valid means every author oid in authorIds resolves through the DataStore; a manga with no
     * author ids is valid.
     */
    @Override
    public final boolean isValid() {
        try {
            DataStore dataStore = AppComponentHolder3.instance.viewComponent.getServices().getApiClient();
            if (authorList == null) {
                authorList = new ArrayList<Author>();
            } else {
                authorList.clear();
            }
            for (PageInfo pageInfo : getAuthorIds()) {
                Author author = dataStore.getById(pageInfo.url, Author.class);
                // Returns at the first unresolved author or any exception, leaving authorList
                // filled only up to that point.
                if (author == null) {
                    return false;
                }
                authorList.add(author);
            }
            return true;
        } catch (Exception ignores) {
            return false;
        }
    }
}
