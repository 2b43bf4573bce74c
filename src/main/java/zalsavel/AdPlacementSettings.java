/*
 * Holds a four-field ad placement setup whose positions are a SettingsWrapper, and reads and
 * writes it as one JSON object. write always emits the prefetch flag and fill-up size, then the
 * placement list and positions, each preceded by an integer code given to valueWriter. read maps
 * keys to codes with fr, fills the matching field and skips the rest.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class AdPlacementSettings {
    
    @SerializedName(value = "fill_up_size")
    public int fillUpSize;
    @SerializedName(value = "prefetch_on_app_launch")
    private boolean prefetchOnAppLaunch;
    @SerializedName(value = "positions")
    public SettingsWrapper positions;
    @SerializedName(value = "placements")
    public List<AppConfig2> placements;

    /**
     * Four entries are emitted per call, in the order below.
     */
    public final void write(Gson context, JsonWriter writer, IntValueWriter valueWriter) throws IOException {
        writer.beginObject();
        valueWriter.writeIntValue(writer, 357);
        AdapterResolver.resolve(context, Boolean.TYPE, prefetchOnAppLaunch).write(writer, prefetchOnAppLaunch);
        valueWriter.writeIntValue(writer, 513);
        AdapterResolver.resolve(context, Integer.TYPE, fillUpSize).write(writer, fillUpSize);
        // always true: a field never holds this object, so null values are passed on as well
        if ((Object) this != placements) {
            valueWriter.writeIntValue(writer, 72);
            // ListOfPlacementsToken supplies the List<AppConfig2> type that a class literal cannot
            // express.
            TypeAdapter adapter = AdapterResolver.resolveWithToken(context, new ListOfPlacementsToken(), placements);
            adapter.write(writer, placements);
        }
        if ((Object) this != positions) {
            valueWriter.writeIntValue(writer, 591);
            AdapterResolver.resolve(context, SettingsWrapper.class, positions).write(writer, positions);
        }
        writer.endObject();
    }

    public final void read(Gson c, JsonReader r, FieldIndexReader fr) throws IOException {
        r.beginObject();
        while (r.hasNext()) {
            int fi = fr.readNameCode(r);
            // True when the value after the key is not JSON null.
            boolean nextNull = r.peek() != JsonToken.NULL;
            switch (fi) {
                case 384:
                    if (nextNull){
                        // The cast unboxes the Boolean; the null check above keeps a JSON null
                        // from reaching the unboxing.
                        prefetchOnAppLaunch = (boolean) c.getAdapter(Boolean.class).read(r);
                    } else {
                        r.nextNull();
                    }
                    break;
                case 577:
                    if (nextNull){
                        fillUpSize = (int) c.getAdapter(Integer.class).read(r);
                    } else {
                        r.nextNull();
                    }
                    break;
                case 612:
                    if (nextNull){
                        placements = c.getAdapter(new ListOfPlacementsToken()).read(r);
                    } else {
                        // An explicit null clears the list, while for the two primitives above it
                        // leaves the old value.
                        placements = null;
                        r.nextNull();
                    }
                    break;
                case 374:
                    if (nextNull){
                        positions = c.getAdapter(SettingsWrapper.class).read(r);
                    } else {
                        positions = null;
                        r.nextNull();
                    }
                    break;
                default:
                    // Unmatched codes skip their value so the loop stays on key boundaries.
                    r.skipValue();
                    break;
            }
        }
        r.endObject();
    }

}
