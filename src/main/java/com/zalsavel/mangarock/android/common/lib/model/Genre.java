/*
 * Maps a genre row for ORMLite and builds genres from JSON. Identity rests on oid alone: equals
 * and hashCode both use only oid, so genres act as set members and map keys by oid. fromJson fills
 * only oid and name, and copy carries oid, name and updatedAt.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;
import java.util.Map;

import zalsavel.Storable;
import zalsavel.NestedMetaObject;

import org.json.JSONObject;

@DatabaseTable(tableName = "genre")
public class Genre implements Storable, NestedMetaObject {
    /**
     * oid and name are protected, so subclasses can reach them directly.
     */
    @DatabaseField(id = true, columnName = "oid")
    protected String oid;

    @DatabaseField(columnName = "name")
    protected String name;

    @DatabaseField(columnName = "updated_at")
    private long updatedAt;

    @DatabaseField(columnName = "description")
    private String description;

    @DatabaseField(columnName = "cover")
    private String cover;

    public Genre() {
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Genre) {
            // Two genres whose oids are both null are equal, and any object that is not a Genre,
            // null included, is unequal.
            return this.oid != null ? this.oid.equals(((Genre) o).oid) : ((Genre) o).oid == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The result is oid.hashCode(), or 0 for a null oid, so equal oids always give equal
        // hashes as equals requires.
        result = 31 * result + (oid != null ? oid.hashCode() : 0);
        return result;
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
        setOid(json != null && !JSONObject.NULL.equals(json.opt("oid")) ? json.optString("oid") : null);
        setName(json != null && !JSONObject.NULL.equals(json.opt("name")) ? json.optString("name") : null);
        // updatedAt records the local parse time in milliseconds, not a JSON value.
        setUpdatedAt(System.currentTimeMillis());
        return this;
    }

    @Override
    public final NestedMetaObject copy() {
        // description and cover are not copied.
        Genre genre = new Genre();
        genre.setOid(getOid());
        genre.setName(getName());
        genre.setUpdatedAt(getUpdatedAt());
        return genre;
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
