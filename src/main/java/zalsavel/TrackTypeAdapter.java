/*
 * Converts Track enum values to and from JSON as integer codes, writing through the supplied int
 * writer and reading through the field-index reader.
 */
package zalsavel;

import com.fyber.inneractive.sdk.config.enums.Track;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TrackTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader tokenReader;
    private IntValueWriter writer;

    public TrackTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter) {
        this.gson = gson;
        this.tokenReader = fieldIndexReader;
        this.writer = intValueWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else {
            // Each of the three known tracks maps to its own fixed code; any other value is
            // written as -1, and null as a JSON null.
            this.writer.writeInt(jsonWriter, value == Track.ERRORS ? 180 : value == Track.NETWORKING ? 240 : value == Track.VIEWABILITY ? 593 : -1);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // The reader yields a code for the next string token; codes other than the three listed
        // give null rather than an exception.
        switch (this.tokenReader.readStringCode(jsonReader)) {
            case 11:
                return Track.ERRORS;
            case 317:
                return Track.NETWORKING;
            case 496:
                return Track.VIEWABILITY;
        }
        return null;
    }
}
