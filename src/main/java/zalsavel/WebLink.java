/*
 * Represents a web link as a URL plus an extra parameter string and streams both with the
 * code-based protocol. write emits each string after its writeIntValue code, and read assigns them
 * by FieldIndexReader code in any order.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class WebLink {
    
    @SerializedName(value = "url")
    public String url;
    
    @SerializedName(value = "extra_param")
    public String extraParam;
    
    /**
     * url is written before extraParam. Null strings pass the identity checks and reach the
     * resolved String adapter.
     */
    public final void write(final Gson gson, final JsonWriter jsonWriter, final IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        // true for any value other than this object, null included
        if ((Object) this != this.url) {
            intValueWriter.writeIntValue(jsonWriter, 545);
            AdapterResolver.resolve(gson, (Class<String>)String.class, this.url).write(jsonWriter, this.url);
        }
        if ((Object) this != this.extraParam) {
            intValueWriter.writeIntValue(jsonWriter, 277);
            AdapterResolver.resolve(gson, (Class<String>)String.class, this.extraParam).write(jsonWriter, this.extraParam);
        }
        jsonWriter.endObject();
    }
    
    /**
     * Unknown codes are skipped and a repeated member overwrites the earlier string. A member that
     * is absent keeps the field's current value.
     */
    public final void read(final Gson gson, final JsonReader jsonReader, final FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int nextIndex = fieldIndexReader.readNameCode(jsonReader);
            final boolean hasValue = false | jsonReader.peek() != JsonToken.NULL;
            switch (nextIndex) {
                case 275: {
                    if (hasValue) {
                        this.extraParam = gson.getAdapter(String.class).read(jsonReader);
                        continue;
                    }
                    // An explicit JSON null clears extraParam, and nextNull consumes the token so
                    // the loop moves on.
                    this.extraParam = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 39: {
                    if (hasValue) {
                        this.url = gson.getAdapter(String.class).read(jsonReader);
                        continue;
                    }
                    this.url = null;
                    jsonReader.nextNull();
                    continue;
                }
                default: {
                    // The whole value is skipped so the reader lands on the next name or the
                    // closing brace.
                    jsonReader.skipValue();
                    continue;
                }
            }
        }
        jsonReader.endObject();
    }
}
