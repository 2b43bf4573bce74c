/*
 * A container for three wheel sections, each a nested object under its own key: config,
 * interstitial and native settings. writeFields writes the three keys in a fixed order and hands
 * each value to the adapter AdapterResolver finds for its class. readFields accepts the keys in
 * any order, maps each through the FieldIndexReader and reads the nested object with the adapter
 * Gson returns for that class, skipping keys it does not know.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class WheelSettings
{
    @SerializedName(value = "rofmr_android_wheel_config")
    public WheelConfig configSettings;
    @SerializedName(value = "rofmr_android_wheel_interstitial")
    public WheelInterstitial interstitialSettings;
    @SerializedName(value = "rofmr_android_wheel_native")
    public WheelNative nativeSettings;
    
    public final void writeFields(final Gson gson, final JsonWriter jsonWriter, final IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        // Sections are written in the order config, interstitial, native, while readFields does
        // not rely on any order.
        if ((Object) this != this.configSettings) {
            intValueWriter.writeIntValue(jsonWriter, 576);
            AdapterResolver.resolve(gson, (Class<WheelConfig>)WheelConfig.class, (WheelConfig)this.configSettings).write(jsonWriter, (WheelConfig)this.configSettings);
        }
        if ((Object) this != this.interstitialSettings) {
            intValueWriter.writeIntValue(jsonWriter, 304);
            AdapterResolver.resolve(gson, (Class<WheelInterstitial>)WheelInterstitial.class, (WheelInterstitial)this.interstitialSettings).write(jsonWriter, (WheelInterstitial)this.interstitialSettings);
        }
        if ((Object) this != this.nativeSettings) {
            intValueWriter.writeIntValue(jsonWriter, 40);
            AdapterResolver.resolve(gson, (Class<WheelNative>)WheelNative.class, (WheelNative)this.nativeSettings).write(jsonWriter, (WheelNative)this.nativeSettings);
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
                        // An unrecognised key has its whole value skipped, including any nested
                        // object, so the reader stays in step.
                        jsonReader.skipValue();
                        continue;
                    }
                    case 598: {
                        if (b) {
                            // The nested adapter reads the whole interstitial object before the
                            // loop moves to the next key.
                            this.interstitialSettings = (WheelInterstitial)gson.getAdapter(WheelInterstitial.class).read(jsonReader);
                            continue;
                        }
                        this.interstitialSettings = null;
                        jsonReader.nextNull();
                        continue;
                    }
                    case 93: {
                        if (b) {
                            this.configSettings = (WheelConfig)gson.getAdapter(WheelConfig.class).read(jsonReader);
                            continue;
                        }
                        // A null section is stored as null, and nextNull consumes the token.
                        this.configSettings = null;
                        jsonReader.nextNull();
                        continue;
                    }
                    case 55: {
                        if (b) {
                            this.nativeSettings = (WheelNative)gson.getAdapter(WheelNative.class).read(jsonReader);
                            continue;
                        }
                        this.nativeSettings = null;
                        jsonReader.nextNull();
                        continue;
                    }
                }
            }
        }
        jsonReader.endObject();
    }
}
