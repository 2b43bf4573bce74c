/*
 * Gson TypeAdapter for S3 Filter objects. A null filter is written as JSON null, and a JSON null
 * token is read back as null. Any other value is handed, with the Gson instance and the stream, to
 * the Filter's own methods, using the IntValueWriter when writing and the FieldIndexReader when
 * reading.
 */
package zalsavel;

import com.amazonaws.services.s3.model.Filter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes {@link Filter} instances as JSON, handling null values.
 */
public final class FilterTypeAdapter extends TypeAdapter implements AdapterFactory {
  private Gson gson;
  private FieldIndexReader context;
  private IntValueWriter lookup;

  public FilterTypeAdapter(Gson gson, FieldIndexReader context, IntValueWriter lookup) {
    this.gson = gson;
    this.context = context;
    this.lookup = lookup;
  }

  @Override
  public void write(JsonWriter writer, Object abstractFilter) throws IOException {
    if (abstractFilter == null) {
      writer.nullValue();
    } else {
      Filter filter = (Filter) abstractFilter;
      filter.ॱ(gson, writer, lookup);
    }
  }

  @Override
  public Object read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      // The null token must be consumed so the reader moves past it.
      reader.skipValue();
      return null;
    }

    Filter filter = new Filter();
    filter.ˎ(gson, reader, context);
    return filter;
  }
}
