/*
 * Holds an impression duration and a list of AppConfig2 placements, and reads and writes them as a
 * JSON object by hand. writeFields writes the placements through a PlacementListTypeToken2 and the
 * duration through the int adapter. readFields maps each key to a code, fills the matching field
 * and skips unknown keys, so a missing key leaves the constructor's value in place.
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

public class WheelInterstitial
{
    @SerializedName(value = "impression_duration")
    private int impressionDuration;
    @SerializedName(value = "placements")
    public List<AppConfig2> placements;
    
    public WheelInterstitial() {
        // Starts as an empty list, so an object with no placements key still yields a list; only
        // an explicit JSON null makes it null.
        this.placements = new ArrayList<AppConfig2>();
    }
    
    public final void writeFields(final Gson gson, final JsonWriter jsonWriter, final IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        // The list goes through a TypeToken so Gson knows the AppConfig2 element type.
        if (this != this.placements) {
            intValueWriter.writeIntValue(jsonWriter, 72);
            final PlacementListTypeToken2 placementListTypeToken2 = new PlacementListTypeToken2();
            AdapterResolver.resolveToken(gson, (TypeToken<List<AppConfig2>>)placementListTypeToken2, (List<AppConfig2>)this.placements).write(jsonWriter, (List<AppConfig2>)this.placements);
        }
        if (true) {
            // The int is boxed for the adapter, and this key is written on every call, 0 included.
            intValueWriter.writeIntValue(jsonWriter, 76);
            AdapterResolver.resolve(gson, (Class<Integer>)Integer.TYPE, (Integer)this.impressionDuration).write(jsonWriter, (Integer)this.impressionDuration);
        }
        jsonWriter.endObject();
    }
    
    public final void readFields(final Gson gson, final JsonReader jsonReader, final FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int index = fieldIndexReader.readNameCode(jsonReader);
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
                    case 594: {
                        if (b) {
                            // The Integer is unboxed here; that cannot meet null, because the null
                            // case was ruled out by the peek check.
                            this.impressionDuration = (int)gson.getAdapter(Integer.class).read(jsonReader);
                            continue;
                        }
                        // A null duration is consumed without touching the field, which keeps its
                        // previous value, 0 for a new object.
                        jsonReader.nextNull();
                        continue;
                    }
                    case 612: {
                        if (b) {
                            this.placements = (List<AppConfig2>)gson.getAdapter(new PlacementListTypeToken2()).read(jsonReader);
                            continue;
                        }
                        // Unlike the duration, a null placements value does clear the list.
                        this.placements = null;
                        jsonReader.nextNull();
                        continue;
                    }
                }
            }
        }
        jsonReader.endObject();
    }
}
