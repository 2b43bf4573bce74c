/*
 * Serializable model with two Gson-mapped fields, an oids map from string to long and a list of
 * MangaSection, plus hand-written streaming write and read methods. Both methods pass each field's
 * value to a Gson adapter. They emit and recognise field names as integer codes, through
 * IntValueWriter when writing and FieldIndexReader when reading.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MangaIndex implements Serializable {

    /**
     * Public and mutable; read either replaces it wholesale or sets it to null.
     */
    @SerializedName(value = "oids")
    public Map<String, Long> oids;

    @SerializedName(value = "sections")
    public List<MangaSection> sections;


    public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        if (this != this.oids) {
            intValueWriter.writeIntValue(jsonWriter, 194);
            TypeToken<Map<String, Long>> typeToken = new OidMapTypeToken();
            Map<String, Long> map = this.oids;
            // Writes through the adapter that AdapterResolver picks for the declared type and the
            // current value.
            AdapterResolver.resolve(gson, typeToken, map).write(jsonWriter, map);
        }
        if (this != this.sections) {
            intValueWriter.writeIntValue(jsonWriter, 486);
            TypeToken<List<MangaSection>> typeToken = new SectionListTypeToken();
            List<MangaSection> list = this.sections;
            AdapterResolver.resolve(gson, typeToken, list).write(jsonWriter, list);
        }
        jsonWriter.endObject();
    }

    public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader indexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int index = indexReader.readNameCode(jsonReader);
            // The token is peeked before the value is consumed, so the null branch can still call
            // nextNull.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;

            if (true) {
                switch (index) {
                    case 31:
                        if (notNull) {
                            this.oids = (Map<String, Long>) gson.getAdapter(new OidMapTypeToken()).read(jsonReader);
                            break;
                        }
                        // An explicit JSON null clears the field instead of leaving its previous
                        // value in place.
                        this.oids = null;
                        jsonReader.nextNull();
                        break;
                    case 628:
                        if (notNull) {
                            this.sections = (List<MangaSection>) gson.getAdapter(new SectionListTypeToken()).read(jsonReader);
                            break;
                        }
                        this.sections = null;
                        jsonReader.nextNull();
                        break;
                    default:
                        // Values under any unrecognised code are skipped, so unknown fields do not
                        // break reading.
                        jsonReader.skipValue();
                        break;
                }
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
    }
}
