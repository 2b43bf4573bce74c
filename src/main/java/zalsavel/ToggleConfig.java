/*
 * Holds one boolean switch and serializes it by hand with Gson's streaming API under an integer
 * code instead of a name: write emits it behind code 204 via the IntValueWriter, and read assigns
 * it when the FieldIndexReader yields 254, skipping every other property.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ToggleConfig {


    // Fields
    // ------------------------------------------------------------------

    @SerializedName(value = "enable")
    public boolean enabled;


    /**
     * JSON Writer
     * ------------------------------------------------------------------
     */

    public final void write(Gson gson, JsonWriter out, IntValueWriter keyWriter) throws IOException {

        // keyWriter must emit the name; JsonWriter inside an object accepts a value only after a
        // name.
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

        while (in.hasNext()) {

            // readNameCode has to consume the property name so the peek below inspects the value.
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

                case 254:
                    if (isExist) {

                        this.enabled =
                                gson.getAdapter(
                                        Boolean.class)
                                    .read(
                                            in);

                    } else {

                        // A JSON null is consumed and enabled keeps its value, since unboxing the
                        // null the Boolean adapter returns would throw.
                        in.nextNull();
                    }

                    break;

                default:
                    // Other codes skip their whole value, nested content included.
                    in.skipValue();
                    break;
            }
        }

        in.endObject();
    }
}
