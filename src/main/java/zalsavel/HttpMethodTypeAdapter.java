/*
 * Converts HttpMethod values to and from JSON numbers for Gson. tokenWriter does the actual token
 * output and tokenReader does the input. Writing picks a code by comparing the constant by
 * identity, and reading switches on the code that tokenReader returns. A null value is written as
 * a JSON null.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for HttpMethod values; the number encoding goes through
 * tokenWriter and tokenReader.
 */
public final class HttpMethodTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader tokenReader;
    private IntValueWriter tokenWriter;

    public HttpMethodTypeAdapter(Gson gson, FieldIndexReader reader, IntValueWriter writer) {
        this.gson = gson;
        tokenReader = reader;
        tokenWriter = writer;
    }

    // Each method is written and read as a numeric token code.
    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
        } else {
            // DELETE, POST, GET and PUT each get a fixed code. Any other non-null object, such as
            // an HttpMethod constant not listed here, is written as -1.
            tokenWriter.writeInt(writer, obj == HttpMethod.DELETE ? 631 : obj == HttpMethod.POST ? 652 : obj == HttpMethod.GET ? 43 : obj == HttpMethod.PUT ? 138 : -1);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        HttpMethod result;
        // Any code outside the four cases, including -1, gives null instead of throwing.
        switch (tokenReader.readStringCode(reader)) {
            case 12:
                result = HttpMethod.PUT;
                break;
            case 430:
                result = HttpMethod.DELETE;
                break;
            case 544:
                result = HttpMethod.GET;
                break;
            case 547:
                result = HttpMethod.POST;
                break;
            default:
                result = null;
                break;
        }
        return result;
    }
}
