/*
 * Wraps a FriendReferralConfig as the only member of an outer JSON object, so the referral
 * settings travel as one nested value. write always emits that member. read fills it from the
 * member whose code matches and skips the rest, leaving the inner fields to Gson's adapter for
 * FriendReferralConfig.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ReferralWrapper {

  @SerializedName(value = "rofmr_android_friend_referral_config")
  public FriendReferralConfig friendReferralConfig;

  /**
   * friendReferralConfig is written even when null.
   */
  public final void write( Gson gson, JsonWriter json, IntValueWriter fieldWriter) throws java.io.IOException
  {
    json.beginObject();
    // the reference check is true for any value other than this object, null included
    if ( ((Object) this != friendReferralConfig) )
    {
      fieldWriter.writeIntValue( json, 125 );
      AdapterResolver.resolve( gson, FriendReferralConfig.class, friendReferralConfig).write( json, friendReferralConfig );
    }
    json.endObject();
  }

  /**
   * An absent member leaves friendReferralConfig untouched, an explicit JSON null sets it to null,
   * and a repeated member overwrites it.
   */
  public final void read( Gson gson, JsonReader json, FieldIndexReader fieldCodes) throws java.io.IOException
  {
    json.beginObject();
    while ( json.hasNext() )
    {
      int id = fieldCodes.readNameCode( json );
      boolean isSet = (json.peek() != JsonToken.NULL);
      // The match uses 532, not the 125 passed in write().
      if ( true )
      {
        switch ( id )
        {
          case 532:
            if ( isSet )
            {
              // Gson's adapter for FriendReferralConfig consumes the whole inner object, so the
              // outer loop resumes at the next member name.
              friendReferralConfig = gson.getAdapter( FriendReferralConfig.class ).read( json );
            } else {
              friendReferralConfig = null;
              json.nextNull();
            }
            break;
          default:
            // Any other member is skipped entirely, nested content included.
            json.skipValue();
        }
      } else {
        json.skipValue();
      }
    }
    json.endObject();
  }
}
