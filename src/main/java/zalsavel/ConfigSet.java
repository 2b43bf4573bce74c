/*
 * Holds three nested configuration objects and converts them to and from JSON with Gson's
 * streaming writer and reader, choosing an adapter for each field's type. On the wire, field names
 * are integer codes written by the supplied IntValueWriter and decoded by the FieldIndexReader,
 * not the SerializedName strings. Both methods therefore depend on those helpers' code tables.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ConfigSet {

    @SerializedName(value = "rofmr_android_misc_config")
    public ConnectionConfig miscConfig;

    @SerializedName(value = "rofmr_android_push_config")
    public TopicsHolder pushConfig;

    @SerializedName(value = "reading_break")
    public AdDuration readingBreak;

    /**
     * Writes one JSON object with the fields in the order misc, push, reading break. Each field's
     * code goes out through s, then its value through the adapter AdapterResolver picks for the
     * declared type and the current value.
     */
    public final void writeJson(Gson c, JsonWriter w, IntValueWriter s) throws IOException {
        w.beginObject();
        // the field name is written as a numeric id, null values included
        if(this != (Object) miscConfig) {
            s.writeIntValue(w, 448);
            AdapterResolver.resolve(c, ConnectionConfig.class, miscConfig).write(w, miscConfig);
        }
        if(this != (Object) pushConfig) {
            s.writeIntValue(w, 135);
            AdapterResolver.resolve(c, TopicsHolder.class, pushConfig).write(w, pushConfig);
        }
        if(this != (Object) readingBreak) {
            s.writeIntValue(w, 654);
            AdapterResolver.resolve(c, AdDuration.class, readingBreak).write(w, readingBreak);
        }
        w.endObject();
    }

    public final void readJson(Gson c, JsonReader r, FieldIndexReader s) throws IOException {
        r.beginObject();
        for(; r.hasNext(); ) {
            int i = s.readNameCode(r);
            // Checked before dispatch so a JSON null is consumed with nextNull and stored as null,
            // instead of being passed to an adapter.
            boolean g = r.peek() != JsonToken.NULL;
            switch(i) {
                case 5:
                    if (g) {
                        miscConfig = c.getAdapter(ConnectionConfig.class).read(r);
                    } else {
                        miscConfig = null;
                        r.nextNull();
                    }
                    break;
                case 652:
                    if (g) {
                        pushConfig = c.getAdapter(TopicsHolder.class).read(r);
                    } else {
                        pushConfig = null;
                        r.nextNull();
                    }
                    break;
                case 349:
                    if (g) {
                        readingBreak = c.getAdapter(AdDuration.class).read(r);
                    } else {
                        readingBreak = null;
                        r.nextNull();
                    }
                    break;
                // Unknown codes are skipped whole, which keeps the reader on the next name. A
                // repeated code overwrites the earlier value, and absent codes leave fields
                // unchanged.
                default:
                    r.skipValue();
                    break;
            }
        }
        r.endObject();
    }
}
