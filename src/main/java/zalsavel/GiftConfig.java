/*
 * Gift settings, made of two boolean switches, a SourceTabs value, an int, a long and a String
 * reward, serialized by hand with Gson's streaming API under integer property codes. write emits
 * six properties in a fixed order, each preceded by a code passed to the IntValueWriter; read maps
 * each incoming name to a code with the FieldIndexReader and assigns the matching field. Reference
 * fields become null on a JSON null, while primitive fields keep their value. The codes read and
 * written differ per field, e.g. enabled is written as 204 and read as 254.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GiftConfig {


    // Transient Fields
    // ------------------------------------------------------------------

    private transient RangeConfig transientState;


    // Fields
    // ------------------------------------------------------------------


    @SerializedName(value = "enable")
    public boolean enabled;

    @SerializedName(value = "enable_for_premium_users")
    public boolean enableForPremiumUsers;

    @SerializedName(value = "gift_positions")
    public SourceTabs giftPositions;

    @SerializedName(value = "gift_max_number_of_items")
    public int giftMaxNumberOfItems;

    @SerializedName(value = "time_till_next_gift")
    public long timeTillNextGift;

    @SerializedName(value = "reward")
    private String reward;


    /**
     * JSON Writer
     * ------------------------------------------------------------------
     */

    public final void write(Gson gson, JsonWriter out, IntValueWriter keyWriter) throws IOException {

        // Properties go out in this order regardless of declaration order; keyWriter has to emit
        // the name, because JsonWriter inside an object takes a value only after a name.
        out.beginObject();

        if (true) {

            keyWriter.writeIntValue(out, 204);
            AdapterResolver
                    .resolve(
                            gson,
                            boolean.class,
                            enabled)
                    .write(out, enabled);
        }

        if (true) {

            keyWriter.writeIntValue(out, 587);
            AdapterResolver
                    .resolve(
                            gson,
                            boolean.class,
                            enableForPremiumUsers)
                    .write(out, enableForPremiumUsers);
        }

        if ((Object) this != reward) {

            if (true) {

                keyWriter.writeIntValue(out, 71);
                AdapterResolver
                        .resolve(
                                gson,
                                String.class,
                                reward)
                        .write(out, reward);
            }
        }

        if (true) {

            keyWriter.writeIntValue(out, 595);
            AdapterResolver
                    .resolve(
                            gson,
                            long.class,
                            timeTillNextGift)
                    .write(out, timeTillNextGift);
        }

        if (true) {

            keyWriter.writeIntValue(out, 636);
            AdapterResolver
                    .resolve(
                            gson,
                            int.class,
                            giftMaxNumberOfItems)
                    .write(out, giftMaxNumberOfItems);
        }

        if ((Object) this != giftPositions) {

            if (true) {

                keyWriter.writeIntValue(out, 504);
                AdapterResolver
                        .resolve(
                                gson,
                                SourceTabs.class,
                                giftPositions)
                        .write(out, giftPositions);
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

        // The loop ends at the closing brace; fields missing from the input keep their current
        // values, and a repeated code overwrites.
        in.beginObject();

        while (in.hasNext()) {

            // readNameCode has to consume the property name so that the peek below sees the value.
            int fieldIndex =
                    fieldIndexReader
                            .readNameCode(
                                    in);

            // Checked before dispatch so every case can consume a JSON null itself; nextNull is
            // needed because leaving the null unread would put the next readNameCode on a value
            // instead of a name.
            boolean isExist =
                    (in.peek() != JsonToken.NULL);

            if (false) {
                /* Field excluded: skip its value */
                in.skipValue();
                continue;
            }

            switch (fieldIndex) {

                case 292:
                    if (isExist) {

                        // Gson's Long adapter gives a boxed Long that is unboxed into the field; a
                        // JSON null never reaches here, since unboxing null would throw
                        // NullPointerException.
                        this.timeTillNextGift =
                                gson.getAdapter(
                                        Long.class)
                                    .read(
                                            in);

                    } else {

                        in.nextNull();
                    }

                    break;

                case 559:
                    if (isExist) {

                        // Gson's Integer adapter rejects fractional or out-of-range numbers with
                        // JsonSyntaxException, which propagates out of read.
                        this.giftMaxNumberOfItems =
                                gson.getAdapter(
                                        Integer.class)
                                    .read(
                                            in);

                    } else {

                        in.nextNull();
                    }

                    break;

                case 304:
                    if (isExist) {

                        // The SourceTabs value is parsed by whatever adapter the Gson instance
                        // holds for SourceTabs.
                        this.giftPositions =
                                gson.getAdapter(
                                        SourceTabs.class)
                                    .read(
                                            in);

                    } else {

                        // Unlike the primitive fields, reference fields are cleared on a JSON
                        // null.
                        this.giftPositions = null;
                        in.nextNull();
                    }

                    break;

                case 658:
                    if (isExist) {

                        // Gson's String adapter also turns a JSON number or boolean into its text,
                        // so reward accepts any scalar.
                        this.reward =
                                gson.getAdapter(
                                        String.class)
                                    .read(
                                            in);

                    } else {

                        this.reward = null;
                        in.nextNull();
                    }

                    break;

                case 557:
                    if (isExist) {

                        // Gson's Boolean adapter also parses a JSON string with
                        // Boolean.parseBoolean, so any text other than true, in any case, gives
                        // false.
                        this.enableForPremiumUsers =
                                gson.getAdapter(
                                        Boolean.class)
                                    .read(
                                            in);

                    } else {

                        in.nextNull();
                    }

                    break;

                case 254:
                    if (isExist) {

                        this.enabled =
                                gson.getAdapter(
                                        Boolean.class)
                                    .read(
                                            in);

                    } else {

                        in.nextNull();
                    }

                    break;

                default:
                    // Skips an unknown code's entire value, nested structures included.
                    in.skipValue();
                    break;
            }
        }

        in.endObject();
    }
}
