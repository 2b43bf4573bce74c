/*
 * Maps a character row for ORMLite and builds characters from JSON, following the same pattern as
 * the author model. The stored artworks string is parsed into artworkUrls when it is set, and
 * again lazily in getArtworkUrls. The stored extra string yields the in-memory trait only inside
 * setExtra. fromJson and copy carry just oid, name, thumbnail and updatedAt.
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

@DatabaseTable(tableName = "Character")
public class Character implements Storable, NestedMetaObject {
    @DatabaseField(id = true, columnName = "oid")
    private String oid;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "thumbnail")
    private String thumbnail;

    @DatabaseField(columnName = "bio")
    private String bio;

    @DatabaseField(columnName = "artworks")
    private String artworks;

    @DatabaseField(columnName = "updated_at")
    private long updatedAt;

    @DatabaseField(columnName = "extra")
    private String extra;

    /**
     * Neither field has a column annotation, so both live only in memory; they are derived from
     * extra and artworks.
     */
    private String trait;
    private List<String> artworkUrls;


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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getTrait() {
        // No parsing happens here, so trait stays null unless setExtra was called with JSON that
        // has a Trait key.
        return trait;
    }

    public String getArtworks() {
        return artworks;
    }

    public List<String> getArtworkUrls() {
        // An empty list counts as not loaded, so the string is parsed again on each call until it
        // yields items.
        if (artworkUrls == null || artworkUrls.size() == 0) {
            loadArtworkUrls();
        }
        return artworkUrls;
    }

    public void setArtworks(String artworks) {
        this.artworks = artworks;
        loadArtworkUrls();
    }

    private void loadArtworkUrls() {
        if (this.artworks != null) {
            try {
                this.artworkUrls = IdParser.parseIds(new JSONArray(this.artworks));
            } catch (JSONException e) {
                // Malformed JSON drops the raw string so later loads are skipped, and artworkUrls
                // is left as it was.
                this.artworks = null;
            }
        }
    }

    public void setExtra(String extra) {
        this.extra = extra;
        try {
            // A null extra leaves trait unchanged instead of clearing it.
            if (this.extra != null) {
                JSONObject extraJsonObject = new JSONObject(this.extra);
                // A missing key or JSON null gives null; any other value passes through optString,
                // so a number comes back as its text.
                this.trait = !JSONObject.NULL.equals(extraJsonObject.opt("Trait"))
                        ? extraJsonObject.optString("Trait") : null;
            }
        } catch (JSONException e) {
            this.extra = null;
        }
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public final NestedMetaObject fromJson(JSONObject json) throws Exception {
        // With a null json every one of these fields becomes null, while updatedAt always takes
        // the current time in milliseconds.
        setOid(json != null && !JSONObject.NULL.equals(json.opt("oid")) ? json.optString("oid") : null);
        setName(json != null && !JSONObject.NULL.equals(json.opt("name")) ? json.optString("name") : null);
        setThumbnail(json != null && !JSONObject.NULL.equals(json.opt("thumbnail"))
                ? json.optString("thumbnail") : null);
        setUpdatedAt(System.currentTimeMillis());
        return this;
    }

    @Override
    public final NestedMetaObject copy() {
        // bio, artworks, extra and trait are not carried into the copy.
        Character character = new Character();
        character.setOid(getOid());
        character.setName(getName());
        character.setThumbnail(getThumbnail());
        character.setUpdatedAt(getUpdatedAt());
        return character;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public List<String> getNestedOid() {
        // A character has no nested objects, so null is returned and setNestedMetaObject ignores
        // its map.
        return null;
    }

    @Override
    public void setNestedMetaObject(Map<String, NestedMetaObject> nestedMetaObjects) {

    }
}
