/*
 * Holds one unit's configuration: its id, a spotId string, and display, video, monitor,
 * viewability and native display sections. It implements only VideoProvider, so unlike AppConfig
 * and SpotConfig it has no active field. Shared fields use the same codes as those models, while
 * spotId (422 write, 458 read) and nativeDisplay (620 write, 285 read) are its own. read fills
 * fields by the code FieldIndexReader returns and skips the rest.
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

public final class UnitConfig implements Providers.VideoProvider {
    @SerializedName(value = "id")
    public String id;
    /**
     * Stored as read; nothing here checks it against the id of any SpotConfig.
     */
    @SerializedName(value = "spotId")
    public String spotId;
    @SerializedName(value = "display")
    public DisplayConfig display;
    @SerializedName(value = "video")
    public VideoConfig video;
    @SerializedName(value = "monitor")
    public MonitorConfig monitor;
    @SerializedName(value = "viewability")
    public ViewabilityConfig viewability;
    @SerializedName(value = "native")
    public NativeDisplayConfig nativeDisplay;

    @Override
    public final VideoConfig getVideo() {
        return this.video;
    }

    /**
     * Writes id, spotId, display, monitor, nativeDisplay, video and viewability in that order.
     * Example: a unit with spotId "s1" sends 422, then "s1" through the String adapter.
     */
    public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        if ((Object) this != this.id) {
            intValueWriter.writeIntValue(jsonWriter, 118);
            AdapterResolver.resolve(gson, String.class, this.id).write(jsonWriter, this.id);
        }
        if ((Object) this != this.spotId) {
            intValueWriter.writeIntValue(jsonWriter, 422);
            AdapterResolver.resolve(gson, String.class, this.spotId).write(jsonWriter, this.spotId);
        }
        if ((Object) this != this.display) {
            intValueWriter.writeIntValue(jsonWriter, 62);
            AdapterResolver.resolve(gson, DisplayConfig.class, this.display).write(jsonWriter, this.display);
        }
        if ((Object) this != this.monitor) {
            intValueWriter.writeIntValue(jsonWriter, 193);
            AdapterResolver.resolve(gson, MonitorConfig.class, this.monitor).write(jsonWriter, this.monitor);
        }
        if ((Object) this != this.nativeDisplay) {
            intValueWriter.writeIntValue(jsonWriter, 620);
            // nativeDisplay goes out through the adapter resolved for NativeDisplayConfig, whose
            // own model carries only unitDisplayType.
            AdapterResolver.resolve(gson, NativeDisplayConfig.class, this.nativeDisplay).write(jsonWriter, this.nativeDisplay);
        }
        if ((Object) this != this.video) {
            intValueWriter.writeIntValue(jsonWriter, 297);
            AdapterResolver.resolve(gson, VideoConfig.class, this.video).write(jsonWriter, this.video);
        }
        if ((Object) this != this.viewability) {
            intValueWriter.writeIntValue(jsonWriter, 593);
            AdapterResolver.resolve(gson, ViewabilityConfig.class, this.viewability).write(jsonWriter, this.viewability);
        }
        jsonWriter.endObject();
    }

    public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int readFieldIndex = fieldIndexReader.readNameCode(jsonReader);
            // False only when the value is JSON null; each case then stores null and calls
            // nextNull, so the reader moves past the value.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (true) {
                // The switch has no default, but an unmatched code leaves it just as a default
                // break would and reaches skipValue below. Case 458 follows 508 out of numeric
                // order, which has no effect on dispatch.
                switch (readFieldIndex) {
                    case 47:
                        if (hasValue) {
                            this.display = gson.getAdapter(DisplayConfig.class).read(jsonReader);
                            continue;
                        }
                        this.display = null;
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
                    case 285:
                        if (hasValue) {
                            // Parsed by gson's adapter for NativeDisplayConfig, so the keys inside
                            // the native object are handled there.
                            this.nativeDisplay = gson.getAdapter(NativeDisplayConfig.class).read(jsonReader);
                            continue;
                        }
                        this.nativeDisplay = null;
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
                            this.id = gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        this.id = null;
                        jsonReader.nextNull();
                        continue;
                    case 458:
                        if (hasValue) {
                            this.spotId = gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        this.spotId = null;
                        jsonReader.nextNull();
                        continue;
                }
            }
            // Unknown members are skipped whole, including nested objects, so the read keeps going
            // past keys this class does not map.
            jsonReader.skipValue();
        }
        jsonReader.endObject();
    }
}
