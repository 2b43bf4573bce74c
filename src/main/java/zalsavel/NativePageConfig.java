/*
 * Native page settings serialized by hand with Gson's streaming API under integer property codes.
 * write emits six properties in a fixed order, each behind a code from the IntValueWriter. read
 * consumes the object and passes each property's code from the FieldIndexReader to readField,
 * which consumes exactly one value per call and assigns the matching field. pageKey starts as the
 * class's key constant and can be replaced from input.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class NativePageConfig {

    /**
     * Returned by getNativePageKey and used as the initial pageKey of each new instance.
     */
    public static final String NATIVE_PAGE_KEY = "rofmr_android_viewer_native_page";


    // Accessors
    // ------------------------------------------------------------------

    public static String getNativePageKey() {

        return NATIVE_PAGE_KEY;
    }


    // Fields
    // ------------------------------------------------------------------

    @SerializedName(value = "positions")
    public MainConfig positions;

    @SerializedName(value = "ads_blacklist_networks")
    public List<String> adsBlacklistNetworks;

    @SerializedName(value = "prefetch_on_app_launch")
    public boolean prefetchOnAppLaunch;

    @SerializedName(value = "fill_up_size")
    public int fillUpSize;
    public boolean enabled;

    @SerializedName(value = "placements")
    public List<AppConfig2> placements;

    // Unannotated Fields
    // ------------------------------------------------------------------

    private String pageKey;


    // Constructors
    // ------------------------------------------------------------------

    public NativePageConfig() {

        super();

        // Each new instance starts with the constant key, so write emits it unless read has
        // replaced it under code 155.
        pageKey = NATIVE_PAGE_KEY;
    }


    /**
     * JSON Writer
     * ------------------------------------------------------------------
     */

    public final void write(Gson gson, JsonWriter out, IntValueWriter keyWriter) throws IOException {

        // Properties are written in this order; keyWriter must emit the name because JsonWriter
        // inside an object accepts a value only after a name.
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

        if (this != placements) {

            if (true) {

                keyWriter.writeIntValue(out, 72);
                // The PlacementListType token keeps AppConfig2 as the element type when resolving
                // the list adapter.
                AdapterResolver
                        .resolveToken(
                                gson,
                                new PlacementListType(),
                                placements)
                        .write(out, placements);
            }
        }

        if ((Object) this != positions) {

            if (true) {

                keyWriter.writeIntValue(out, 591);
                AdapterResolver
                        .resolve(
                                gson,
                                MainConfig.class,
                                positions)
                        .write(out, positions);
            }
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

        if (this != adsBlacklistNetworks) {

            if (true) {

                keyWriter.writeIntValue(out, 418);
                AdapterResolver
                        .resolveToken(
                                gson,
                                new StringListType(),
                                adsBlacklistNetworks)
                        .write(out, adsBlacklistNetworks);
            }
        }

        if ((Object) this != pageKey) {

            if (true) {

                // pageKey is written under 384 and read back under 155.
                keyWriter.writeIntValue(out, 384);
                AdapterResolver
                        .resolve(
                                gson,
                                String.class,
                                pageKey)
                        .write(out, pageKey);
            }
        }

        out.endObject();
    }


    /**
     * JSON Reader
     * ------------------------------------------------------------------
     */

    private void readField(
            Gson gson,
            JsonReader in,
            int fieldIndex) throws IOException {

        // Every switch branch returns, so each call handles exactly one value and the loop body
        // runs once.
        while (true) {
            // The caller has already consumed the name, so this peek sees the property's value.
            boolean isExist = (in.peek() != JsonToken.NULL);

            if (false) {
                /* Field excluded: skip its value */
                break;
            }

            switch (fieldIndex) {

                case 155:
                    if (isExist) {

                        // Gson's String adapter also accepts JSON numbers and booleans, storing
                        // their text.
                        this.pageKey =
                                gson.getAdapter(
                                        String.class)
                                    .read(
                                            in);

                    } else {

                        // Reference fields are cleared on a JSON null; nextNull consumes it so the
                        // caller's next readNameCode starts at a name.
                        this.pageKey = null;
                        in.nextNull();
                    }

                    return;

                case 612:
                    if (isExist) {

                        this.placements =
                                gson.getAdapter(
                                        new PlacementListType())
                                    .read(
                                            in);

                    } else {

                        this.placements = null;
                        in.nextNull();
                    }

                    return;

                case 374:
                    if (isExist) {

                        this.positions =
                                gson.getAdapter(
                                        MainConfig.class)
                                    .read(
                                            in);

                    } else {

                        this.positions = null;
                        in.nextNull();
                    }

                    return;

                case 384:
                    if (isExist) {

                        // Primitive fields are only assigned when a value is present, because the
                        // boxed adapter returns null for JSON null and unboxing it would throw
                        // NullPointerException.
                        this.prefetchOnAppLaunch =
                                gson.getAdapter(
                                        Boolean.class)
                                    .read(
                                            in);

                    } else {

                        // The null is consumed and prefetchOnAppLaunch keeps its previous value.
                        in.nextNull();
                    }

                    return;

                case 577:
                    if (isExist) {

                        // A non-integral or out-of-range number makes Gson's Integer adapter throw
                        // JsonSyntaxException, ending read.
                        this.fillUpSize =
                                gson.getAdapter(
                                        Integer.class)
                                    .read(
                                            in);

                    } else {

                        in.nextNull();
                    }

                    return;

                case 286:
                    if (isExist) {

                        this.adsBlacklistNetworks =
                                gson.getAdapter(
                                        new StringListType())
                                    .read(
                                            in);

                    } else {

                        this.adsBlacklistNetworks = null;
                        in.nextNull();
                    }

                    return;

                // Code 168 is recognised, but its value, including any nested content, is
                // discarded like an unknown code's.
                case 168:
                    /* Skips the value */
                    in.skipValue();
                    return;

                default:
                    // Unknown codes skip their whole value so the reader stays in step with the
                    // object.
                    in.skipValue();
                    return;
            }
        }

        in.skipValue();
    }

    /**
     * Property order in the input does not matter; each code is dispatched on its own, and a
     * repeated code overwrites the earlier value.
     */
    public final void read(
            Gson gson,
            JsonReader in,
            FieldIndexReader fieldIndexReader) throws IOException {

        in.beginObject();

        for (; in.hasNext(); ) {

            // readNameCode must consume the name before readField peeks, and readField must
            // consume the value, or the next iteration would be misaligned.
            readField(
                    gson,
                    in,
                    fieldIndexReader.readNameCode(in));
        }

        // endObject succeeds only once hasNext is false, which the loop ensures.
        in.endObject();
    }
}
