/*
 * Holds two lists, a boolean and an int, and serializes them by hand as one JSON object.
 * writeFields writes each field as a numeric id followed by its value, using TypeToken subclasses
 * for the lists so Gson resolves adapters that know the element type. readFields maps property
 * names to ids with fieldIndex and assigns the matching field. A JSON null clears a list field,
 * but leaves the boolean and the int at their previous values.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GiftNativeConfig {

    @SerializedName(value = "ads_blacklist_networks")
    public List<String> adsBlacklistNetworks;

    /**
     * Starts as an empty ArrayList, so an instance read from an object without this property still
     * has a list. Only an explicit JSON null for id 612 makes it null.
     */
    @SerializedName(value = "placements")
    public List<AppConfig2> placements = new ArrayList<>();

    /**
     * Private, so within this class only readFields assigns it.
     */
    @SerializedName(value = "prefetch_on_app_launch")
    private boolean prefetchOnAppLaunch;

    @SerializedName(value = "fill_up_size")
    public int fillUpSize;

    public final void writeFields(Gson gson, JsonWriter writer,
                                  IntValueWriter idWriter) throws IOException {
        writer.beginObject();
        // property names are written as numeric ids through idWriter
        if (this != placements && true) {

            idWriter.writeIntValue(writer, 72);
            // A TypeToken subclass carries the full List<AppConfig2> type. This lets Gson pick an
            // adapter that knows the element type instead of one for a raw List.
            TypeToken<List<AppConfig2>> typeToken = new PlacementListToken2();
            AdapterResolver.resolve(gson, typeToken, placements).write(writer, placements);
        }

        if (true) {

            idWriter.writeIntValue(writer, 357);
            Class<Boolean> type = boolean.class;
            AdapterResolver.resolve(gson, type, prefetchOnAppLaunch).write(writer, prefetchOnAppLaunch);
        }

        if (true) {

            idWriter.writeIntValue(writer, 513);
            Class<Integer> type = int.class;
            AdapterResolver.resolve(gson, type, fillUpSize).write(writer, fillUpSize);
        }

        if (this != adsBlacklistNetworks && true) {

            idWriter.writeIntValue(writer, 418);
            TypeToken<List<String>> typeToken = new StringListToken3();
            AdapterResolver.resolve(gson, typeToken, adsBlacklistNetworks).write(writer, adsBlacklistNetworks);
        }
        writer.endObject();
    }

    @SuppressWarnings("unchecked")
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader fieldIndex) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // maps the next property name to a numeric id
            int index = fieldIndex.readNameCode(reader);
            boolean hasValue = reader.peek() != JsonToken.NULL;
            if (true) {
                switch (index) {
                    case 612:
                        if (hasValue) {
                            TypeAdapter adapter;
                            // A new PlacementListToken2 is created on each read. Gson looks up the
                            // adapter for List<AppConfig2>, so elements are not read as Gson's
                            // default maps.
                            adapter = gson.getAdapter(new PlacementListToken2());
                            placements = (List<AppConfig2>) adapter.read(reader);
                        } else {
                            placements = null;
                            reader.nextNull();
                        }
                        break;
                    case 384:
                        if (hasValue) {
                            TypeAdapter adapter;
                            adapter = gson.getAdapter(Boolean.class);
                            prefetchOnAppLaunch = (Boolean) adapter.read(reader);
                        } else {
                            // The null is consumed, but prefetchOnAppLaunch keeps its earlier
                            // value (false on a fresh instance). A null Boolean cannot be unboxed
                            // into the field.
                            reader.nextNull();
                        }
                        break;
                    case 577:
                        if (hasValue) {
                            TypeAdapter adapter;
                            adapter = gson.getAdapter(Integer.class);
                            // Gson's built-in Integer adapter rejects values that do not fit an
                            // int, such as 3000000000 or 2.5, with JsonSyntaxException rather than
                            // truncating them.
                            fillUpSize = (Integer) adapter.read(reader);
                        } else {
                            reader.nextNull();
                        }
                        break;
                    case 286:
                        if (hasValue) {
                            TypeAdapter adapter;
                            adapter = gson.getAdapter(new StringListToken3());
                            adsBlacklistNetworks = (List<String>) adapter.read(reader);
                        } else {
                            adsBlacklistNetworks = null;
                            reader.nextNull();
                        }
                        break;
                    // Ids other than 612, 384, 577 and 286 are skipped as complete values, nested
                    // content included.
                    default:
                        reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }
}
