/*
 * Holds the monitor section, a set of Track values under the key track. With a single field, read
 * tests for code 185 directly instead of switching, and write sends code 393 before the set.
 */
package com.fyber.inneractive.sdk.config.model;

import com.fyber.inneractive.sdk.config.enums.Track;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Set;

import zalsavel.AdapterResolver;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import zalsavel.TrackSetToken;
import com.google.gson.annotations.SerializedName;

public final class MonitorConfig {
    @SerializedName(value = "track")
    public Set<Track> tracks;

    public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        if ((Object) this != this.tracks) {
            intValueWriter.writeIntValue(jsonWriter, 393);
            // Set<Track> is generic, so the adapter comes from a TrackSetToken instance rather
            // than a class literal; read uses the same token type.
            AdapterResolver.resolveToken(gson, new TrackSetToken(), this.tracks).write(jsonWriter, this.tracks);
        }
        jsonWriter.endObject();
    }

    public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int readFieldIndex = fieldIndexReader.readNameCode(jsonReader);
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (true) {
                // Every other code is skipped, so tracks is the only field this read can change. A
                // null value sets it to null and consumes the token.
                if (readFieldIndex != 185) {
                    jsonReader.skipValue();
                } else if (hasValue) {
                    this.tracks = gson.getAdapter(new TrackSetToken()).read(jsonReader);
                } else {
                    this.tracks = null;
                    jsonReader.nextNull();
                }
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
    }
}
