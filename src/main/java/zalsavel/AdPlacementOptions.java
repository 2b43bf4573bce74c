/*
 * Holds an ad placement setup whose positions are a SlotConfig and converts it to and from a
 * single JSON object. write passes a fixed integer code to valueWriter before each field and
 * writes the value with an adapter chosen by AdapterResolver; the two lists are resolved through
 * the token objects ItemListToken and StringListToken2. read mirrors this: fr maps each key to a
 * code, the switch fills the matching field, and anything unrecognised is skipped.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class AdPlacementOptions {

    @SerializedName(value = "ads_blacklist_networks")
    public List<String> adsBlacklistNetworks;

    @SerializedName(value = "prefetch_on_app_launch")
    private boolean prefetchOnAppLaunch;

    @SerializedName(value = "fill_up_size")
    public int fillUpSize;

    @SerializedName(value = "placements")
    public List<AppConfig2> placements;

    @SerializedName(value = "positions")
    public SlotConfig positions;

    /**
     * All five fields are written on every call in this order: prefetch flag, fill-up size,
     * placements, positions, blocked networks.
     */
    public final void write(Gson context, JsonWriter writer, IntValueWriter valueWriter) throws IOException {
        writer.beginObject();
        if (true) {
            valueWriter.writeIntValue(writer, 357);
            AdapterResolver.resolve(context, Boolean.TYPE, this.prefetchOnAppLaunch).write(writer, Boolean.valueOf(this.prefetchOnAppLaunch));
        }
        if (true) {
            valueWriter.writeIntValue(writer, 513);
            // fillUpSize is a primitive, so an unset value goes out as 0 rather than being left
            // out.
            AdapterResolver.resolve(context, Integer.TYPE, this.fillUpSize).write(writer, this.fillUpSize);
        }
        // always true: a field never holds this object, so null values are passed on as well
        if ((Object) this != this.placements) {
            valueWriter.writeIntValue(writer, 72);
            TypeAdapter typeAdapter = AdapterResolver.resolveWithToken(context, new ItemListToken(), this.placements);
            typeAdapter.write(writer, this.placements);
        }
        if ((Object) this != this.positions) {
            valueWriter.writeIntValue(writer, 591);
            AdapterResolver.resolve(context, SlotConfig.class, this.positions).write(writer, this.positions);
        }
        if ((Object) this != this.adsBlacklistNetworks) {
            valueWriter.writeIntValue(writer, 418);
            TypeAdapter typeAdapter1 = AdapterResolver.resolveWithToken(context, new StringListToken2(), this.adsBlacklistNetworks);
            typeAdapter1.write(writer, this.adsBlacklistNetworks);
        }
        writer.endObject();
    }

    /**
     * Fields are filled in the order of the keys in the input, not the write order, and a key seen
     * twice keeps its last value.
     */
    public final void read(Gson c, JsonReader r, FieldIndexReader fr) throws IOException {
        r.beginObject();
        while (r.hasNext()) {
            int fi = fr.readNameCode(r);
            // True only when a non-null value follows the key.
            boolean nextNull = r.peek() != JsonToken.NULL;
            if (true) {
                switch (fi) {
                    case 384:
                        // For the boolean and int fields a JSON null is consumed but the old value
                        // stays, since a primitive cannot hold null.
                        if (nextNull) {
                            this.prefetchOnAppLaunch = c.getAdapter(Boolean.class).read(r);
                        } else {
                            r.nextNull();
                        }
                        break;
                    case 577:
                        if (nextNull) {
                            this.fillUpSize = c.getAdapter(Integer.class).read(r);
                        } else {
                            r.nextNull();
                        }
                        break;
                    case 612:
                        if (nextNull) {
                            this.placements = c.getAdapter(new ItemListToken()).read(r);
                        } else {
                            // Object fields take the explicit null instead of keeping their
                            // previous value.
                            this.placements = null;
                            r.nextNull();
                        }
                        break;
                    case 374:
                        if (nextNull) {
                            this.positions = c.getAdapter(SlotConfig.class).read(r);
                        } else {
                            this.positions = null;
                            r.nextNull();
                        }
                        break;
                    case 286:
                        if (nextNull) {
                            this.adsBlacklistNetworks = c.getAdapter(new StringListToken2()).read(r);
                        } else {
                            this.adsBlacklistNetworks = null;
                            r.nextNull();
                        }
                        break;
                    default:
                        // Any code not listed lands here, and its value, however deeply nested, is
                        // skipped.
                        r.skipValue();
                        break;
                }
            } else {
                r.skipValue();
            }
        }
        r.endObject();
    }
}
