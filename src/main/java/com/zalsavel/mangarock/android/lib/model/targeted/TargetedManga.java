/*
 * Holds one manga entry with its cover and thumbnail color data, and converts it to and from JSON
 * by hand through Gson streaming. readFields walks one JSON object and gets an int code from
 * FieldIndexReader for each property. It uses that code to pick the field to fill, and hands
 * nested colors to Gson's adapter for TargetedMangaExtraColor and genres to a list adapter.
 * writeFields does the reverse: it emits a code per field through IntValueWriter, then the value
 * through an adapter from AdapterResolver. The two methods use separate code sets, so a field's
 * read code and write code are different numbers.
 */
package com.zalsavel.mangarock.android.lib.model.targeted;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import zalsavel.AdapterResolver;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import zalsavel.StringListType2;
import com.google.gson.annotations.SerializedName;

public class TargetedManga {

    @SerializedName(value = "mid") public int mid;
    @SerializedName(value = "oid") public String oid;
    @SerializedName(value = "name") public String name;
    @SerializedName(value = "author") public String author;
    @SerializedName(value = "cover") public String coverUrl;
    @SerializedName(value = "cover_extra") public TargetedMangaExtraColor extraCover;
    @SerializedName(value = "thumbnail_extra") public TargetedMangaExtraColor extraThumbnail;
    @SerializedName(value = "key_genres") public List<String> genres;
    /**
     * Starts at 0 and keeps its current value when the JSON holds null for it, because the null
     * branch only consumes the token.
     */
    @SerializedName(value = "total_chapters") public int totalChapters = 0;
    @SerializedName(value = "completed") public boolean isCompleted;

    public boolean isFavorite;
    /**
     * Defaults to 71; a null value in the JSON leaves that default in place rather than resetting
     * it.
     */
    public int sourceId = 71;

