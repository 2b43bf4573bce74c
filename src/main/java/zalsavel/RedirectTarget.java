/*
 * Describes a redirect destination, made of an app string, a nested WebLink and an enable flag,
 * and streams it with the code-based protocol. write emits enable unconditionally and the two
 * references after an identity check. read dispatches on FieldIndexReader codes and hands the
 * string and the nested WebLink to Gson's adapters.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RedirectTarget {
    
    @SerializedName(value = "web")
    public WebLink web;
    
    @SerializedName(value = "app")
    public String app;
    
    @SerializedName(value = "enable")
    public boolean enable;
    
    /**
     * Fixed output order: enable, app, web. Each value follows its writeIntValue code.
     */
    public final void write(final Gson gson, final JsonWriter jsonWriter, final IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        intValueWriter.writeIntValue(jsonWriter, 204);
        // The primitive is boxed for the adapter, so false is written explicitly.
        AdapterResolver.resolve(gson, (Class<Boolean>)Boolean.TYPE, this.enable).write(jsonWriter, this.enable);
        // true for any value other than this object, null included
        if ((Object) this != this.app) {
            intValueWriter.writeIntValue(jsonWriter, 217);
            AdapterResolver.resolve(gson, (Class<String>)String.class, this.app).write(jsonWriter, this.app);
        }
        if ((Object) this != this.web) {
            intValueWriter.writeIntValue(jsonWriter, 567);
            AdapterResolver.resolve(gson, (Class<WebLink>)WebLink.class, this.web).write(jsonWriter, this.web);
        }
        jsonWriter.endObject();
    }
    
    /**
     * Members may arrive in any order. A repeated member replaces the earlier value, and unknown
     * codes are skipped.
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
                    // JSON null is consumed, and the primitive enable keeps whatever it held.
                    jsonReader.nextNull();
                    continue;
                }
                case 279: {
                    if (hasValue) {
                        this.app = gson.getAdapter(String.class).read(jsonReader);
                        continue;
                    }
                    this.app = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 17: {
                    if (hasValue) {
                        // Gson's WebLink adapter reads the nested object whole before the loop
                        // continues.
                        this.web = gson.getAdapter(WebLink.class).read(jsonReader);
                        continue;
                    }
                    this.web = null;
                    jsonReader.nextNull();
                    continue;
                }
                default: {
                    // Skips the whole value, including nested structures, so the next read starts
                    // at a name.
                    jsonReader.skipValue();
                    continue;
                }
            }
        }
        jsonReader.endObject();
    }
}
