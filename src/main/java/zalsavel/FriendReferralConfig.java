/*
 * Holds the display data for a friend-referral screen (title, description, image and desktop URLs,
 * an enable flag and nested ReferralNetworks) and streams it with the code-based protocol. write
 * emits every field in a fixed order, each after its writeIntValue code. read switches on
 * FieldIndexReader codes, so input order is free, and delegates each value to Gson's adapter for
 * its class.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FriendReferralConfig {

  @SerializedName(value = "title")
  public String title;

  @SerializedName(value = "content_description")
  public String contentDescription;

  @SerializedName(value = "image_url")
  public String imageUrl;

  @SerializedName(value = "desktop_url")
  public String desktopUrl;

  /**
   * enable and networks are private and this class has no accessors for them. Here they are only
   * set by read and only read by write.
   */
  @SerializedName(value = "enable")
  private boolean enable;

  @SerializedName(value = "networks")
  private ReferralNetworks networks;

  /**
   * Order is title, contentDescription, imageUrl, desktopUrl, enable, networks. The identity
   * checks let null references reach their adapters.
   */
  public final void write( Gson gson, JsonWriter json, IntValueWriter fieldWriter) throws java.io.IOException
  {
    json.beginObject();
    // the reference check is true for any value other than this object, null included
    if ( ((Object) this != title) )
    {
      fieldWriter.writeIntValue( json, 329 );
      AdapterResolver.resolve( gson, String.class, title).write( json, title );
    }
    if ( ((Object) this != contentDescription) )
    {
      fieldWriter.writeIntValue( json, 164 );
      AdapterResolver.resolve( gson, String.class, contentDescription).write( json, contentDescription );
    }
    if ( ((Object) this != imageUrl) )
    {
      fieldWriter.writeIntValue( json, 35 );
      AdapterResolver.resolve( gson, String.class, imageUrl).write( json, imageUrl );
    }
    if ( ((Object) this != desktopUrl) )
    {
      fieldWriter.writeIntValue( json, 533 );
      AdapterResolver.resolve( gson, String.class, desktopUrl).write( json, desktopUrl );
    }
    if ( true )
    {
      fieldWriter.writeIntValue( json, 204 );
      // enable is boxed and written on every call, whatever its value.
      AdapterResolver.resolve( gson, Boolean.TYPE, enable).write( json, enable );
    }
    if ( ((Object) this != networks) )
    {
      fieldWriter.writeIntValue( json, 601 );
      AdapterResolver.resolve( gson, ReferralNetworks.class, networks).write( json, networks );
    }
    json.endObject();
  }

  /**
   * The cases end with break rather than continue. Nothing follows the switch in the loop body, so
   * each member is still handled exactly once. Later duplicates overwrite earlier ones, and
   * unknown codes are skipped.
   */
  public final void read( Gson gson, JsonReader json, FieldIndexReader fieldCodes) throws java.io.IOException
  {
    json.beginObject();
    while ( json.hasNext() )
    {
      int id = fieldCodes.readNameCode( json );
      // Peeked before dispatch so a JSON null can be told apart from a value without consuming it.
      boolean isSet = (json.peek() != JsonToken.NULL);
      if ( true )
      {
        switch ( id )
        {
          case 516:
            if ( isSet )
            {
              // The nested object is parsed by whatever adapter Gson holds for ReferralNetworks,
              // which consumes it whole.
              networks = gson.getAdapter( ReferralNetworks.class ).read( json );
            } else {
              networks = null;
              json.nextNull();
            }
            break;
          case 626:
            if ( isSet )
            {
              desktopUrl = gson.getAdapter( String.class ).read( json );
            } else {
              desktopUrl = null;
              json.nextNull();
            }
            break;
          case 146:
            if ( isSet )
            {
              contentDescription = gson.getAdapter( String.class ).read( json );
            } else {
              contentDescription = null;
              json.nextNull();
            }
            break;
          case 254:
            if ( isSet )
            {
              enable = gson.getAdapter( Boolean.class ).read( json );
            } else {
              // A JSON null is only consumed; the primitive enable keeps its earlier value.
              json.nextNull();
            }
            break;
          case 189:
            if ( isSet )
            {
              title = gson.getAdapter( String.class ).read( json );
            } else {
              title = null;
              json.nextNull();
            }
            break;
          case 604:
            if ( isSet )
            {
              imageUrl = gson.getAdapter( String.class ).read( json );
            } else {
              imageUrl = null;
              json.nextNull();
            }
            break;
          default:
            // Consumes the unknown member's value however deeply nested, keeping the reader on a
            // name boundary.
            json.skipValue();
        }
      } else {
        json.skipValue();
      }
    }
    json.endObject();
  }
}
