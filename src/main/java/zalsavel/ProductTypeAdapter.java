/*
 * Lets Gson read and write Product values. A null object becomes JSON null, and a JSON null
 * becomes a null Product. Any other value is handled by Product's own write and read, using the
 * Gson, name-code reader and int writer given at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductTypeAdapter extends TypeAdapter implements AdapterFactory {

    private Gson gson;
    private FieldIndexReader fieldIndexer;
    private IntValueWriter fieldWriter;

    public ProductTypeAdapter(Gson gson, FieldIndexReader fieldIndexer, IntValueWriter fieldWriter) {
        this.gson = gson;
        this.fieldIndexer = fieldIndexer;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }

        // Any other type fails here with ClassCastException, since the adapter is untyped.
        Product product = (Product) obj;
        product.write(gson, jsonWriter, fieldWriter);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Product product;
        // Checking for null before creating a Product means a JSON null yields null rather than an
        // empty product.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue(); // skip the null value
            product = null;
        } else {
            product = new Product();
            product.read(gson, jsonReader, fieldIndexer);
        }
        return product;

    }
}
