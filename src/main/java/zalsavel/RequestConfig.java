/*
 * Holds request settings, an optional enable flag, a list of addresses, an auth string, a header
 * map and a token suffix, and converts them to and from JSON through IntValueWriter and
 * FieldIndexReader codes. The generic list and map go through TypeToken subclasses on both paths,
 * since a Class object cannot carry their element types. read assigns only the fields whose keys
 * appear and skips the rest.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestConfig {
    @SerializedName(value = "enable")
    public Boolean enable;

    /**
     * Starts as an empty list, so it stays empty, not null, when read never sees its key; an
     * explicit JSON null still sets it to null.
     */
    @SerializedName(value = "address")
    public List<String> addresses = new ArrayList<>();

    @SerializedName(value = "auth")
    public String auth;

    /**
     * Null until read or a caller assigns it, unlike addresses.
     */
    @SerializedName(value = "headers")
    public Map<String, String> headers;

    @SerializedName(value = "token_suffix")
    public String tokenSuffix;

    public RequestConfig() {
    }

    /**
     * Writes enable, addresses, auth, headers and tokenSuffix in that order, every entry included
     * even when null, since each guard compares this object with a field of another type.
     */
    public final void write(Gson paramGson, JsonWriter paramJsonWriter, IntValueWriter paramFieldNameWriter)
            throws IOException {
        paramJsonWriter.beginObject();
        if ((Object) this != this.enable) {
            paramFieldNameWriter.writeIntValue(paramJsonWriter, 204);
            AdapterResolver.resolve(paramGson, Boolean.class, this.enable)
                    .write(paramJsonWriter, this.enable);
        }
        if (this != this.addresses) {
            paramFieldNameWriter.writeIntValue(paramJsonWriter, 314);
            // A new StringListTypeToken3 is made on each call, giving resolveToken the full
            // List<String> type.
            AdapterResolver.resolveToken(paramGson, new StringListTypeToken3(),
                    this.addresses).write(paramJsonWriter, this.addresses);
        }
        if ((Object) this != this.auth) {
            paramFieldNameWriter.writeIntValue(paramJsonWriter, 515);
            AdapterResolver.resolve(paramGson, String.class, this.auth)
                    .write(paramJsonWriter, this.auth);
        }
        if (this != this.headers) {
            paramFieldNameWriter.writeIntValue(paramJsonWriter, 602);
            // StringMapTypeToken supplies Map<String, String> the same way for the header map.
            AdapterResolver.resolveToken(paramGson, new StringMapTypeToken(), this.headers)
                    .write(paramJsonWriter, this.headers);
        }
        if ((Object) this != this.tokenSuffix) {
            paramFieldNameWriter.writeIntValue(paramJsonWriter, 53);
            AdapterResolver.resolve(paramGson, String.class, this.tokenSuffix)
                    .write(paramJsonWriter, this.tokenSuffix);
        }
        paramJsonWriter.endObject();
    }

    /**
     * Each key's code picks one field; repeated keys overwrite, so the last occurrence wins, and a
     * JSON null resets the field to null.
     */
    public final void read(Gson paramGson, JsonReader paramJsonReader, FieldIndexReader paramFieldNameReader)
            throws IOException {
        paramJsonReader.beginObject();
        while (paramJsonReader.hasNext()) {
            int i = paramFieldNameReader.readNameCode(paramJsonReader);
            boolean bool = paramJsonReader.peek() != JsonToken.NULL;
            switch (i) {
                case 254:
                    if (bool) {
                        this.enable = ((Boolean) paramGson.getAdapter(Boolean.class)
                                .read(paramJsonReader));
                    } else {
                        this.enable = null;
                        paramJsonReader.nextNull();
                    }
                    break;
                case 632:
                    if (bool) {
                        // The adapter comes from the List<String> token, so the raw List cast
                        // holds the strings that adapter produced.
                        this.addresses = ((List) paramGson.getAdapter(
                                new StringListTypeToken3())
                                .read(paramJsonReader));
                    } else {
                        this.addresses = null;
                        paramJsonReader.nextNull();
                    }
                    break;
                case 215:
                    if (bool) {
                        // Same pattern for headers, using the Map<String, String> token.
                        this.headers = ((Map) paramGson.getAdapter(new StringMapTypeToken())
                                .read(paramJsonReader));
                    } else {
                        this.headers = null;
                        paramJsonReader.nextNull();
                    }
                    break;
                case 175:
                    if (bool) {
                        this.auth = ((String) paramGson.getAdapter(String.class)
                                .read(paramJsonReader));
                    } else {
                        this.auth = null;
                        paramJsonReader.nextNull();
                    }
                    break;
                case 170:
                    if (bool) {
                        this.tokenSuffix = ((String) paramGson.getAdapter(String.class)
                                .read(paramJsonReader));
                    } else {
                        this.tokenSuffix = null;
                        paramJsonReader.nextNull();
                    }
                    break;
                // Unknown keys are skipped along with their values.
                default:
                    paramJsonReader.skipValue();
                    break;
            }
        }
        paramJsonReader.endObject();
    }
}
