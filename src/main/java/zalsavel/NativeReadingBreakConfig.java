/*
 * Reading-break settings serialized by hand with Gson's streaming API under integer property
 * codes. write emits five properties in a fixed order, each behind a code from the IntValueWriter;
 * read turns each property name into a code with the FieldIndexReader and assigns the matching
 * field, skipping values for codes it does not know. The codes used to read differ from those used
 * to write, e.g. placements is written as 72 and read as 612.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class NativeReadingBreakConfig {


    // Accessors
    // ------------------------------------------------------------------

    public static String getNativeReadingBreakKey() {

        // Returns a fixed key string; unlike the native page settings, no instance field holds it.
        return "rofmr_android_viewer_native_reading_break";
    }


    // Fields
    // ------------------------------------------------------------------

    @SerializedName(value = "placements")
    public List<AppConfig2> placements;

    @SerializedName(value = "prefetch_on_app_launch")
    public boolean prefetchOnAppLaunch;

    @SerializedName(value = "fill_up_size")
    public int fillUpSize;
    public boolean enabled;

    /**
     * The nested positions object uses MainSettings, whose format is whatever adapter the Gson
     * instance holds for it.
     */
    @SerializedName(value = "positions")
    public MainSettings positions;

    @SerializedName(value = "ads_blacklist_networks")
    public List<String> adsBlacklistNetworks;


    /**
     * JSON Writer
     * ------------------------------------------------------------------
     */
    public final void write(Gson gson, JsonWriter out, IntValueWriter keyWriter) throws IOException {

        // keyWriter must produce a property name, since inside an object JsonWriter accepts a
        // value only after a name.
        out.beginObject();

        if (true) {

            keyWriter.writeIntValue(out, 357);
            AdapterResolver
                    .resolve(
                            gson,
                            boolean.class,
                            prefetchOnAppLaunch)
                    .write(out, prefetchOnAppLaunch);
        }

        if (true) {

            keyWriter.writeIntValue(out, 513);
            AdapterResolver
                    .resolve(
                            gson,
                            int.class,
                            fillUpSize)
                    .write(out, fillUpSize);
        }

        if ((Object) this != positions) {

            if (true) {

                keyWriter.writeIntValue(out, 591);
                AdapterResolver
                        .resolve(
                                gson,
                                MainSettings.class,
                                positions)
                        .write(out, positions);
            }
        }

        if (this != adsBlacklistNetworks) {

            if (true) {

                keyWriter.writeIntValue(out, 418);

                // The type-token object carries the full generic list type so Gson picks an
                // adapter for the elements; the same token class is used on read.
                AdapterResolver
                        .resolveToken(
                                gson,
                                new StringListTypeToken2(),
                                adsBlacklistNetworks)
                        .write(out, adsBlacklistNetworks);
            }
        }

        if (this != placements) {

            if (true) {

                keyWriter.writeIntValue(out, 72);

                AdapterResolver
                        .resolveToken(
                                gson,
                                new PlacementListTypeToken2(),
                                placements)
                        .write(out, placements);
            }
        }

        out.endObject();
    }


    /**
     * JSON Reader
     * ------------------------------------------------------------------
     */
    public final void read(
            Gson gson,
            JsonReader in,
            FieldIndexReader fieldIndexReader) throws IOException {

        in.beginObject();

        // Each iteration consumes one name and one value; missing properties leave fields
        // untouched and repeated ones overwrite.
        while (in.hasNext()) {
            // readNameCode must consume the name, so the peek below sees the value.
            int fieldIndex =
                    fieldIndexReader
                            .readNameCode(
                                    in);

            boolean isExist =
                    (in.peek() != JsonToken.NULL);

            if (false) {
                /* Field excluded: skip its value */
                in.skipValue();
                continue;
            }

            switch (fieldIndex) {

                case 612:
                    if (isExist) {

                        this.placements =
                                gson.getAdapter(
                                        new PlacementListTypeToken2())
                                    .read(
                                            in);

                    } else {

                        // Reference fields are set to null on a JSON null; nextNull still has to
                        // consume the token so the next iteration starts at a name.
                        this.placements = null;
                        in.nextNull();
                    }

                    break;

                case 286:
                    if (isExist) {

                        this.adsBlacklistNetworks =
                                gson.getAdapter(
                                        new StringListTypeToken2())
                                    .read(
                                            in);

                    } else {

                        this.adsBlacklistNetworks = null;
                        in.nextNull();
                    }

                    break;

                case 374:
                    if (isExist) {

                        // Reads a full nested object through Gson's adapter for MainSettings; an
                        // exception there propagates and leaves earlier fields already assigned.
                        this.positions =
                                gson.getAdapter(
                                        MainSettings.class)
                                    .read(
                                            in);

                    } else {

                        this.positions = null;
                        in.nextNull();
                    }

                    break;

                case 577:
                    if (isExist) {

                        // Only reached for a present value: Gson's Integer adapter returns null
                        // for JSON null, and unboxing that into fillUpSize would throw
                        // NullPointerException.
                        this.fillUpSize =
                                gson.getAdapter(
                                        Integer.class)
                                    .read(
                                            in);

                    } else {

                        // fillUpSize keeps its previous value, zero for a fresh instance.
                        in.nextNull();
                    }

                    break;

                case 384:
                    if (isExist) {

                        // Gson's Boolean adapter also parses a JSON string with
                        // Boolean.parseBoolean, so text other than true, in any case, yields
                        // false.
                        this.prefetchOnAppLaunch =
                                gson.getAdapter(
                                        Boolean.class)
                                    .read(
                                            in);

                    } else {

                        in.nextNull();
                    }

                    break;

                default:
                    // Unknown codes discard the entire value, nested content included.
                    in.skipValue();
                    break;
            }
        }

        // Valid only after hasNext turns false, which ends the loop.
        in.endObject();
    }
}
