/*
 * Exposes FriendReferralConfig to Gson as a TypeAdapter. A null value becomes JSON null and back,
 * and any other value is written or read by the instance's own methods using the Gson and code
 * helpers fixed at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FriendReferralConfigAdapter extends TypeAdapter implements AdapterFactory
{
  private Gson gson;
  private FieldIndexReader fieldCodes;
  private IntValueWriter fieldWriter;


  /**
   * The helpers are stored once here and shared by every read and write through this adapter.
   */
  public FriendReferralConfigAdapter( Gson gson, FieldIndexReader fieldCodes, IntValueWriter fieldWriter )
  {
    this.gson = gson;
    this.fieldCodes = fieldCodes;
    this.fieldWriter = fieldWriter;
  }


  @Override
  public final void write( JsonWriter jsonWriter, Object friendReferralConfig ) throws IOException
  {
    if ( friendReferralConfig == null )
    {
      jsonWriter.nullValue();
      return;
    }
    ( (FriendReferralConfig) friendReferralConfig ).write( gson, jsonWriter, fieldWriter );
  }


  @Override
  public final Object read( JsonReader jsonReader ) throws IOException
  {
    FriendReferralConfig friendReferralConfigCreated;

    // skipValue swallows the JSON null so the caller continues at the next token. Only non-null
    // input yields a new FriendReferralConfig.
    if ( jsonReader.peek() == JsonToken.NULL )
    {
      jsonReader.skipValue();
      friendReferralConfigCreated = null;
    } else {
      friendReferralConfigCreated = new FriendReferralConfig();
      friendReferralConfigCreated.read( gson, jsonReader, fieldCodes );
    }

    return friendReferralConfigCreated;
  }
}
