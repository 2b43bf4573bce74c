/*
 * Maps an author row for ORMLite and builds authors from JSON through the interfaces it
 * implements. Two stored JSON strings feed fields that are not stored: artworks is parsed into
 * artworkUrls, and extra into birthday, family name and given name. Each setter parses right away,
 * and each derived getter parses again while its value is null or empty, so the values still come
 * out when the stored string was filled without its setter. fromJson and copy handle only oid,
 * name, thumbnail and updatedAt.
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

@DatabaseTable(tableName = "Author")
public class Author implements Storable, NestedMetaObject {
    /**
     * oid is the primary key column, so two authors with the same oid map to one row.
     */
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

    @DatabaseField(columnName = "extra")
    private String extra;

    @DatabaseField(columnName = "updated_at")
    private long updatedAt;

    /**
     * These five fields have no column annotation, so they are never stored; role is set only in
     * memory, and the others are rebuilt from extra and artworks.
     */
    private String role;
    private String familyName;
    private String givenName;
    private String birthday;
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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getFamilyName() {
        // An empty string also triggers a parse, so a key whose value is "" makes extra be parsed
        // again on every call.
        if (familyName == null || "".equals(familyName)) {
            parseExtra();
        }
        return familyName;
    }

    public String getGivenName() {
        if (givenName == null || "".equals(givenName)) {
            parseExtra();
        }
        return givenName;
    }

    public String getBirthday() {
        if (birthday == null || "".equals(birthday)) {
            parseExtra();
        }
        return birthday;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getArtworks() {
        return artworks;
    }

    public void setArtworks(String artworks) {
        // The raw string is parsed as soon as it is stored, which keeps artworkUrls in step with
        // artworks.
        this.artworks = artworks;
        loadArtworkUrls();
    }

    public List<String> getArtworkUrls() {
        // An empty list counts as not loaded, so an author whose artworks parse to nothing has the
        // string parsed again on each call.
        if (artworkUrls == null || artworkUrls.size() == 0) {
            loadArtworkUrls();
        }
        return artworkUrls;
    }

    private void loadArtworkUrls() {
        if (this.artworks != null) {
            try {
                this.artworkUrls = IdParser.parseIds(new JSONArray(this.artworks));
            } catch (JSONException e) {
                // Malformed JSON drops the raw string so later loads skip it, and artworkUrls
                // keeps whatever it held before.
                this.artworks = null;
            }
        }
    }

    public void setExtra(String extra) {
        this.extra = extra;
        parseExtra();
    }

    // Keys that are missing or mapped to JSON null become null
    private void parseExtra() {
        if (this.extra != null) {
            try {
                // optString turns non-string values into text, so a numeric Birthday of 1990 comes
                // back as "1990".
                JSONObject extraJsonObject = new JSONObject(this.extra);
                this.birthday = !JSONObject.NULL.equals(extraJsonObject.opt("Birthday"))
                        ? extraJsonObject.optString("Birthday") : null;
                this.familyName = !JSONObject.NULL.equals(extraJsonObject.opt("Family name"))
                        ? extraJsonObject.optString("Family name") : null;
                this.givenName = !JSONObject.NULL.equals(extraJsonObject.opt("Given name"))
                        ? extraJsonObject.optString("Given name") : null;
            } catch (JSONException e) {
                // Clearing extra stops later getters from retrying the same malformed text, and
                // the three derived fields keep their earlier values.
                this.extra = null;
            }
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
        // A null json, or a key that is missing or JSON null, sets the field to null.
        setOid(json != null && !JSONObject.NULL.equals(json.opt("oid")) ? json.optString("oid") : null);
        setName(json != null && !JSONObject.NULL.equals(json.opt("name")) ? json.optString("name") : null);
        setThumbnail(json != null && !JSONObject.NULL.equals(json.opt("thumbnail"))
                ? json.optString("thumbnail") : null);
        // updatedAt is the local clock at parse time in milliseconds, not a value read from the
        // JSON.
        setUpdatedAt(System.currentTimeMillis());
        return this;
    }

    @Override
    public final NestedMetaObject copy() {
        // Only the four fields that fromJson sets are copied; bio, artworks, extra and the derived
        // fields stay unset in the copy.
        Author author = new Author();
        author.setOid(getOid());
        author.setName(getName());
        author.setThumbnail(getThumbnail());
        author.setUpdatedAt(getUpdatedAt());
        return author;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public List<String> getNestedOid() {
        // An author has no nested objects, so null is returned here and setNestedMetaObject
        // ignores its map.
        return null;
    }

    @Override
    public void setNestedMetaObject(Map<String, NestedMetaObject> nestedMetaObjects) {

    }
}
