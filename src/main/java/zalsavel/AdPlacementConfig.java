/*
 * Holds an ad placement setup and converts it to and from one JSON object by hand through Gson
 * streams. write emits each field as an integer code handed to valueWriter, followed by a value
 * written by an adapter that AdapterResolver picks from the Gson context, the type and the value.
 * read turns each incoming key into a code through fr and switches on it. Nested values such as
 * the placement list, the positions object and the network list go through Gson adapters, so their
 * layout is set by those types.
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

public class AdPlacementConfig {

    @SerializedName(value = "ads_blacklist_networks")
    public List<String> adsBlacklistNetworks;
    @SerializedName(value = "prefetch_on_app_launch")
    private boolean prefetchOnAppLaunch;
    @SerializedName(value = "fill_up_size")
    public int fillUpSize;
    @SerializedName(value = "placements")
    public List<AppConfig2> placements;
    @SerializedName(value = "positions")
    public ListingAdSlots positions;

    /**
     * Fields go out in a fixed order, primitives first, and each of the five always gets a code
     * and a value call.
     */
    public final void write(Gson context, JsonWriter writer, IntValueWriter valueWriter) throws IOException {
        writer.beginObject();
        if (true) {
            // Output codes differ from input ones: this field is written as 357 but matched as 384
            // in read, so both tables need updating together.
            valueWriter.writeIntValue(writer, 357);
            AdapterResolver.resolve(context, Boolean.TYPE, this.prefetchOnAppLaunch).write(writer, Boolean.valueOf(this.prefetchOnAppLaunch));
        }
        if (true) {
            valueWriter.writeIntValue(writer, 513);
            AdapterResolver.resolve(context, Integer.TYPE, this.fillUpSize).write(writer, this.fillUpSize);
        }
        // always true: a field never holds this object, so null values are passed on as well
        if ((Object) this != this.placements) {
            valueWriter.writeIntValue(writer, 72);
            TypeAdapter typeAdapter = AdapterResolver.resolveWithToken(context, new ListOfPlacementsTypeToken(), this.placements);
            typeAdapter.write(writer, this.placements);
        }
        if ((Object) this != this.positions) {
            valueWriter.writeIntValue(writer, 591);
            AdapterResolver.resolve(context, ListingAdSlots.class, this.positions).write(writer, this.positions);
        }
        if ((Object) this != this.adsBlacklistNetworks) {
            valueWriter.writeIntValue(writer, 418);
            TypeAdapter typeAdapter1 = AdapterResolver.resolveWithToken(context, new StringListToken(), this.adsBlacklistNetworks);
            typeAdapter1.write(writer, this.adsBlacklistNetworks);
        }
        writer.endObject();
    }

    /**
     * Keys may come in any order. A repeated key overwrites the earlier value, and fields not
     * present keep what they held.
     */
    public final void read(Gson c, JsonReader r, FieldIndexReader fr) throws IOException {
        r.beginObject();
        while (r.hasNext()) {
            int fi = fr.readNameCode(r);
            // nextNull is true when the next token is a real value, not JSON null.
            boolean nextNull = r.peek() != JsonToken.NULL;
            if (true) {
                switch (fi) {
                    case 384:
                        // A JSON null leaves the primitive as it was; the null is still consumed
                        // so the reader lands on the next key.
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
                            this.placements = c.getAdapter(new ListOfPlacementsTypeToken()).read(r);
                        } else {
                            // Reference fields, unlike primitives, are cleared by an explicit
                            // null.
                            this.placements = null;
                            r.nextNull();
                        }
                        break;
                    case 374:
                        if (nextNull) {
                            this.positions = c.getAdapter(ListingAdSlots.class).read(r);
                        } else {
                            this.positions = null;
                            r.nextNull();
                        }
                        break;
                    case 286:
                        if (nextNull) {
                            this.adsBlacklistNetworks = c.getAdapter(new StringListToken()).read(r);
                        } else {
                            this.adsBlacklistNetworks = null;
                            r.nextNull();
                        }
                        break;
                    default:
                        // For unknown codes, skipValue drops the whole value, nested ones
                        // included.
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
