/*
 * Holds three color strings for a cover or thumbnail and reads and writes them as a JSON object
 * through Gson streaming. readFields matches int codes from FieldIndexReader to fields, and
 * writeFields emits each field after a code from IntValueWriter. The two methods use different
 * codes for the same field.
 */
package com.zalsavel.mangarock.android.lib.model.targeted;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import zalsavel.AdapterResolver;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import com.google.gson.annotations.SerializedName;

public class TargetedMangaExtraColor {

    @SerializedName(value = "averageColor") public String averageColor;
    @SerializedName(value = "textColor") public String textColor;
    @SerializedName(value = "textBackgroundColor") public String textBackgroundColor;

    /**
     * Expects the reader at the start of an object and consumes the whole object. A property whose
     * code has no case is skipped, a repeated key keeps its last value, and a JSON null sets the
     * field to null.
     */
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader fieldReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIdx = fieldReader.readNameCode(reader);
            // Peeked before reading, so nulls go through nextNull instead of the String adapter.
            boolean valNotNull = reader.peek() != JsonToken.NULL;
            if (true) {
                switch (fieldIdx) {
                    case 20:
                        if (valNotNull) {
                            this.textColor = gson.getAdapter(String.class).read(reader);
                        } else {
                            this.textColor = null;
                            reader.nextNull();
                        }
                        continue;
                    case 309:
                        if (valNotNull) {
                            this.averageColor = gson.getAdapter(String.class).read(reader);
                        } else {
                            this.averageColor = null;
                            reader.nextNull();
                        }
                        continue;
                    case 323:
                        if (valNotNull) {
                            this.textBackgroundColor = gson.getAdapter(String.class).read(reader);
                        } else {
                            this.textBackgroundColor = null;
                            reader.nextNull();
                        }
                        continue;
                }
            }
            // Only unmatched codes get here, since every case ends with continue. skipValue also
            // consumes nested values, so the loop stays on the next property name.
            reader.skipValue();
        }
        reader.endObject();
    }

    /**
     * Always writes all three fields, in the order averageColor, textBackgroundColor, textColor. A
     * null field is handed to its adapter as null instead of being omitted.
     */
    public final void writeFields(Gson gson, JsonWriter jsonWriter, IntValueWriter writer) throws IOException {
        jsonWriter.beginObject();
        // the identity checks against this always pass for these field types
        if ((Object) this != this.averageColor) {
            writer.writeIntValue(jsonWriter, 588);
            AdapterResolver.forClass(gson, String.class, this.averageColor).write(jsonWriter, this.averageColor);
        }
        if ((Object) this != this.textBackgroundColor) {
            writer.writeIntValue(jsonWriter, 419);
            AdapterResolver.forClass(gson, String.class, this.textBackgroundColor).write(jsonWriter, this.textBackgroundColor);
        }
        if ((Object) this != this.textColor) {
            writer.writeIntValue(jsonWriter, 512);
            AdapterResolver.forClass(gson, String.class, this.textColor).write(jsonWriter, this.textColor);
        }
        jsonWriter.endObject();
    }
}
