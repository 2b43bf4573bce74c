/*
 * Holds app-level configuration as JSON: two identifier strings, an active flag kept as text, and
 * nested display, video, monitor and viewability sections. write sends a numeric code for each
 * field to IntValueWriter, then writes the value with the adapter AdapterResolver returns. read
 * gets an int code for each member from FieldIndexReader and switches on it to fill the matching
 * field. A field's two codes differ: appId is 118 on write but 508 on read.
 */
package com.fyber.inneractive.sdk.config.model;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import zalsavel.AdapterResolver;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import com.google.gson.annotations.SerializedName;

/**
 * Exposes video through getVideo and the active text through getActive; every other field is
 * public and read directly.
 */
public final class AppConfig implements Providers.VideoProvider, Providers.ActiveProvider {
    @SerializedName(value = "id")
    public String appId;
    @SerializedName(value = "publisherId")
    public String publisherId;
    @SerializedName(value = "display")
    public DisplayConfig display;
    @SerializedName(value = "video")
    public VideoConfig video;
    @SerializedName(value = "monitor")
    public MonitorConfig monitor;
    @SerializedName(value = "viewability")
    public ViewabilityConfig viewability;
    /**
     * Private unlike the other fields, so getActive is the only outside access; it stays a String,
     * so the JSON text is returned without conversion to a boolean.
     */
    @SerializedName(value = "isActive")
    private String active;

    @Override
    public final VideoConfig getVideo() {
        return this.video;
    }

    @Override
    public final String getActive() {
        return this.active;
    }

    /**
     * Fields go out as appId, publisherId, display, monitor, video, viewability, active, not in
     * declaration order. The codes here (118, 62, 193, 297, 593, 623) are the ones SpotConfig and
     * UnitConfig use for fields with the same JSON keys.
     */
    public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        if ((Object) this != this.appId) {
            intValueWriter.writeIntValue(jsonWriter, 118);
            // Example: with appId set to "abc", the step above sends 118 and this line writes
            // "abc" with the String adapter resolved from gson, the declared type and the value.
            AdapterResolver.resolve(gson, String.class, this.appId).write(jsonWriter, this.appId);
        }
        if ((Object) this != this.publisherId) {
            intValueWriter.writeIntValue(jsonWriter, 160);
            AdapterResolver.resolve(gson, String.class, this.publisherId).write(jsonWriter, this.publisherId);
        }
        if ((Object) this != this.display) {
            intValueWriter.writeIntValue(jsonWriter, 62);
            AdapterResolver.resolve(gson, DisplayConfig.class, this.display).write(jsonWriter, this.display);
        }
        if ((Object) this != this.monitor) {
            intValueWriter.writeIntValue(jsonWriter, 193);
            AdapterResolver.resolve(gson, MonitorConfig.class, this.monitor).write(jsonWriter, this.monitor);
        }
        if ((Object) this != this.video) {
            intValueWriter.writeIntValue(jsonWriter, 297);
            AdapterResolver.resolve(gson, VideoConfig.class, this.video).write(jsonWriter, this.video);
        }
        if ((Object) this != this.viewability) {
            intValueWriter.writeIntValue(jsonWriter, 593);
            AdapterResolver.resolve(gson, ViewabilityConfig.class, this.viewability).write(jsonWriter, this.viewability);
        }
        if ((Object) this != this.active) {
            intValueWriter.writeIntValue(jsonWriter, 623);
            AdapterResolver.resolve(gson, String.class, this.active).write(jsonWriter, this.active);
        }
        jsonWriter.endObject();
    }

    /**
     * Only members whose codes appear in the input are assigned. An absent key leaves the field's
     * current value unchanged, and a key that appears twice is read twice, so the later value
     * wins. Members may come in any order because each is dispatched by its own code.
     */
    public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int readFieldIndex = fieldIndexReader.readNameCode(jsonReader);
            // False only when the member's value is JSON null; that case stores null instead of
            // calling an adapter.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (true) {
                switch (readFieldIndex) {
                    case 47:
                        if (hasValue) {
                            this.display = gson.getAdapter(DisplayConfig.class).read(jsonReader);
                            continue;
                        }
                        this.display = null;
                        // nextNull consumes the null value, so the next turn of the loop starts at
                        // the following member rather than at a leftover token.
                        jsonReader.nextNull();
                        continue;
                    case 107:
                        if (hasValue) {
                            this.publisherId = gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        this.publisherId = null;
                        jsonReader.nextNull();
                        continue;
                    case 128:
                        if (hasValue) {
                            this.monitor = gson.getAdapter(MonitorConfig.class).read(jsonReader);
                            continue;
                        }
                        this.monitor = null;
                        jsonReader.nextNull();
                        continue;
                    case 263:
                        if (hasValue) {
                            this.video = gson.getAdapter(VideoConfig.class).read(jsonReader);
                            continue;
                        }
                        this.video = null;
                        jsonReader.nextNull();
                        continue;
                    case 496:
                        if (hasValue) {
                            this.viewability = gson.getAdapter(ViewabilityConfig.class).read(jsonReader);
                            continue;
                        }
                        this.viewability = null;
                        jsonReader.nextNull();
                        continue;
                    case 508:
                        if (hasValue) {
                            this.appId = gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        this.appId = null;
                        jsonReader.nextNull();
                        continue;
                    case 591:
                        if (hasValue) {
                            this.active = gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        this.active = null;
                        jsonReader.nextNull();
                        continue;
                    default:
                        break;
                }
            }
            // Codes with no case fall through to here. skipValue discards the whole value, nested
            // objects and arrays included, so unknown keys are ignored instead of failing the
            // read.
            jsonReader.skipValue();
        }
        jsonReader.endObject();
    }
}
