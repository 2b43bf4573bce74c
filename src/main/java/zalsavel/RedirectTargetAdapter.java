/*
 * Wraps RedirectTarget as a Gson TypeAdapter. Null maps to JSON null in both directions, and other
 * values are streamed by the instance's own read and write with the helpers captured at
 * construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RedirectTargetAdapter extends TypeAdapter implements AdapterFactory
{
  private Gson gson;
  private FieldIndexReader fieldCodes;
  private IntValueWriter fieldWriter;


  /**
   * The Gson and both code helpers are kept as given and reused for every call.
   */
  public RedirectTargetAdapter( Gson gson, FieldIndexReader fieldCodes, IntValueWriter fieldWriter )
  {
    this.gson = gson;
    this.fieldCodes = fieldCodes;
    this.fieldWriter = fieldWriter;
  }


  @Override
  public final void write( JsonWriter jsonWriter, Object redirectTarget ) throws IOException
  {
    if ( redirectTarget == null )
    {
      jsonWriter.nullValue();
      return;
    }
    ( (RedirectTarget) redirectTarget ).write( gson, jsonWriter, fieldWriter );
  }


  @Override
  public final Object read( JsonReader jsonReader ) throws IOException
  {
    RedirectTarget redirectTargetCreated;

    // The null token is consumed with skipValue so the stream stays aligned. Otherwise a fresh
    // RedirectTarget parses its own object.
    if ( jsonReader.peek() == JsonToken.NULL )
    {
      jsonReader.skipValue();
      redirectTargetCreated = null;
    } else {
      redirectTargetCreated = new RedirectTarget();
      redirectTargetCreated.read( gson, jsonReader, fieldCodes );
    }

    return redirectTargetCreated;
  }
}
