/*
 * Holds native wheel settings, namely placements, a prefetch flag and a fill-up size, and
 * serialises them by hand. writeFields writes the placements through a PlacementListToken3 and
 * then both primitives on every call. readFields sends the code for each key from the
 * FieldIndexReader to the matching field, whatever order the keys come in, and skips the rest.
 * Missing keys keep the values the constructor and field defaults set.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WheelNative
{
    @SerializedName(value = "prefetch_on_app_launch")
    private boolean prefetchOnAppLaunch;
    @SerializedName(value = "placements")
    public List<AppConfig2> placements;
    @SerializedName(value = "fill_up_size")
    public int fillUpSize;
    
    public WheelNative() {
        // Starts empty, so JSON without a placements key leaves an empty list rather than null.
        this.placements = new ArrayList<AppConfig2>();
    }
    
    public final void writeFields(final Gson gson, final JsonWriter jsonWriter, final IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        // The list goes through a TypeToken so Gson knows the AppConfig2 element type.
        if (this != this.placements) {
            intValueWriter.writeIntValue(jsonWriter, 72);
            final PlacementListToken3 placementListToken3 = new PlacementListToken3();
            AdapterResolver.resolveToken(gson, (TypeToken<List<AppConfig2>>)placementListToken3, (List<AppConfig2>)this.placements).write(jsonWriter, (List<AppConfig2>)this.placements);
        }
        if (true) {
            intValueWriter.writeIntValue(jsonWriter, 357);
            // Written on every call, even when false, boxed for the boolean adapter.
            AdapterResolver.resolve(gson, (Class<Boolean>)Boolean.TYPE, (Boolean)this.prefetchOnAppLaunch).write(jsonWriter, (Boolean)this.prefetchOnAppLaunch);
        }
        if (true) {
            intValueWriter.writeIntValue(jsonWriter, 513);
            // Also written on every call; a new object holds 0 until a value is read.
            AdapterResolver.resolve(gson, (Class<Integer>)Integer.TYPE, (Integer)this.fillUpSize).write(jsonWriter, (Integer)this.fillUpSize);
        }
        jsonWriter.endObject();
    }
    
    public final void readFields(final Gson gson, final JsonReader jsonReader, final FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int index = fieldIndexReader.readNameCode(jsonReader);
            // Checked before reading, since a null token must be consumed with nextNull instead of
            // a typed adapter.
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
                    case 577: {
                        if (b) {
                            this.fillUpSize = (int)gson.getAdapter(Integer.class).read(jsonReader);
                            continue;
                        }
                        // A null fill-up size is consumed and ignored, so the field keeps its
                        // current value.
                        jsonReader.nextNull();
                        continue;
                    }
                    case 612: {
                        if (b) {
                            this.placements = (List<AppConfig2>)gson.getAdapter(new PlacementListToken3()).read(jsonReader);
                            continue;
                        }
                        // A null placements value sets the list to null, replacing the empty
                        // default.
                        this.placements = null;
                        jsonReader.nextNull();
                        continue;
                    }
                    case 384: {
                        if (b) {
                            this.prefetchOnAppLaunch = (boolean)gson.getAdapter(Boolean.class).read(jsonReader);
                            continue;
                        }
                        // A null prefetch flag leaves the field as it was, false for a new object.
                        jsonReader.nextNull();
                        continue;
                    }
                }
            }
        }
        jsonReader.endObject();
    }
}
