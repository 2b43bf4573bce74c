/*
 * Holds one spot's configuration: an id, an active flag kept as text, nested display, video,
 * monitor and viewability sections, and a list of UnitConfig entries. Each field it shares with
 * AppConfig uses the same codes: id 118 write and 508 read, display 62/47, monitor 193/128, video
 * 297/263, viewability 593/496, active 623/591. units adds 90 on write and 335 on read. Spots are
 * reached from RootConfig.spots, and each spot reaches its units through this list.
 */
package com.fyber.inneractive.sdk.config.model;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import zalsavel.AdapterResolver;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import zalsavel.UnitListToken;
import com.google.gson.annotations.SerializedName;

/**
 * Implements the same provider interfaces as AppConfig, so code written against those interfaces
 * can take either an app or a spot.
 */
public final class SpotConfig implements Providers.VideoProvider, Providers.ActiveProvider {
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "display")
    public DisplayConfig display;
    @SerializedName(value = "video")
    public VideoConfig video;
    @SerializedName(value = "monitor")
    public MonitorConfig monitor;
    @SerializedName(value = "viewability")
    public ViewabilityConfig viewability;
    @SerializedName(value = "units")
    public List<UnitConfig> units = null;
    /**
     * Reachable from outside only through getActive, which returns the stored text unchanged.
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
     * Writes id, display, monitor, video, viewability, units and active in that order; read
     * dispatches per member, so this order does not constrain parsing.
     */
    public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        if ((Object) this != this.id) {
            intValueWriter.writeIntValue(jsonWriter, 118);
            AdapterResolver.resolve(gson, String.class, this.id).write(jsonWriter, this.id);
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
        if ((Object) this != this.units) {
            intValueWriter.writeIntValue(jsonWriter, 90);
            // The unit list is generic, so its adapter comes from a UnitListToken. The code 90
            // goes out first, then the list is written by the adapter for that token.
            AdapterResolver.resolveToken(gson, new UnitListToken(), this.units).write(jsonWriter, this.units);
        }
        if ((Object) this != this.active) {
            intValueWriter.writeIntValue(jsonWriter, 623);
            AdapterResolver.resolve(gson, String.class, this.active).write(jsonWriter, this.active);
        }
        jsonWriter.endObject();
    }

    public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int readFieldIndex = fieldIndexReader.readNameCode(jsonReader);
            // False only for a JSON null value, which clears the field through nextNull instead of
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
                    case 335:
                        if (hasValue) {
                            // Each unit is built by the adapter gson returns for the
                            // UnitListToken. Units keep whatever spotId string they carry, with no
                            // check here against this spot's id.
                            this.units = gson.getAdapter(new UnitListToken()).read(jsonReader);
                            continue;
                        }
                        this.units = null;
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
            // Members whose code has no case arrive here and are skipped whole, so extra keys in a
            // spot do not stop the read.
            jsonReader.skipValue();
        }
        jsonReader.endObject();
    }
}
