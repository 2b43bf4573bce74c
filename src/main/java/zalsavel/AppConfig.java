/*
 * Holds one app_id string and converts it to and from a one-entry JSON object through the
 * IntValueWriter and FieldIndexReader code scheme shared by the other config classes.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AppConfig {
    /**
     * Null on a fresh instance; read assigns it only when the code for its key comes up, and a
     * JSON null sets it back to null.
     */
    @SerializedName(value = "app_id")
    public String appId;

    public AppConfig() {
    }

    /**
     * The single entry is written even when appId is null, because comparing this object with a
     * String never matches.
     */
    public final void write(Gson paramGson, JsonWriter paramJsonWriter, IntValueWriter paramFieldNameWriter)
            throws IOException {
        paramJsonWriter.beginObject();
        if ((Object) this != this.appId) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 579);
                AdapterResolver.resolve(paramGson, String.class, this.appId).write(paramJsonWriter, this.appId);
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
                switch (i) {
                    case 580:
                        if (bool) {
                            this.appId = (String) paramGson.getAdapter(String.class).read(paramJsonReader);
                        } else {
                            this.appId = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    // Any key other than the one mapping to 580 has its value skipped whole, so
                    // extra keys leave appId as it was.
                    default:
                        paramJsonReader.skipValue();
                        break;
                }
            }
        }
        paramJsonReader.endObject();
    }
}
