/*
 * Wraps one RewardConfig under a single key and converts it to and from JSON, delegating the
 * nested object to the adapters for RewardConfig on both paths.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RockHolder {
    /**
     * Null until read meets its key with a non-null value or a caller sets it.
     */
    @SerializedName(value = "rock")
    public RewardConfig rock;

    public RockHolder() {
    }

    /**
     * Writes the rock entry even when null, since the guard compares this object with a
     * RewardConfig and never matches.
     */
    public final void write(Gson paramGson, JsonWriter paramJsonWriter, IntValueWriter paramFieldNameWriter)
            throws IOException {
        paramJsonWriter.beginObject();
        if ((Object) this != this.rock) {
            paramFieldNameWriter.writeIntValue(paramJsonWriter, 363);
            AdapterResolver.resolve(paramGson, RewardConfig.class, this.rock).write(paramJsonWriter, this.rock);
        }
        paramJsonWriter.endObject();
    }

    public final void read(Gson paramGson, JsonReader paramJsonReader, FieldIndexReader paramFieldNameReader)
            throws IOException {
        paramJsonReader.beginObject();
        while (paramJsonReader.hasNext()) {
            int i = paramFieldNameReader.readNameCode(paramJsonReader);
            boolean bool = paramJsonReader.peek() != JsonToken.NULL;
            // Code 120 fills rock through Gson's RewardConfig adapter, or sets null for a JSON
            // null; other keys' values are skipped.
            switch (i) {
                case 120:
                    if (bool) {
                        this.rock = ((RewardConfig) paramGson.getAdapter(RewardConfig.class).read(paramJsonReader));
                    } else {
                        this.rock = null;
                        paramJsonReader.nextNull();
                    }
                    break;
                default:
                    paramJsonReader.skipValue();
                    break;
            }
        }
        paramJsonReader.endObject();
    }
}
