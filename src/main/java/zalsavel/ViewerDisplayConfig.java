/*
 * Pairs a boolean switch with nested DisplaySettings and serializes both by hand with Gson's
 * streaming API under integer codes. write emits enabled (code 204), then display (code 62),
 * through the IntValueWriter; read maps names to codes with the FieldIndexReader, taking display
 * under 47 and enabled under 254 and skipping the rest. The nested object goes through whatever
 * adapter the Gson instance holds for DisplaySettings.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ViewerDisplayConfig {


    // Fields
    // ------------------------------------------------------------------

    @SerializedName(value = "display")
    public DisplaySettings display;

    @SerializedName(value = "enable")
    public boolean enabled;


    /**
     * JSON Writer
     * ------------------------------------------------------------------
     */

    public final void write(Gson gson, JsonWriter out, IntValueWriter keyWriter) throws IOException {

        // keyWriter must emit a property name because JsonWriter inside an object takes a value
        // only after a name.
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

        if ((Object) this != display) {

            if (true) {

                keyWriter.writeIntValue(out, 62);
                AdapterResolver
                        .resolve(
                                gson,
                                DisplaySettings.class, display)
                        .write(out, display);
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

        // Property order in the input is free; a repeated code overwrites.
        while (in.hasNext()) {

            int fieldIndex =
                    fieldIndexReader
                            .readNameCode(
                                    in);

            // Peeked after the name is consumed, so it tests the value.
            boolean isExist =
                    (in.peek() != JsonToken.NULL);

            if (false) {
                /* Field excluded: skip its value */
                in.skipValue();
                continue;
            }

            switch (fieldIndex) {

                case 47:
                    if (isExist) {

                        this.display =
                                gson.getAdapter(
                                        DisplaySettings.class)
                                    .read(
                                            in);

                    } else {

                        // display is cleared on a JSON null, and nextNull consumes the token so
                        // the next iteration starts at a name.
                        this.display = null;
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

                        // enabled keeps its previous value on a JSON null, because the Boolean
                        // adapter would return null, which cannot unbox.
                        in.nextNull();
                    }

                    break;

                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();
    }
}
