/*
 * Gson model with two string fields that streams itself to and from JSON by hand rather than by
 * reflection. BannerActionTypeAdapter calls its write and read and supplies the Gson instance plus
 * the objects that turn property names into integer codes and back.
 */
package zalsavel;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BannerAction {

    @SerializedName(value = "appLink")
    public String appLink;

    @SerializedName(value = "bannerUrl")
    public String bannerUrl;

    /**
     * Each field's name goes out through fieldWriter as an integer code, then its value through
     * the String adapter AdapterResolver returns.
     */
    public final void write(Gson gson, JsonWriter writer, IntValueWriter fieldWriter) throws IOException {
        writer.beginObject();

        if((Object) this != appLink) {
            fieldWriter.writeIntValue(writer, 483);
            AdapterResolver.resolve(gson, String.class, appLink).write(writer, appLink);
        }

        if((Object) this != bannerUrl) {
            fieldWriter.writeIntValue(writer, 438);
            AdapterResolver.resolve(gson, String.class, bannerUrl).write(writer, bannerUrl);
        }

        writer.endObject();
    }

    public final void read(Gson gson, JsonReader reader, FieldIndexReader fieldReader) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            // fieldReader turns the next property name into an integer code, and the switch below
            // picks the field from it.
            int index = fieldReader.readNameCode(reader);

            // Peeked first so that a JSON null is consumed with nextNull and never handed to the
            // String adapter.
            boolean isNotNull = reader.peek() != JsonToken.NULL;
            switch (index) {
                case 527:
                    if (isNotNull) {
                        appLink = (String)gson.getAdapter(String.class).read(reader);
                    } else {
                        appLink = null;
                        reader.nextNull();
                    }
                    break;
                case 499:
                    if (isNotNull) {
                        bannerUrl = (String)gson.getAdapter(String.class).read(reader);
                    } else {
                        bannerUrl = null;
                        reader.nextNull();
                    }
                    break;
                // Unrecognised codes skip their whole value, so extra keys don't stop parsing.
                default:
                    reader.skipValue();
            }
        }

        reader.endObject();
    }

}
