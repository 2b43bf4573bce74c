/*
 * Holds a visibility flag and a day count and converts them to and from JSON through
 * IntValueWriter and FieldIndexReader codes, like the other config classes. Both fields are
 * primitives, so neither method has a null state to handle: write always emits both, and read
 * treats a JSON null as no change.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class EntryPointConfig {

    @SerializedName(value = "entry_points_visible")
    public boolean entryPointsVisible;

    /**
     * Starts at 0; read changes it only for a non-null value under its key.
     */
    @SerializedName(value = "days_prior_to_show_end_soon_status")
    public int daysPriorToShowEndSoonStatus;

    public EntryPointConfig() {
    }

    /**
     * Writes daysPriorToShowEndSoonStatus then entryPointsVisible, each boxed for its adapter; a
     * fresh instance comes out as 0 and false.
     */
    public final void write(Gson paramGson, JsonWriter paramJsonWriter, IntValueWriter paramFieldNameWriter)
            throws IOException {
        paramJsonWriter.beginObject();
        if (true) {
            paramFieldNameWriter.writeIntValue(paramJsonWriter, 584);
            AdapterResolver.resolve(paramGson, Integer.TYPE, Integer.valueOf(this.daysPriorToShowEndSoonStatus)).write(paramJsonWriter, Integer.valueOf(this.daysPriorToShowEndSoonStatus));
        }
        if (true) {
            paramFieldNameWriter.writeIntValue(paramJsonWriter, 374);
            AdapterResolver.resolve(paramGson, Boolean.TYPE, Boolean.valueOf(this.entryPointsVisible)).write(paramJsonWriter, Boolean.valueOf(this.entryPointsVisible));
        }
        paramJsonWriter.endObject();
    }

    public final void read(Gson paramGson, JsonReader paramJsonReader, FieldIndexReader paramFieldNameReader)
            throws IOException {
        paramJsonReader.beginObject();
        while (paramJsonReader.hasNext()) {
            int i = paramFieldNameReader.readNameCode(paramJsonReader);
            boolean bool = paramJsonReader.peek() != JsonToken.NULL;
            if (false) {
                paramJsonReader.skipValue();
            } else {
                switch (i) {
                    case 174:
                        if (bool) {
                            // Runs only for a non-null token, so intValue is applied to a non-null
                            // Integer.
                            this.daysPriorToShowEndSoonStatus = ((Integer) paramGson.getAdapter(Integer.class).read(paramJsonReader)).intValue();
                        } else {
                            // The null is consumed to keep the reader in step, while the int keeps
                            // its old value, e.g. 3 stays 3.
                            paramJsonReader.nextNull();
                        }
                        break;
                    case 176:
                        if (bool) {
                            this.entryPointsVisible = ((Boolean) paramGson.getAdapter(Boolean.class).read(paramJsonReader)).booleanValue();
                        } else {
                            paramJsonReader.nextNull();
                        }
                        break;
                    // Unknown keys are skipped along with their values.
                    default:
                        paramJsonReader.skipValue();
                        break;
                }
            }
        }
        paramJsonReader.endObject();
    }
}
