/*
 * Wraps one config string and converts it to and from a one-entry JSON object, naming the entry
 * through IntValueWriter on output and matching keys by FieldIndexReader codes on input.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ConfigHolder {

    /**
     * Kept as a raw string; nothing here parses or checks what it contains.
     */
    @SerializedName(value = "config")
    public String config;

    public ConfigHolder() {
    }

    /**
     * Writes the single config entry even when it is null, since the guard compares this object
     * with a String and always passes.
     */
    public final void write(Gson paramGson, JsonWriter paramJsonWriter, IntValueWriter paramFieldNameWriter)
            throws IOException {
        paramJsonWriter.beginObject();
        if ((Object) this != this.config) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 362);
                AdapterResolver.resolve(paramGson, String.class, this.config)
                        .write(paramJsonWriter, this.config);
            }
        }
        paramJsonWriter.endObject();
    }

    public final void read(Gson paramGson, JsonReader paramJsonReader, FieldIndexReader paramFieldNameReader)
            throws IOException {
        paramJsonReader.beginObject();
        while (paramJsonReader.hasNext()) {
            int i = paramFieldNameReader.readNameCode(paramJsonReader);
            boolean bool = paramJsonReader.peek() != JsonToken.NULL;
            if (false) {
                paramJsonReader.skipValue();
            } else {
                // Code 66 fills config, storing null for a JSON null; every other key's value is
                // skipped, and a repeated config key leaves the last value.
                switch (i) {
                    case 66:
                        if (bool) {
                            this.config = (String) paramGson.getAdapter(String.class)
                                    .read(paramJsonReader);
                        } else {
                            this.config = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    default:
                        paramJsonReader.skipValue();
                        break;
                }
            }
        }
        paramJsonReader.endObject();
    }
}
