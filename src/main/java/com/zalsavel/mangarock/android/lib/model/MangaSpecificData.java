/*
 * Holds per-manga reading state: two lists of chapter ids and two automation flags, kept as a JSON
 * string. Builder.build turns a stored string back into an object, or builds one with
 * app-preference defaults when the string is null or empty. toString produces JSON with the same
 * injected Gson. readFields and writeFields stream the four fields one by one, naming each
 * property by an integer code from FieldIndexReader or IntValueWriter rather than by its name.
 */
package com.zalsavel.mangarock.android.lib.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import zalsavel.AdapterResolver;
import zalsavel.AppComponentHolder2;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import zalsavel.IntegerListType;
import zalsavel.IntegerListType2;
import com.google.gson.annotations.SerializedName;
import zalsavel.AppComponentHolder;

/**
 * Manga specific data, serialized as JSON
 */
public class MangaSpecificData {

    /**
     * List of new chapters
     * that we need to inform user
     */
    @SerializedName(value = "informed_new_id")
    private List<Integer> listNewIds;

    /**
     * List of read chapters
     * that user was informed about
     */
    @SerializedName(value = "informed_read_id")
    private List<Integer> listReadIds;

    /**
     * Do we want to enable auto delete
     * the chapter after finish reading
     */
    @SerializedName(value = "auto_delete_chapter")
    private boolean autoDeleteChapter;

    /**
     * Do we want to automatically download
     * chapter for this manga?
     */
    @SerializedName(value = "auto_download_chapter")
    private boolean autoDownloadChapter;

    /**
     * Defaults for both flags come from the app-wide preferences, so this constructor needs
     * AppComponentHolder2.instance and its injector to be set up first.
     */
    public MangaSpecificData() {
    	// Both defaults are read from AppComponentHolder.instance's record marker, so that holder
    	// and its injector must be populated before this runs, including when Builder.build gets
    	// empty input.
    	this(AppComponentHolder.instance.appInjector.getRecordMarkerJ().getBoolean("downloaded-auto-delete-read-chap"),
    				AppComponentHolder.instance.appInjector.getRecordMarkerJ().getBoolean("bool-auto-download-from-download"));
    }	
    
    public MangaSpecificData(boolean isAutoDelete,
    						 boolean isAutoDownload) {
    	
        // Both lists start empty rather than null, so ids can be added to a fresh object at once;
        // only the setters or a JSON null in readFields make them null.
        this.listNewIds = new ArrayList<Integer>();
        this.listReadIds = new ArrayList<Integer>();
        this.autoDeleteChapter = isAutoDelete;
        this.autoDownloadChapter = isAutoDownload;
    	
    }
    
    /**
     * Returns the stored list itself, so changes the caller makes to it change this object's
     * state; the other list getter behaves the same way.
     */
    public List<Integer> getListReadIds() {
        return listReadIds;
    }

    public void setListReadIds(List<Integer> listReadIds) {
        this.listReadIds = listReadIds;
    }

    public List<Integer> getListNewIds() {
        return listNewIds;
    }

    public void setListNewIds(List<Integer> listNewIds) {
        this.listNewIds = listNewIds;
    }

    public boolean isAutoDeleteChapter() {
        return autoDeleteChapter;
    }

    public void setAutoDeleteChapter(boolean autoDeleteChapter) {
        this.autoDeleteChapter = autoDeleteChapter;
    }

    public boolean isAutoDownloadChapter() {
        return autoDownloadChapter;
    }

    public void setAutoDownloadChapter(boolean autoDownloadChapter) {
        this.autoDownloadChapter = autoDownloadChapter;
    }

    @Override
    public String toString() {
        // Uses AppComponentHolder2's Gson, the same instance Builder.build parses with.
        return AppComponentHolder2.instance.appInjector.getGson().toJson(this);
    }

    /**
     * Builds the data from a JSON string,
     * falling back to defaults when it is empty
     */
    public static class Builder {

        private String json;

        public Builder() {
        }

        public Builder fromGson(String json) {
            this.json = json;
            return this;
        }

        public MangaSpecificData build() {
            // Null and empty strings both yield a new object with preference defaults and empty
            // lists; any other text is handed to Gson.
            if (json == null || "".equals(json)) {
                return new MangaSpecificData();
            } else {
                return AppComponentHolder2.instance.appInjector.getGson().fromJson(json, MangaSpecificData.class);
            }
        }
    }
    
  		/**
  		 * Reads one JSON object, dispatching on the integer code FieldIndexReader returns for each
  		 * property name; a code no case matches has its value skipped, so the reader lands on the
  		 * next name.
  		 */
  		public final void readFields(Gson gson, JsonReader in, FieldIndexReader fieldIndex) throws IOException {
			in.beginObject();
			
			while(in.hasNext()) {
				int index = fieldIndex.readNameCode(in);
				// Peeked before the switch so a JSON null can be consumed with nextNull instead of
				// being passed to an adapter.
				boolean notNull = in.peek() != JsonToken.NULL;
				
				if( true ) {
					switch(index) {
					case 33:
						if( notNull ) {
							listNewIds = (List<Integer>) gson.getAdapter(new IntegerListType()).read(in);
							continue;
						}
						listNewIds = null;
						in.nextNull();
						continue;

					case 226:
						if( notNull ) {
							autoDeleteChapter = gson.getAdapter(Boolean.class).read(in);
							continue;
						}
						// A null flag is consumed but the current value, such as a constructor
						// default, is kept; a null list instead sets its field to null.
						in.nextNull();
						continue;

					case 390:
						if( notNull ) {
							autoDownloadChapter = gson.getAdapter(Boolean.class).read(in);
							continue;
						}
						in.nextNull();
						continue;

					case 402:
						if( notNull ) {
							listReadIds = (List<Integer>) gson.getAdapter(new IntegerListType2()).read(in);
							continue;
						}
						listReadIds = null;
						in.nextNull();
						continue;

					default:
						break;
					}
				}
				in.skipValue();
			}
			
			in.endObject();
		}

		/**
		 * Writes the four properties in a fixed order, each after the integer code IntValueWriter
		 * turns into its name. The guards always hold, because this class is not a List, so every
		 * adapter is called, even for a null list.
		 */
		public final void writeFields(Gson gson, JsonWriter out, IntValueWriter fieldNames) throws IOException {
			out.beginObject();

			if( true ) {
				fieldNames.writeIntValue(out, 529);
				TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, boolean.class, Boolean.valueOf(autoDeleteChapter));
				adapter.write(out, Boolean.valueOf(autoDeleteChapter));
			}

			if( true ) {
				fieldNames.writeIntValue(out, 487);
				TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, boolean.class, Boolean.valueOf(autoDownloadChapter));
				adapter.write(out, Boolean.valueOf(autoDownloadChapter));
			}

			if( listReadIds != this ) {
				fieldNames.writeIntValue(out, 245);
				TypeAdapter adapter = AdapterResolver.resolveTypeAdapter(gson, new IntegerListType2(), listReadIds);
				adapter.write(out, listReadIds);
			}

			if( listNewIds != this ) {
				fieldNames.writeIntValue(out, 28);
				TypeAdapter adapter = AdapterResolver.resolveTypeAdapter(gson, new IntegerListType(), listNewIds);
				adapter.write(out, listNewIds);
			}

			out.endObject();
		}
}
