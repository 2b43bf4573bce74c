/*
 * Lets Gson read and write DownloadTask values, with the task doing its own field handling. On
 * write, a null value becomes a JSON null; any other value is cast to DownloadTask and writes
 * itself using the stored Gson, writer and write context. On read, a JSON null is consumed and
 * returned as null. Otherwise a fresh DownloadTask fills itself from the reader with the read
 * context.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.io.IOException;

public final class DownloadTaskTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader readContext;
    private IntValueWriter writeContext;

    public DownloadTaskTypeAdapter(Gson gson, FieldIndexReader readContext, IntValueWriter writeContext) {
        this.gson = gson;
        this.readContext = readContext;
        this.writeContext = writeContext;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else {
            DownloadTask downloadTaskobj = (DownloadTask) value;
            downloadTaskobj.writeJson(gson, jsonWriter, writeContext);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            // The null token must be consumed, or the reader would stay positioned on it for the
            // next value.
            jsonReader.skipValue();
            return null;
        }
        DownloadTask downloadTaskobj = new DownloadTask();
        downloadTaskobj.readJson(gson, jsonReader, readContext);
        return downloadTaskobj;
    }

}
