/*
 * Gson TypeAdapter for ServerEndpoints that handles JSON null at the top level itself and
 * otherwise delegates to the object's own write and read. It passes along the Gson instance and
 * the code helpers it was built with.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ServerEndpointsAdapter extends TypeAdapter implements AdapterFactory
{
    private Gson gson;
    private FieldIndexReader readerHelper;
    private IntValueWriter writerHelper;
    
    public ServerEndpointsAdapter(final Gson gson, final FieldIndexReader readerHelper, final IntValueWriter writerHelper) {
        this.gson = gson;
        this.readerHelper = readerHelper;
        this.writerHelper = writerHelper;
    }
    
    @Override
    public final void write(final JsonWriter jsonWriter, final Object o) throws IOException {
        if (o == null) {
            jsonWriter.nullValue();
        }
        else {
            ((ServerEndpoints)o).write(this.gson, jsonWriter, this.writerHelper);
        }
    }
    
    @Override
    public final Object read(final JsonReader jsonReader) throws IOException {
        ServerEndpoints serverEndpoints;
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            serverEndpoints = null;
        }
        else {
            serverEndpoints = new ServerEndpoints();
            serverEndpoints.read(this.gson, jsonReader, this.readerHelper);
        }
        return serverEndpoints;
    }
}
