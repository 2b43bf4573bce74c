/*
 * Adapts ConnectionConfig to Gson's TypeAdapter contract. A JSON null becomes a Java null, and any
 * other value becomes a newly built ConnectionConfig that fills itself from the stream.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Connects Gson to ConnectionConfig's own write and read, passing along the id reader and
 * writer given at construction.
 */
public final class ConnectionConfigAdapter extends TypeAdapter implements AdapterFactory {

  /**
   * Passed on to each write and read call of ConnectionConfig.
   */
  private Gson gson;
  private FieldIndexReader idReader;
  private IntValueWriter idWriter;

  public ConnectionConfigAdapter(Gson gson, FieldIndexReader idReader, IntValueWriter idWriter) {
    this.gson = gson;
    this.idReader = idReader;
    this.idWriter = idWriter;
  }

  @Override
  public final void write(JsonWriter writer, Object value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      ((ConnectionConfig) value).write(this.gson, writer, this.idWriter);
    }
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    Object result;
    if (in.peek() == JsonToken.NULL) {
      // skipValue consumes the null token, so the caller's reader moves past it.
      in.skipValue();
      result = null;
    } else {
      // A new instance is built for each read, so no state carries over between values.
      result = new ConnectionConfig();
      ((ConnectionConfig) result).read(this.gson, in, this.idReader);
    }
    return result;
  }
}
