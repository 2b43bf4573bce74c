/*
 * Wraps one nested configuration value and streams it as a single-member JSON object. write emits
 * it under one fixed code, and read restores it from the member whose FieldIndexReader code
 * matches, skipping every other member.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Holds one BooleanFlagAdapter value.
 */
public class ReferralNetworks {

  /**
   * Stays null until read finds its member. An explicit JSON null resets it to null.
   */
  private BooleanFlagAdapter config;

  public final void write( Gson gson, JsonWriter json, IntValueWriter fieldWriter) throws java.io.IOException
  {
    json.beginObject();
    // the reference check is true for any value other than this object, null included
    if ( ((Object) this != config) )
    {
      fieldWriter.writeIntValue( json, 97 );
      // The adapter is resolved from the class and the current value, and null is passed through
      // as well.
      AdapterResolver.resolve( gson, BooleanFlagAdapter.class, config).write( json, config );
    }
    json.endObject();
  }

  /**
   * An absent member leaves config unchanged, a repeated one overwrites it, and unknown members
   * are skipped whole.
   */
  public final void read( Gson gson, JsonReader json, FieldIndexReader fieldCodes) throws java.io.IOException
  {
    json.beginObject();
    while ( json.hasNext() )
    {
      int id = fieldCodes.readNameCode( json );
      boolean isSet = (json.peek() != JsonToken.NULL);
      if ( true )
      {
        switch ( id )
        {
          case 267:
            if ( isSet )
            {
              config = gson.getAdapter( BooleanFlagAdapter.class ).read( json );
            } else {
              config = null;
              json.nextNull();
            }
            break;
          default:
            json.skipValue();
        }
      } else {
        json.skipValue();
      }
    }
    json.endObject();
  }
}
