/*
 * Presents ReferralWrapper to Gson as a TypeAdapter. It converts between Java null and JSON null,
 * and otherwise defers to the wrapper's own write and read, passing the Gson and code helpers
 * captured at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ReferralWrapperAdapter extends TypeAdapter implements AdapterFactory
{
  private Gson gson;
  private FieldIndexReader fieldCodes;
  private IntValueWriter fieldWriter;


  /**
   * The collaborators are fixed here; the adapter keeps no other state between calls.
   */
  public ReferralWrapperAdapter( Gson gson, FieldIndexReader fieldCodes, IntValueWriter fieldWriter )
  {
    this.gson = gson;
    this.fieldCodes = fieldCodes;
    this.fieldWriter = fieldWriter;
  }


  @Override
  public final void write( JsonWriter jsonWriter, Object referralWrapper ) throws IOException
  {
    if ( referralWrapper == null )
    {
      jsonWriter.nullValue();
      return;
    }
    ( (ReferralWrapper) referralWrapper ).write( gson, jsonWriter, fieldWriter );
  }


  @Override
  public final Object read( JsonReader jsonReader ) throws IOException
  {
    ReferralWrapper referralWrapperCreated;

    // skipValue consumes the null so the caller's reader stays aligned. A new ReferralWrapper is
    // built only when a real object follows.
    if ( jsonReader.peek() == JsonToken.NULL )
    {
      jsonReader.skipValue();
      referralWrapperCreated = null;
    } else {
      referralWrapperCreated = new ReferralWrapper();
      referralWrapperCreated.read( gson, jsonReader, fieldCodes );
    }

    return referralWrapperCreated;
  }
}
