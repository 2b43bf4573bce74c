/*
 * Impression settings, made of a placement list, an int duration and a list of strings, serialized
 * by hand with Gson's streaming API under integer property codes. write emits the two lists and
 * the int in a fixed order, each behind a code from the IntValueWriter; read maps each property
 * name to a code through the FieldIndexReader and fills the matching field. The list fields use
 * type-token objects so Gson resolves adapters for the element types, not for raw List.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImpressionConfig {


    // Fields
    // ------------------------------------------------------------------

    @SerializedName(value = "placements")
    public List<AppConfig2> placements = new ArrayList<AppConfig2>();

    @SerializedName(value = "impression_duration")
    private int impressionDuration;

    /**
     * Null until read assigns it; stays null if the input lacks the property.
     */
    @SerializedName(value = "ads_blacklist_networks")
    private List<String> adsBlacklistNetworks;


    /**
     * JSON Writer
     * ------------------------------------------------------------------
     */

    public final void write(Gson gson, JsonWriter out, IntValueWriter keyWriter) throws IOException {

        // keyWriter must emit a name, since inside an object JsonWriter takes values only after
        // names.
        out.beginObject();

        if (this != placements) {

            if (true) {

                keyWriter.writeIntValue(out, 72);
                AdapterResolver
                        .resolveToken(
                                gson,
                                new PlacementListTokenAlt(), placements)
                        .write(out, placements);
            }
        }

        if (true) {

            keyWriter.writeIntValue(out, 76);
            AdapterResolver
                    .resolve(
                            gson,
                            int.class,
                            impressionDuration)
                    .write(out, impressionDuration);
        }

        if (this != adsBlacklistNetworks) {

            if (true) {

                keyWriter.writeIntValue(out, 418);

                AdapterResolver
                        .resolveToken(
                                gson,
                                new StringListTokenAlt(),
                                adsBlacklistNetworks)
                        .write(out, adsBlacklistNetworks);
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

        // Runs until the closing brace; each iteration consumes one name and exactly one value.
        while (in.hasNext()) {

            int fieldIndex =
                    fieldIndexReader
                            .readNameCode(
                                    in);

            // Looked at after the name is consumed, so it tests the property's value.
            boolean isExist =
                    (in.peek() != JsonToken.NULL);

            if (false) {
                /* Field excluded: skip its value */
                in.skipValue();
                continue;
            }

            switch (fieldIndex) {

                case 286:
                    if (isExist) {

                        this.adsBlacklistNetworks =
                                gson.getAdapter(
                                        new StringListTokenAlt())
                                    .read(
                                            in);

                    } else {

                        // List fields are cleared on a JSON null, and nextNull consumes it so the
                        // next iteration starts at a name.
                        this.adsBlacklistNetworks = null;
                        in.nextNull();
                    }

                    break;

                case 612:
                    if (isExist) {
                        this.placements =
                                gson.getAdapter(
                                        new PlacementListTokenAlt())
                                    .read(
                                            in);
                    } else {

                        this.placements = null;
                        in.nextNull();
                    }

                    break;

                case 594:
                    if (isExist) {

                        // Only reached for a present value: Gson's Integer adapter returns null
                        // for JSON null, which cannot unbox to int, so impressionDuration then
                        // keeps its earlier value.
                        this.impressionDuration =
                                gson.getAdapter(
                                        Integer.class)
                                    .read(
                                            in);
                    } else {

                        in.nextNull();
                    }

                    break;

                default:
                    // Unknown codes discard the whole value, nested arrays and objects included.
                    in.skipValue();
                    break;
            }
        }

        in.endObject();
    }
}
