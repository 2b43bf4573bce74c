/*
 * Maps a named collection with a banner and a JSON array of member ids, kept as text in one
 * column. setItems stores the raw string and parses it into itemOids, and getItemOids parses
 * lazily while the list is missing or empty. fromJson fills the fields from JSON and stamps the
 * local time, and copy carries every stored field.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;
import java.util.Map;

import zalsavel.Storable;
import zalsavel.IdParser;
import zalsavel.NestedMetaObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "Collection")
public class MangaCollection implements Storable, NestedMetaObject {
    @DatabaseField(id = true, columnName = "oid")
    private String oid;

    @DatabaseField(columnName = "name")
    private String name;

    /**
     * Holds JSON array text; itemOids is its parsed form and is not stored.
     */
    @DatabaseField(columnName = "items")
    private String items;

    @DatabaseField(columnName = "banner")
    private String banner;

    @DatabaseField(columnName = "updated_at")
    private long updatedAt;

    private List<String> itemOids;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
        loadItemOids();
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<String> getItemOids() {
        // An empty list counts as not loaded, so an empty collection has items parsed again on
        // each call.
        if (this.itemOids == null || this.itemOids.size() == 0) {
            loadItemOids();
        }
        return this.itemOids;
    }

    private void loadItemOids() {
        if (this.items != null) {
            try {
                this.itemOids = IdParser.parseIds(new JSONArray(this.items));
            } catch (JSONException e) {
                // Malformed text clears items so later loads skip it, and itemOids keeps its prior
                // value.
                this.items = null;
            }
        }
    }

    @Override
    public final NestedMetaObject fromJson(JSONObject json) throws Exception {
        // A null json, or a key that is missing or JSON null, leaves these three fields null.
        setName(json != null && !JSONObject.NULL.equals(json.opt("name")) ? json.optString("name") : null);
        setOid(json != null && !JSONObject.NULL.equals(json.opt("oid")) ? json.optString("oid") : null);
        setBanner(json != null && !JSONObject.NULL.equals(json.opt("banner")) ? json.optString("banner") : null);
        setUpdatedAt(System.currentTimeMillis());

        // This step reads json without a null check, so json must be non-null here; isNull is true
        // for a missing key and for JSON null, and then items stays as it was.
        if (!json.isNull("items")) {
            // getJSONArray throws JSONException when items is not an array; the array is turned
            // back into text, and setItems parses it into itemOids.
            setItems(json.getJSONArray("items").toString());
        }

        return this;
    }

    @Override
    public final NestedMetaObject copy() {
        MangaCollection mangaCollection = new MangaCollection();
        mangaCollection.setName(getName());
        mangaCollection.setOid(getOid());
        mangaCollection.setBanner(getBanner());
        mangaCollection.setUpdatedAt(getUpdatedAt());
        // Going through setItems also rebuilds itemOids in the copy.
        mangaCollection.setItems(getItems());
        return mangaCollection;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public List<String> getNestedOid() {
        return null;
    }

    @Override
    public void setNestedMetaObject(Map<String, NestedMetaObject> nestedMetaObjects) {

    }
}
