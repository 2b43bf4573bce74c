/*
 * Carries a single enable flag and streams it as a one-member JSON object through the
 * IntValueWriter and FieldIndexReader code protocol.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class EnableConfig {
    
    @SerializedName(value = "enable")
    public boolean enable;
    
    /**
     * The flag is always written, false included, because a primitive has no absent state to leave
     * out.
     */
    public final void write(final Gson gson, final JsonWriter jsonWriter, final IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        intValueWriter.writeIntValue(jsonWriter, 204);
        AdapterResolver.resolve(gson, (Class<Boolean>)Boolean.TYPE, this.enable).write(jsonWriter, this.enable);
        jsonWriter.endObject();
    }
    
    /**
     * Only the member coded 254 is taken; every other member is skipped whole. If that member is
     * repeated the later value wins, and if it is missing enable keeps its current value.
     */
    public final void read(final Gson gson, final JsonReader jsonReader, final FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int nextIndex = fieldIndexReader.readNameCode(jsonReader);
            final boolean hasValue = false | jsonReader.peek() != JsonToken.NULL;
            switch (nextIndex) {
                case 254: {
                    if (hasValue) {
                        this.enable = gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    }
                    // A JSON null is consumed but leaves enable unchanged.
                    jsonReader.nextNull();
                    continue;
                }
                default: {
                    jsonReader.skipValue();
                    continue;
                }
            }
        }
        jsonReader.endObject();
    }
}
