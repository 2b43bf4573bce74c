/*
 * Maps one key/value request header to the manga source it belongs to, as a row in an ORMLite
 * table. A source can have many such rows linked through source_id, and the generated id keeps
 * repeated keys for one source as separate rows.
 */
package com.zalsavel.mangarock.android.lib.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import zalsavel.DbEntity;

@DatabaseTable(tableName = SourceHeader.TABLE_NAME)
public class SourceHeader implements DbEntity {

    public static final String COLUMN_HEADER_KEY = "key";

    public static final String COLUMN_HEADER_VALUE = "value";

    public static final String COLUMN_SOURCE_ID = "source_id";

    public static final String TABLE_NAME = "SourceHeader";

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Only the MangaSource's id is stored in this column, and a header loaded by ORMLite gets a
     * MangaSource with just that id filled in.
     */
    @DatabaseField(columnName = COLUMN_SOURCE_ID, foreign = true)
    private MangaSource source;

    @DatabaseField(columnName = COLUMN_HEADER_KEY)
    private String key;

    @DatabaseField(columnName = COLUMN_HEADER_VALUE)
    private String value;

    /**
     * ORMLite needs this no-argument constructor to create instances when reading rows.
     */
    public SourceHeader() {
    }

    public SourceHeader(MangaSource source, String key, String value) {
        this.source = source;
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public MangaSource getSource() {
        return source;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSource(MangaSource source) {
        this.source = source;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
