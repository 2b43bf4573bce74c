/*
 * Lets Gson read and write BooleanFlagAdapter objects by delegating to their own read and write
 * methods, passing along the Gson instance and the name-code reader or key writer fixed at
 * construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BooleanFlagTypeAdapter extends TypeAdapter implements AdapterFactory {

    private FieldIndexReader fieldIndexReader;
    private IntValueWriter fieldIndexWriter;
    private Gson gson;

    public BooleanFlagTypeAdapter(Gson gson,
                                  FieldIndexReader fieldIndexReader,
                                  IntValueWriter fieldIndexWriter) {

        super();

        this.gson = gson;
        this.fieldIndexReader = fieldIndexReader;
        this.fieldIndexWriter = fieldIndexWriter;
    }


    @Override
    public final void write(JsonWriter out, Object value) throws IOException {

        // Any non-null value is cast to BooleanFlagAdapter, so a value of another type fails with
        // ClassCastException.
        if (value == null) {

            out.nullValue();
        } else {

            ((BooleanFlagAdapter) value).write(gson, out, fieldIndexWriter);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {

        Object object;
        // A JSON null is consumed and yields null; anything else goes to a new BooleanFlagAdapter.
        if (in.peek() == JsonToken.NULL) {

            in.skipValue();
            object = null;
        } else {
            object = new BooleanFlagAdapter();
            ((BooleanFlagAdapter) object).read(gson, in, fieldIndexReader);
        }
        return object;
    }

}