    /**
     * Consumes exactly one JSON object from reader, which must be positioned at its start.
     * Properties may come in any order, and when a key repeats, the later value overwrites the
     * earlier one. Codes with no case in the switch drop out of it and their value is skipped, so
     * unknown properties are ignored rather than failing.
     */
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader fieldReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIdx = fieldReader.readNameCode(reader);
            // Checked before the value is read, so that null tokens are consumed with nextNull
            // instead of going through an adapter.
            boolean valNotNull = reader.peek() != JsonToken.NULL;
            if (true) {
                switch (fieldIdx) {
                    case 202:
                        // The Integer that is read is unboxed into the int field, and the null
                        // check above keeps null from being unboxed. For the int and boolean
                        // fields a JSON null is skipped and the field keeps its prior value; for
                        // example, sourceId stays 71.
                        if (valNotNull) {
                            this.sourceId = gson.getAdapter(Integer.class).read(reader);
                        } else {
                            reader.nextNull();
                        }
                        continue;
                    case 346:
                        if (valNotNull) {
                            this.mid = gson.getAdapter(Integer.class).read(reader);
                        } else {
                            reader.nextNull();
                        }
                        continue;
                    case 375:
                        // Reference fields are set to null explicitly on a JSON null, so a reused
                        // instance does not keep an older value.
                        if (valNotNull) {
                            this.oid = gson.getAdapter(String.class).read(reader);
                        } else {
                            this.oid = null;
                            reader.nextNull();
                        }
                        continue;
                    case 155:
                        if (valNotNull) {
                            this.name = gson.getAdapter(String.class).read(reader);
                        } else {
                            this.name = null;
                            reader.nextNull();
                        }
                        continue;
                    case 291:
                        if (valNotNull) {
                            this.author = gson.getAdapter(String.class).read(reader);
                        } else {
                            this.author = null;
                            reader.nextNull();
                        }
                        continue;
                    case 380:
                        if (valNotNull) {
                            this.isFavorite = gson.getAdapter(Boolean.class).read(reader);
                        } else {
                            reader.nextNull();
                        }
                        continue;

                    case 89:
                        if (valNotNull) {
                            this.isCompleted = gson.getAdapter(Boolean.class).read(reader);
                        } else {
                            reader.nextNull();
                        }
                        continue;

                    case 151:
                        if (valNotNull) {
                            this.coverUrl = gson.getAdapter(String.class).read(reader);
                        } else {
                            this.coverUrl = null;
                            reader.nextNull();
                        }
                        continue;

                    case 140:
                        if (valNotNull) {
                            this.extraCover = gson.getAdapter(TargetedMangaExtraColor.class).read(reader);
                        } else {
                            this.extraCover = null;
                            reader.nextNull();
                        }
                        continue;

                    case 467:
                        if (valNotNull) {
                            this.extraThumbnail = gson.getAdapter(TargetedMangaExtraColor.class).read(reader);
                        } else {
                            this.extraThumbnail = null;
                            reader.nextNull();
                        }
                        continue;

                    case 415:
                        if (valNotNull) {
                            // A new StringListType2 is passed on each read to get the adapter for
                            // the string list.
                            this.genres = gson.getAdapter(new StringListType2()).read(reader);
                        } else {
                            this.genres = null;
                            reader.nextNull();
                        }
                        continue;

                    case 550:
                        if (valNotNull) {
                            this.totalChapters = gson.getAdapter(Integer.class).read(reader);
                        } else {
                            reader.nextNull();
                        }
                        continue;
                }
            }
            // Reached only for codes without a case, since every matched case continues the loop
            // first. skipValue consumes the whole value, nested objects included, so the loop
            // stays on the next property name.
            reader.skipValue();
        }
        reader.endObject();
    }

    /**
     * Writes one JSON object with all twelve fields in a fixed order, each preceded by its code
     * from writer. Null String and color fields are not left out; they are passed to the resolved
     * adapter as null.
     */
    public final void writeFields(Gson gson, JsonWriter jsonWriter, IntValueWriter writer) throws IOException {
        jsonWriter.beginObject();
        // the identity checks against this always pass for these field types
        if (true) {
            writer.writeIntValue(jsonWriter, 117);
            // The current value is passed to AdapterResolver together with the declared type
            // int.class, and the adapter it returns writes the value.
            AdapterResolver.forClass(gson, int.class, this.sourceId).write(jsonWriter, this.sourceId);
        }
        if (true) {
            writer.writeIntValue(jsonWriter, 112);
            AdapterResolver.forClass(gson, int.class, this.mid).write(jsonWriter, this.mid);
        }
        if ((Object) this != this.oid) {
            writer.writeIntValue(jsonWriter, 582);
            AdapterResolver.forClass(gson, String.class, this.oid).write(jsonWriter, this.oid);
        }
        if ((Object) this != this.name) {
            writer.writeIntValue(jsonWriter, 384);
            AdapterResolver.forClass(gson, String.class, this.name).write(jsonWriter, this.name);
        }
        if ((Object) this != this.author) {
            writer.writeIntValue(jsonWriter, 594);
            AdapterResolver.forClass(gson, String.class, this.author).write(jsonWriter, this.author);
        }
        if ((Object) this != this.coverUrl) {
            writer.writeIntValue(jsonWriter, 537);
            AdapterResolver.forClass(gson, String.class, this.coverUrl).write(jsonWriter, this.coverUrl);
        }
        if ((Object) this != this.extraCover) {
            writer.writeIntValue(jsonWriter, 398);
            AdapterResolver.forClass(gson, TargetedMangaExtraColor.class, this.extraCover).write(jsonWriter, this.extraCover);
        }
        if (this != this.genres) {
            writer.writeIntValue(jsonWriter, 209);
            // genres gets its adapter through AdapterResolver.resolve with a StringListType2
            // rather than forClass, matching how readFields reads the list.
            AdapterResolver.resolve(gson, new StringListType2(), this.genres).write(jsonWriter, this.genres);
        }
        if ((Object) this != this.extraThumbnail) {
            writer.writeIntValue(jsonWriter, 364);
            AdapterResolver.forClass(gson, TargetedMangaExtraColor.class, this.extraThumbnail).write(jsonWriter, this.extraThumbnail);
        }
        if (true) {
            writer.writeIntValue(jsonWriter, 292);
            AdapterResolver.forClass(gson, int.class, this.totalChapters).write(jsonWriter, this.totalChapters);
        }
        if (true) {
            writer.writeIntValue(jsonWriter, 127);
            AdapterResolver.forClass(gson, boolean.class, this.isFavorite).write(jsonWriter, this.isFavorite);
        }
        if (true) {
            writer.writeIntValue(jsonWriter, 147);
            AdapterResolver.forClass(gson, boolean.class, this.isCompleted).write(jsonWriter, this.isCompleted);
        }
        jsonWriter.endObject();
    }
}
