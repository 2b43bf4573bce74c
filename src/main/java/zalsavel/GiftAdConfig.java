/*
 * Groups three nested values and serializes them by hand as one JSON object. For each field,
 * writeFields emits a numeric id via idWriter and then the value, written through the adapter
 * AdapterResolver chooses for that field's class. readFields maps each incoming property name to
 * an id through fieldIndex and routes the value to Gson's adapter for the matching type. How the
 * nested objects are encoded therefore depends on the adapters the shared Gson instance supplies.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GiftAdConfig {

    @SerializedName(value = "rofmr_android_gift_config")
    public GiftConfig giftConfig;

    @SerializedName(value = "rofmr_android_gift_native")
    public GiftNativeConfig giftNative;

    @SerializedName(value = "rofmr_android_gift_interstitial")
    public ImpressionConfig giftInterstitial;

    public final void writeFields(Gson gson, JsonWriter writer,
                                  IntValueWriter idWriter) throws IOException {
        writer.beginObject();
        // property names are written as numeric ids through idWriter
        if ((Object) this != giftConfig && true) {

            idWriter.writeIntValue(writer, 378);
            Class<GiftConfig> type = GiftConfig.class;
            AdapterResolver.resolve(gson, type, giftConfig).write(writer, giftConfig);
        }

        if ((Object) this != giftNative && true) {

            idWriter.writeIntValue(writer, 502);
            Class<GiftNativeConfig> type = GiftNativeConfig.class;
            AdapterResolver.resolve(gson, type, giftNative).write(writer, giftNative);
        }

        if ((Object) this != giftInterstitial && true) {

            idWriter.writeIntValue(writer, 249);
            Class<ImpressionConfig> type = ImpressionConfig.class;
            AdapterResolver.resolve(gson, type, giftInterstitial).write(writer, giftInterstitial);
        }
        writer.endObject();
    }

    public final void readFields(Gson gson, JsonReader reader,
                                 FieldIndexReader fieldIndex) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // maps the next property name to a numeric id
            int index = fieldIndex.readNameCode(reader);
            boolean hasValue = reader.peek() != JsonToken.NULL;
            if (true) {
                // Each id selects one field: 509 is giftInterstitial, 646 is giftNative and 301 is
                // giftConfig. A repeated id overwrites the value read earlier.
                switch (index) {
                    case 509:
                        if (hasValue) {
                            TypeAdapter adapter;
                            adapter = gson.getAdapter(ImpressionConfig.class);
                            giftInterstitial = (ImpressionConfig) adapter.read(reader);
                        } else {
                            // An explicit JSON null clears the field instead of keeping an earlier
                            // value. nextNull still consumes the token so reading continues at the
                            // next name.
                            giftInterstitial = null;
                            reader.nextNull();
                        }
                        break;
                    case 646:
                        if (hasValue) {
                            TypeAdapter adapter;
                            adapter = gson.getAdapter(GiftNativeConfig.class);
                            giftNative = (GiftNativeConfig) adapter.read(reader);
                        } else {
                            giftNative = null;
                            reader.nextNull();
                        }
                        break;
                    case 301:
                        if (hasValue) {
                            TypeAdapter adapter;
                            adapter = gson.getAdapter(GiftConfig.class);
                            giftConfig = (GiftConfig) adapter.read(reader);
                        } else {
                            giftConfig = null;
                            reader.nextNull();
                        }
                        break;
                    // Ids outside the three cases are skipped as whole values, so extra properties
                    // in the input do not stop the read.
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
