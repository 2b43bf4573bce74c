package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Connects Gson to TopicsHolder's own write and read, using the id reader and writer given at
 * construction.
 */
public final class ResponseAdapter extends TypeAdapter implements AdapterFactory {

  private Gson gson;
  private FieldIndexReader idReader;
  private IntValueWriter idWriter;

  public ResponseAdapter(Gson gson, FieldIndexReader idReader, IntValueWriter idWriter) {
    this.gson = gson;
    this.idReader = idReader;
    this.idWriter = idWriter;
  }

  @Override
  public final void write(JsonWriter writer, Object value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      ((TopicsHolder) value).write(this.gson, writer, this.idWriter);
    }
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    Object result;
    // A null is consumed and returned as null. Otherwise each read fills a new TopicsHolder, so no
    // state is shared.
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      result = null;
    } else {
      result = new TopicsHolder();
      ((TopicsHolder) result).read(this.gson, in, this.idReader);
    }
    return result;
  }
}
