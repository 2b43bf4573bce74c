/*
 * Serves as Gson's adapter for RewardConfig. A null object is written as JSON null, and a JSON
 * null token is read back as null. Every other value is written or filled by RewardConfig's own
 * methods, which receive the Gson, FieldIndexReader and IntValueWriter kept from the constructor.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RewardConfigTypeAdapter extends TypeAdapter implements AdapterFactory {

    private Gson gson;
    private FieldIndexReader fieldIndexer;
    private IntValueWriter fieldWriter;

    public RewardConfigTypeAdapter(Gson gson, FieldIndexReader fieldIndexer, IntValueWriter fieldWriter) {
        this.gson = gson;
        this.fieldIndexer = fieldIndexer;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }

        RewardConfig rewardConfig = (RewardConfig) obj;
        rewardConfig.write(gson, jsonWriter, fieldWriter);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        RewardConfig rewardConfig;
        if (jsonReader.peek() == JsonToken.NULL) {
            // Skipping the null token advances the reader past this value before returning null.
            jsonReader.skipValue(); // skip the null value
            rewardConfig = null;
        } else {
            rewardConfig = new RewardConfig();
            rewardConfig.read(gson, jsonReader, fieldIndexer);
        }
        return rewardConfig;

    }
}
