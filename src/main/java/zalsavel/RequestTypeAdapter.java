/*
 * Gson adapter for Request that hands the work to Request's own toJson and fromJson, giving them
 * the Gson instance and the name-code writer and reader. JSON null maps to a null Request in both
 * directions.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.downloads.Request;

import java.io.IOException;

public final class RequestTypeAdapter extends TypeAdapter implements AdapterFactory{
    private Gson gson;
    private FieldIndexReader readerAdapter;
    private IntValueWriter writerAdapter;

    public RequestTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter) {
        this.gson = gson;
        this.readerAdapter = fieldIndexReader;
        this.writerAdapter = intValueWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // A null Request is written as JSON null rather than as an empty object.
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            ((Request) obj).toJson(this.gson, jsonWriter, this.writerAdapter);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            // Consumes the null token so the reader moves past it before null is returned.
            jsonReader.skipValue();
            return null;
        }
        // A new Request is filled by fromJson on every read.
        Request request = new Request();
        request.fromJson(this.gson, jsonReader, this.readerAdapter);
        return request;
    }
}
