/*
 * Plugs CategoryConfig into Gson's TypeAdapter API. It turns a JSON null into a Java null and
 * back, and otherwise delegates to the object's own write and read, passing the Gson,
 * FieldIndexReader and IntValueWriter captured at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CategoryConfigAdapter extends TypeAdapter implements AdapterFactory
{
  private Gson gson;
  private FieldIndexReader fieldCodes;
  private IntValueWriter fieldWriter;


  /**
   * The three collaborators are kept as given and reused on every read and write call.
   */
  public CategoryConfigAdapter( Gson gson, FieldIndexReader fieldCodes, IntValueWriter fieldWriter )
  {
    this.gson = gson;
    this.fieldCodes = fieldCodes;
    this.fieldWriter = fieldWriter;
  }


  @Override
  public final void write( JsonWriter jsonWriter, Object categoryConfig ) throws IOException
  {
    if ( categoryConfig == null )
    {
      jsonWriter.nullValue();
      return;
    }
    ( (CategoryConfig) categoryConfig ).write( gson, jsonWriter, fieldWriter );
  }


  @Override
  public final Object read( JsonReader jsonReader ) throws IOException
  {
    CategoryConfig categoryConfigCreated;

    // skipValue consumes the null token so the caller's reader stays aligned. A fresh
    // CategoryConfig is built only for non-null input.
    if ( jsonReader.peek() == JsonToken.NULL )
    {
      jsonReader.skipValue();
      categoryConfigCreated = null;
    } else {
      categoryConfigCreated = new CategoryConfig();
      categoryConfigCreated.read( gson, jsonReader, fieldCodes );
    }

    return categoryConfigCreated;
  }
}
