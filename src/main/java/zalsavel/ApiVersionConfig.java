/*
 * Wraps a single api_version string and converts it to and from a one-entry JSON object, writing
 * its key through IntValueWriter and recognising keys through the codes FieldIndexReader returns.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ApiVersionConfig {

    /**
     * Null until read meets its key or a caller sets it; a JSON null for that key also resets it
     * to null.
     */
    @SerializedName(value = "api_version")
    public String apiVersion;

    public ApiVersionConfig() {
    }

    /**
     * Always emits the one entry, null included, since the guard compares this object with a
     * String and so never fails.
     */
    public final void write(Gson paramGson, JsonWriter paramJsonWriter, IntValueWriter paramFieldNameWriter)
            throws IOException {
        paramJsonWriter.beginObject();
        if ((Object) this != this.apiVersion) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 559);
                AdapterResolver.resolve(paramGson, String.class, this.apiVersion).write(paramJsonWriter, this.apiVersion);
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
                // Only code 638 is bound; other keys' values are skipped, so an object with
                // unrelated keys leaves apiVersion unchanged.
                switch (i) {
                    case 638:
                        if (bool) {
                            this.apiVersion = (String) paramGson.getAdapter(String.class).read(paramJsonReader);
                        } else {
                            this.apiVersion = null;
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
