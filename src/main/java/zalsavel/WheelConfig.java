/*
 * Holds the wheel's enable flag and slot list and serialises them by hand. writeFields writes both
 * keys on every call: the boolean through the adapter for the primitive type, and the list through
 * a WheelSlotListToken so Gson knows its TypedRating elements. readFields matches the code that
 * the FieldIndexReader gives for each key and fills the field, skipping anything else, so keys may
 * arrive in any order.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class WheelConfig
{
    @SerializedName(value = "enable")
    public boolean enable;
    @SerializedName(value = "wheel_slots")
    public List<TypedRating> wheelSlots;
    
    public final void writeFields(final Gson gson, final JsonWriter jsonWriter, final IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        if (true) {
            intValueWriter.writeIntValue(jsonWriter, 204);
            // enable is boxed before it goes to the adapter resolved for the primitive boolean
            // type, and it is written even when false.
            AdapterResolver.resolve(gson, (Class<Boolean>)Boolean.TYPE, (Boolean)this.enable).write(jsonWriter, (Boolean)this.enable);
        }
        if (this != this.wheelSlots) {
            intValueWriter.writeIntValue(jsonWriter, 632);
            final WheelSlotListToken wheelSlotListToken = new WheelSlotListToken();
            AdapterResolver.resolveToken(gson, (TypeToken<List<TypedRating>>)wheelSlotListToken, (List<TypedRating>)this.wheelSlots).write(jsonWriter, (List<TypedRating>)this.wheelSlots);
        }
        jsonWriter.endObject();
    }
    
    public final void readFields(final Gson gson, final JsonReader jsonReader, final FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int index = fieldIndexReader.readNameCode(jsonReader);
            // Computed before the value is read, since each case must choose between a typed read
            // and nextNull.
            final boolean b = jsonReader.peek() != JsonToken.NULL;
            if (false) {
                jsonReader.skipValue();
            }
            else {
                switch (index) {
                    default: {
                        jsonReader.skipValue();
                        continue;
                    }
                    case 300: {
                        if (b) {
                            // A new token is built for each read; it only carries the generic
                            // List<TypedRating> type.
                            this.wheelSlots = (List<TypedRating>)gson.getAdapter(new WheelSlotListToken()).read(jsonReader);
                            continue;
                        }
                        // An explicit null replaces the slot list with null.
                        this.wheelSlots = null;
                        jsonReader.nextNull();
                        continue;
                    }
                    case 254: {
                        if (b) {
                            this.enable = (boolean)gson.getAdapter(Boolean.class).read(jsonReader);
                            continue;
                        }
                        // A null enable is consumed and ignored, so the field keeps its previous
                        // value, which is false for a new instance.
                        jsonReader.nextNull();
                        continue;
                    }
                }
            }
        }
        jsonReader.endObject();
    }
}
