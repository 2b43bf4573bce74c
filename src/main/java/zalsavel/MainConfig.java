/*
 * Wraps a single ViewerDisplayConfig, annotated as main, and serializes it by hand with Gson's
 * streaming API. write emits it behind code 495 from the IntValueWriter; read accepts it only
 * under code 464 from the FieldIndexReader and skips every other property.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MainConfig {


    // Fields
    // ------------------------------------------------------------------


    @SerializedName(value = "main")
    public ViewerDisplayConfig main;


    /**
     * JSON Writer
     * ------------------------------------------------------------------
     */

    public final void write(Gson gson, JsonWriter out, IntValueWriter keyWriter) throws IOException {

        // keyWriter must emit the name, since JsonWriter needs a name before each value inside an
        // object.
        out.beginObject();

        if ((Object) this != main) {

            if (true) {

                keyWriter.writeIntValue(out, 495);
                AdapterResolver
                        .resolve(
                                gson, ViewerDisplayConfig.class, main)
                        .write(out, main);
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

        while (in.hasNext()) {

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

                case 464:
                    if (isExist) {

                        // The nested object is parsed by the adapter the Gson instance provides
                        // for ViewerDisplayConfig.
                        this.main =
                                gson.getAdapter(
                                        ViewerDisplayConfig.class)
                                    .read(
                                            in);

                    } else {

                        // A JSON null clears main, and nextNull consumes it so the next loop
                        // iteration starts at a name.
                        this.main = null;
                        in.nextNull();
                    }

                    break;

                default:
                    // Any other code has its whole value skipped, nested content included.
                    in.skipValue();
                    break;
            }
        }

        in.endObject();
    }
}
