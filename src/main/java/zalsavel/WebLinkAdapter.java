/*
 * Connects WebLink to Gson's TypeAdapter API. It maps null to JSON null in both directions and
 * delegates other values to the instance's own write and read.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class WebLinkAdapter extends TypeAdapter implements AdapterFactory
{
  private Gson gson;
  private FieldIndexReader fieldCodes;
  private IntValueWriter fieldWriter;


  /**
   * Stores the helpers unchanged for reuse by every read and write call.
   */
  public WebLinkAdapter( Gson gson, FieldIndexReader fieldCodes, IntValueWriter fieldWriter )
  {
    this.gson = gson;
    this.fieldCodes = fieldCodes;
    this.fieldWriter = fieldWriter;
  }


  @Override
  public final void write( JsonWriter jsonWriter, Object webLink ) throws IOException
  {
    if ( webLink == null )
    {
      jsonWriter.nullValue();
      return;
    }
    ( (WebLink) webLink ).write( gson, jsonWriter, fieldWriter );
  }


  @Override
  public final Object read( JsonReader jsonReader ) throws IOException
  {
    WebLink webLinkCreated;

    // The null token is consumed with skipValue. Otherwise a new WebLink reads its own object from
    // the stream.
    if ( jsonReader.peek() == JsonToken.NULL )
    {
      jsonReader.skipValue();
      webLinkCreated = null;
    } else {
      webLinkCreated = new WebLink();
      webLinkCreated.read( gson, jsonReader, fieldCodes );
    }

    return webLinkCreated;
  }
}
