/*
 * Top of the configuration tree: an AppConfig, a list of SpotConfig entries and an update hash
 * string. write emits app, spots and updateHash with codes 217, 168 and 420. read maps codes 279,
 * 338 and 158 back to those fields and skips every other member. Unlike the other models this
 * class is not final, but write and read are, so a subclass cannot change how these fields are
 * serialized.
 */
package com.fyber.inneractive.sdk.config.model;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import zalsavel.AdapterResolver;
import zalsavel.ConfigListToken;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import com.google.gson.annotations.SerializedName;

public class RootConfig {
    @SerializedName(value = "app")
    public AppConfig app;
    @SerializedName(value = "updateHash")
    public String updateHash;
    @SerializedName(value = "spots")
    public List<SpotConfig> spots = null;

    public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        if ((Object) this != this.app) {
            intValueWriter.writeIntValue(jsonWriter, 217);
            AdapterResolver.resolve(gson, AppConfig.class, this.app).write(jsonWriter, this.app);
        }
        if (this != this.spots) {
            intValueWriter.writeIntValue(jsonWriter, 168);
            // List<SpotConfig> is generic, so the adapter comes from a ConfigListToken rather than
            // a class literal; the read side uses the same token type.
            AdapterResolver.resolveToken(gson, new ConfigListToken(), this.spots).write(jsonWriter, this.spots);
        }
        if ((Object) this != this.updateHash) {
            intValueWriter.writeIntValue(jsonWriter, 420);
            AdapterResolver.resolve(gson, String.class, this.updateHash).write(jsonWriter, this.updateHash);
        }
        jsonWriter.endObject();
    }

    public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int readFieldIndex = fieldIndexReader.readNameCode(jsonReader);
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (true) {
                switch (readFieldIndex) {
                    case 158:
                        if (hasValue) {
                            this.updateHash = gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        } else {
                            this.updateHash = null;
                            jsonReader.nextNull();
                            continue;
                        }
                    case 279:
                        if (hasValue) {
                            // The app section is parsed by gson's adapter for AppConfig, so its
                            // nested keys are handled there, not in this switch.
                            this.app = gson.getAdapter(AppConfig.class).read(jsonReader);
                            continue;
                        } else {
                            this.app = null;
                            jsonReader.nextNull();
                            continue;
                        }
                    case 338:
                        if (hasValue) {
                            this.spots = gson.getAdapter(new ConfigListToken()).read(jsonReader);
                            continue;
                        } else {
                            this.spots = null;
                            jsonReader.nextNull();
                            continue;
                        }
                    default:
                        break;
                }
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
    }
}
