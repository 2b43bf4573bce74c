/*
 * Holds an int amount and a TimeRange unit and serializes them itself through Gson's streaming
 * writer and reader, with property names replaced by int codes handled by IntValueWriter and
 * FieldIndexReader. write emits one JSON object with a code before each value and gets each
 * value's adapter from AdapterResolver. read walks the object's entries, turns each name into a
 * code and fills the matching field. NestedMetaTypeAdapter creates instances and calls these two
 * methods.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AmountUnitHolder {
    @SerializedName("amount")
    public int amount;
    @SerializedName("unit")
    public TimeRange unit;

    /**
     * The unit entry is written before the amount entry, each as a code from excluderAdapter
     * followed by its value.
     */
    public final void write(Gson gson,JsonWriter writer, IntValueWriter excluderAdapter) throws IOException {
        writer.beginObject();
        // A null unit is still written; only a self reference is skipped.
        if (this != (Object) this.unit) {
            excluderAdapter.writeIntValue(writer, 581);
            AdapterResolver.adapterFor(gson, TimeRange.class, this.unit).write(writer, this.unit);
        }
        if (true) {
            excluderAdapter.writeIntValue(writer, 33);
            // The amount is boxed so the resolved adapter gets an Integer rather than a primitive.
            Integer value = this.amount;
            AdapterResolver.adapterFor(gson, int.class, value).write(writer, value);
        }
        writer.endObject();
    }

    public final void read(Gson gson,JsonReader reader, FieldIndexReader typeAdapterFactory) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // readNameCode consumes the property name and yields its code; 490 fills amount, 548
            // fills unit, and any other code has its value skipped so unknown entries don't stop
            // the loop.
            int index = typeAdapterFactory.readNameCode(reader);
            // Peeked before the switch so each branch knows whether to read a value or to consume
            // the null token with nextNull.
            boolean notNull = reader.peek() != JsonToken.NULL;
            if (false) {
                reader.skipValue();
            } else {
                switch (index) {
                    case 490:
                        if (notNull) {
                            this.amount = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                            break;
                        }
                        // A JSON null for amount is consumed but leaves the field as it was, so a
                        // fresh instance keeps 0.
                        reader.nextNull();
                        break;
                    case 548:
                        if (notNull) {
                            this.unit = (TimeRange)gson.getAdapter(TimeRange.class).read(reader);
                            break;
                        }
                        // Unlike amount, a JSON null for unit clears the field.
                        this.unit = null;
                        reader.nextNull();
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
        }
        reader.endObject();
    }
}
