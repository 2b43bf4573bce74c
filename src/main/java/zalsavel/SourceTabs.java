/*
 * Bundles four FeatureToggle values and serializes them by hand as one JSON object. writeFields
 * emits each one as a numeric id through idWriter, followed by the value written with the adapter
 * AdapterResolver selects for FeatureToggle. readFields converts each property name to an id via
 * fieldIndex and reads the value with Gson's FeatureToggle adapter. Each toggle is therefore a
 * nested JSON object, handled by the adapter the shared Gson instance holds for that class.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SourceTabs {

    @SerializedName(value = "recent")
    public FeatureToggle recent;

    @SerializedName(value = "downloads")
    public FeatureToggle downloads;

    @SerializedName(value = "discover")
    public FeatureToggle discover;

    @SerializedName(value = "favorites")
    public FeatureToggle favorites;

    public final void writeFields(Gson gson, JsonWriter writer,
                                  IntValueWriter idWriter) throws IOException {
        writer.beginObject();
        // property names are written as numeric ids through idWriter
        if ((Object) this != discover && true) {

            idWriter.writeIntValue(writer, 451);
            Class<FeatureToggle> type = FeatureToggle.class;
            AdapterResolver.resolve(gson, type, discover).write(writer, discover);
        }

        if ((Object) this != downloads && true) {

            idWriter.writeIntValue(writer, 244);
            Class<FeatureToggle> type = FeatureToggle.class;
            AdapterResolver.resolve(gson, type, downloads).write(writer, downloads);
        }

        if ((Object) this != favorites && true) {

            idWriter.writeIntValue(writer, 236);
            Class<FeatureToggle> type = FeatureToggle.class;
            AdapterResolver.resolve(gson, type, favorites).write(writer, favorites);
        }

        if ((Object) this != recent && true) {

            idWriter.writeIntValue(writer, 520);
            Class<FeatureToggle> type = FeatureToggle.class;
            AdapterResolver.resolve(gson, type, recent).write(writer, recent);
        }
        writer.endObject();
    }

    public final void readFields(Gson gson, JsonReader reader,
                                 FieldIndexReader fieldIndex) throws IOException {
        reader.beginObject();
        // The loop runs until the object's closing brace. On an empty object hasNext is false at
        // once, which leaves all four fields null.
        while (reader.hasNext()) {
            // maps the next property name to a numeric id
            int index = fieldIndex.readNameCode(reader);
            boolean hasValue = reader.peek() != JsonToken.NULL;
            if (true) {
                // Ids map as follows: 217 is downloads, 468 is recent, 578 is favorites and 385 is
                // discover. Each case asks Gson for the adapter again, and a repeated id
                // overwrites the toggle read earlier.
                switch (index) {
                    case 217:
                        if (hasValue) {
                            TypeAdapter adapter;
                            adapter = gson.getAdapter(FeatureToggle.class);
                            downloads = (FeatureToggle) adapter.read(reader);
                        } else {
                            // A JSON null clears the toggle. If an object for id 217 is followed
                            // by a null for 217, downloads ends up null.
                            downloads = null;
                            reader.nextNull();
                        }
                        break;
                    case 468:
                        if (hasValue) {
                            TypeAdapter adapter;
                            adapter = gson.getAdapter(FeatureToggle.class);
                            recent = (FeatureToggle) adapter.read(reader);
                        } else {
                            recent = null;
                            reader.nextNull();
                        }
                        break;
                    case 578:
                        if (hasValue) {
                            TypeAdapter adapter;
                            adapter = gson.getAdapter(FeatureToggle.class);
                            favorites = (FeatureToggle) adapter.read(reader);
                        } else {
                            favorites = null;
                            reader.nextNull();
                        }
                        break;
                    case 385:
                        if (hasValue) {
                            TypeAdapter adapter;
                            adapter = gson.getAdapter(FeatureToggle.class);
                            discover = (FeatureToggle) adapter.read(reader);
                        } else {
                            discover = null;
                            reader.nextNull();
                        }
                        break;
                    // Unmatched ids are skipped as complete values, nested toggles included, so
                    // the reader stays aligned.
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
