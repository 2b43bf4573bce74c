/*
 * Holds three theme strings, a default one and two named ones, and streams them to and from a JSON
 * object by hand. write emits them in a fixed order through adapters chosen by AdapterResolver.
 * read fills them from whichever keys FieldIndexReader reports, using the Gson passed in for the
 * string values.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ThemeConfig {
    @SerializedName(value = "default")
    public String defaultTheme;

    @SerializedName(value = "white_theme")
    private String whiteTheme;

    @SerializedName(value = "black_theme")
    private String blackTheme;


    /**
     * Order is defaultTheme, whiteTheme, blackTheme, each preceded by its integer code; null
     * fields pass the identity check and are still written.
     */
    public final void write(Gson gson, JsonWriter writer, IntValueWriter intValueWriter) throws IOException {
        writer.beginObject();
        if ((Object) this != defaultTheme) {
            intValueWriter.writeIntValue(writer, 523);
            AdapterResolver.resolve(gson, String.class, defaultTheme).write(writer, defaultTheme);
        }
        if ((Object) this != whiteTheme) {
            intValueWriter.writeIntValue(writer, 208);
            AdapterResolver.resolve(gson, String.class, whiteTheme).write(writer, whiteTheme);
        }
        if ((Object) this != blackTheme) {
            intValueWriter.writeIntValue(writer, 492);
            AdapterResolver.resolve(gson, String.class, blackTheme).write(writer, blackTheme);
        }
        writer.endObject();
    }

    /**
     * Any key order is accepted, a repeated key overwrites the earlier value, and missing keys
     * leave their fields as they were, null for a new instance.
     */
    public final void read(Gson writer1, JsonReader reader, FieldIndexReader fieldIndexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = fieldIndexReader.readNameCode(reader);
            // True when the next value is not a JSON null; a null value sets the field to null and
            // is consumed by nextNull without calling the String adapter.
            boolean existPrev = reader.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 426:
                    if (true) {
                        if (existPrev) {
                            defaultTheme = writer1.getAdapter(String.class).read(reader);
                            break;
                        } else {
                            defaultTheme = null;
                            reader.nextNull();
                            break;
                        }
                    }
                case 582:
                    if (true) {
                        if (existPrev) {
                            whiteTheme = writer1.getAdapter(String.class).read(reader);
                            break;
                        } else {
                            whiteTheme = null;
                            reader.nextNull();
                            break;
                        }
                    }
                case 303:
                    if (true) {
                        if (existPrev) {
                            blackTheme = writer1.getAdapter(String.class).read(reader);
                            break;
                        } else {
                            blackTheme = null;
                            reader.nextNull();
                            break;
                        }
                    }
                // Unknown codes skip the whole value so parsing continues at the next key.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }
}
