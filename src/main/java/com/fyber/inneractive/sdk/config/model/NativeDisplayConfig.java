/*
 * Holds the native display section, which carries only unitDisplayType, using the same codes
 * DisplayConfig uses for it: 320 on write and 389 on read.
 */
package com.fyber.inneractive.sdk.config.model;

import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import zalsavel.AdapterResolver;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import com.google.gson.annotations.SerializedName;

public final class NativeDisplayConfig {
    @SerializedName(value = "unitDisplayType")
    public UnitDisplayType unitDisplayType;

    public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        if ((Object) this != this.unitDisplayType) {
            intValueWriter.writeIntValue(jsonWriter, 320);
            // Example: with unitDisplayType set, the code 320 goes out first, then this line
            // writes the value through the adapter resolved for the enum type.
            AdapterResolver.resolve(gson, UnitDisplayType.class, this.unitDisplayType).write(jsonWriter, this.unitDisplayType);
        }
        jsonWriter.endObject();
    }

    public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int readFieldIndex = fieldIndexReader.readNameCode(jsonReader);
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            // Any member whose code is not 389 is skipped whole, so this object never reads a
            // field other than unitDisplayType. A repeated unitDisplayType key keeps the last
            // value.
            if (readFieldIndex != 389) {
                jsonReader.skipValue();
            } else {
                if (hasValue) {
                    this.unitDisplayType = gson.getAdapter(UnitDisplayType.class).read(jsonReader);
                } else {
                    this.unitDisplayType = null;
                    jsonReader.nextNull();
                }
            }
        }
        jsonReader.endObject();
    }
}
