/*
 * Stores a header name and value tied to a DownloadTask, mapped by ORMLite to the RequestHeader
 * table through the column constants below. It can be filled from a raw Android Cursor or streamed
 * through Gson by readFields and writeFields, which name each property by an integer code instead
 * of its name.
 */
package com.zalsavel.mangarock.android.lib.model;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.io.IOException;

import zalsavel.AdapterResolver;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import zalsavel.Storable;

@DatabaseTable(tableName = RequestHeader.HEADERS_DB_TABLE)
public class RequestHeader implements Storable {

    public static final String HEADERS_DB_TABLE = "RequestHeader";
    public static final String COLUMN_HEADER = "header";
    public static final String COLUMN_VALUE = "value";
    public static final String COLUMN_TASK_ID = "task_id";


    /**
     * Assigned by the database on insert, so it stays 0 on objects that have not been stored yet.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = COLUMN_HEADER)
    public String header;

    @DatabaseField(columnName = COLUMN_VALUE)
    public String value;

    /**
     * Kept as a foreign key in task_id; fromCursor does not fill it.
     */
    @DatabaseField(columnName = COLUMN_TASK_ID, foreign = true)
    public DownloadTask mTask;


    public RequestHeader() {
    }

    public RequestHeader(String header, String value) {
        this.header = header;
        this.value = value;
    }

    /**
     * Initialize header from a cursor
     *
     * @param cursor DB cursor
     */
    public void fromCursor(Cursor cursor) {
        // The cursor must expose id, header and value columns. task_id is not read, so mTask keeps
        // whatever it held before.
        id = cursor.getInt(cursor.getColumnIndex("id"));
        header = cursor.getString(cursor.getColumnIndex(COLUMN_HEADER));
        value = cursor.getString(cursor.getColumnIndex(COLUMN_VALUE));
    }
    
	public final void readFields(Gson gson, JsonReader in, FieldIndexReader fieldIndex) throws IOException {
		in.beginObject();
		
		l:
		while(in.hasNext()) {
			int index = fieldIndex.readNameCode(in);
			
			// Every path below ends with continue l, so this inner loop runs once per property.
			// Codes 152, 436, 91 and 118 act like the default, and their values are skipped.
			while(true) {
				boolean notNull = (in.peek() != JsonToken.NULL);
				
				if( true ) {
					switch(index) {
					case 508:
						if( notNull ) {
							id = gson.getAdapter(Integer.class).read(in);
							continue l;
						}
						// A null id is consumed without assignment and the current id is kept,
						// whereas a null string or task clears its field.
						in.nextNull();
						continue l;

					case 662:
						if( notNull ) {
							header = gson.getAdapter(String.class).read(in);
							continue l;
						}
						header = null;
						in.nextNull();
						continue l;

					case 333:
						if( notNull ) {
							value = gson.getAdapter(String.class).read(in);
							continue l;
						}
						value = null;
						in.nextNull();
						continue l;

					case 313:
						if( notNull ) {
							mTask = gson.getAdapter(DownloadTask.class).read(in);
							continue l;
						}
						mTask = null;
						in.nextNull();
						continue l;

					case 152:
					case 436:
					case 91:
					case 118:
						break;

					default:
						break;
					}
				}
				in.skipValue();
				continue l;
			}
		}
		
		in.endObject();
	}

	/**
	 * Writes id, header, value and mTask in that order. id, header and value are always written,
	 * null strings included, since a String can never equal this object.
	 */
	public final void writeFields(Gson gson, JsonWriter out, IntValueWriter fieldNames) throws IOException {
		out.beginObject();

		if( true ) {
			fieldNames.writeIntValue(out, 118);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, int.class, Integer.valueOf(id));
			adapter.write(out, Integer.valueOf(id));
		}

		if( (Object) header != this ) {
			fieldNames.writeIntValue(out, 552);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, String.class, header);
			adapter.write(out, header);
		}

		if( (Object) value != this ) {
			fieldNames.writeIntValue(out, 256);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, String.class, value);
			adapter.write(out, value);
		}

		if( (Object) mTask != this ) {
			fieldNames.writeIntValue(out, 321);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, DownloadTask.class, mTask);
			adapter.write(out, mTask);
		}

		out.endObject();
	}
}
