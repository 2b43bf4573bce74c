/*
 * Holds a display section: a UnitDisplayType value, refresh and hide integers and a close flag.
 * All are boxed types, so a missing or JSON-null value stays null rather than becoming 0 or false.
 * write tags each field with its write code, and read fills fields by the code FieldIndexReader
 * returns, skipping any other member. unitDisplayType uses 320 on write and 389 on read, the same
 * pair NativeDisplayConfig uses for that field.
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

public final class DisplayConfig {
    @SerializedName(value = "unitDisplayType")
    public UnitDisplayType unitDisplayType;
    @SerializedName(value = "refresh")
    public Integer refresh;
    @SerializedName(value = "close")
    public Boolean close;
    @SerializedName(value = "hide")
    public Integer hide;

    /**
     * Writes unitDisplayType, refresh, close and hide in that order, with codes 320, 657, 550 and
     * 237. Example: refresh = 30 sends 657, then the Integer adapter writes 30.
     */
    public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        if ((Object) this != this.unitDisplayType) {
            intValueWriter.writeIntValue(jsonWriter, 320);
            AdapterResolver.resolve(gson, UnitDisplayType.class, this.unitDisplayType).write(jsonWriter, this.unitDisplayType);
        }
        if ((Object) this != this.refresh) {
            intValueWriter.writeIntValue(jsonWriter, 657);
            AdapterResolver.resolve(gson, Integer.class, this.refresh).write(jsonWriter, this.refresh);
        }
        if ((Object) this != this.close) {
            intValueWriter.writeIntValue(jsonWriter, 550);
            AdapterResolver.resolve(gson, Boolean.class, this.close).write(jsonWriter, this.close);
        }
        if ((Object) this != this.hide) {
            intValueWriter.writeIntValue(jsonWriter, 237);
            AdapterResolver.resolve(gson, Integer.class, this.hide).write(jsonWriter, this.hide);
        }
        jsonWriter.endObject();
    }

    public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int readFieldIndex = fieldIndexReader.readNameCode(jsonReader);
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (true) {
                // The cases map refresh to 67, hide to 102, close to 123 and unitDisplayType to
                // 389. The labels are ordered by number, not by field, and none equals the write
                // code of the same field.
                switch (readFieldIndex) {
                    case 67:
                        if (hasValue) {
                            this.refresh = gson.getAdapter(Integer.class).read(jsonReader);
                            continue;
                        }
                        // A JSON null clears a previously set refresh, while an absent key leaves
                        // it untouched.
                        this.refresh = null;
                        jsonReader.nextNull();
                        continue;
                    case 102:
                        if (hasValue) {
                            this.hide = gson.getAdapter(Integer.class).read(jsonReader);
                            continue;
                        }
                        this.hide = null;
                        jsonReader.nextNull();
                        continue;
                    case 123:
                        if (hasValue) {
                            this.close = gson.getAdapter(Boolean.class).read(jsonReader);
                            continue;
                        }
                        this.close = null;
                        jsonReader.nextNull();
                        continue;
                    case 389:
                        if (hasValue) {
                            // The enum is parsed by whatever adapter gson holds for
                            // UnitDisplayType, so that adapter decides how an unrecognised name is
                            // treated.
                            this.unitDisplayType = gson.getAdapter(UnitDisplayType.class).read(jsonReader);
                            continue;
                        }
                        this.unitDisplayType = null;
                        jsonReader.nextNull();
                        continue;
                    default:
                        break;
                }
            }
            // Members whose codes have no case are discarded whole here.
            jsonReader.skipValue();
        }
        jsonReader.endObject();
    }
}
