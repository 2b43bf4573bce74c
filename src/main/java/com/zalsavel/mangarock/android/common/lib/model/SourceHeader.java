/*
 * Holds one key/value pair belonging to a source, stored as a SourceHeader row with a generated id
 * and a foreign source_id. MangaSource.populateFromJson creates one per entry of its "headers"
 * object.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import zalsavel.Storable;

@DatabaseTable(tableName = "SourceHeader")
public class SourceHeader implements Storable {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "source_id", foreign = true)
    private MangaSource source;

    @DatabaseField(columnName = "key")
    private String key;

    @DatabaseField(columnName = "value")
    private String value;

    /**
     * Needed by ORMLite to build instances when reading rows.
     */
    public SourceHeader() {
    }

    public SourceHeader(MangaSource source, String key, String value) {
        this.source = source;
        this.key = key;
        this.value = value;
    }

    public MangaSource getSource() {
        return source;
    }

    public void setSource(MangaSource source) {
        this.source = source;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
