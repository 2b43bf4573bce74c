/*
 * Adapts ContentWarning to Gson's TypeAdapter contract. A JSON null maps to a Java null in both
 * directions, and anything else goes to the instance's own write or read with the Gson and code
 * helpers stored at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ContentWarningAdapter extends TypeAdapter implements AdapterFactory
{
  private Gson gson;
  private FieldIndexReader fieldCodes;
  private IntValueWriter fieldWriter;


  /**
   * Stores the collaborators unchanged. Every later read and write call reuses them.
   */
  public ContentWarningAdapter( Gson gson, FieldIndexReader fieldCodes, IntValueWriter fieldWriter )
  {
    this.gson = gson;
    this.fieldCodes = fieldCodes;
    this.fieldWriter = fieldWriter;
  }


  @Override
  public final void write( JsonWriter jsonWriter, Object contentWarning ) throws IOException
  {
    if ( contentWarning == null )
    {
      jsonWriter.nullValue();
      return;
    }
    ( (ContentWarning) contentWarning ).write( gson, jsonWriter, fieldWriter );
  }


  @Override
  public final Object read( JsonReader jsonReader ) throws IOException
  {
    ContentWarning contentWarningCreated;

    // Consuming the null with skipValue keeps the stream positioned for the caller. Otherwise a
    // new ContentWarning is created and reads its own object.
    if ( jsonReader.peek() == JsonToken.NULL )
    {
      jsonReader.skipValue();
      contentWarningCreated = null;
    } else {
      contentWarningCreated = new ContentWarning();
      contentWarningCreated.read( gson, jsonReader, fieldCodes );
    }

    return contentWarningCreated;
  }
}
