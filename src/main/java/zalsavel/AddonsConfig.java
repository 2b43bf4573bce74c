/*
 * Reads and writes a wrapper object that holds one ExperimentConfig under a single JSON key, with
 * hand-written code rather than reflection. writeFields emits the key through the supplied
 * IntValueWriter and passes the value to the adapter that AdapterResolver finds for
 * ExperimentConfig. readFields walks the object's entries, turns each name into an integer code
 * with the FieldIndexReader and fills the field on a match.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AddonsConfig
{
    @SerializedName(value = "rofmr_android_addons_wallpaper_config")
    public ExperimentConfig wallpaperConfig;
    
    /**
     * Opens the object, writes key 154 followed by the nested config from the resolved adapter,
     * then closes the object. The begin and end calls must stay paired.
     */
    public final void writeFields(final Gson gson, final JsonWriter jsonWriter, final IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        if ((Object) this != this.wallpaperConfig) {
            intValueWriter.writeIntValue(jsonWriter, 154);
            AdapterResolver.resolve(gson, (Class<ExperimentConfig>)ExperimentConfig.class, (ExperimentConfig)this.wallpaperConfig).write(jsonWriter, (ExperimentConfig)this.wallpaperConfig);
        }
        jsonWriter.endObject();
    }
    
    public final void readFields(final Gson gson, final JsonReader jsonReader, final FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int index = fieldIndexReader.readNameCode(jsonReader);
            // peek does not advance the reader, so the null check must be taken before the value
            // is consumed.
            final boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (index) {
                default: {
                    // Unknown keys are skipped whole, so extra entries in the JSON do no harm.
                    jsonReader.skipValue();
                    continue;
                }
                case 331: {
                    if (notNull) {
                        this.wallpaperConfig = (ExperimentConfig)gson.getAdapter(ExperimentConfig.class).read(jsonReader);
                        continue;
                    }
                    // An explicit JSON null clears the field, and nextNull consumes the token so
                    // the loop can reach the next name.
                    this.wallpaperConfig = null;
                    jsonReader.nextNull();
                    continue;
                }
            }
        }
        jsonReader.endObject();
    }
}
