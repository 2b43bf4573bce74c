/*
 * Connects Gson and Extra. write emits JSON null for a null object and otherwise hands the writer
 * to Extra.writeFields. read consumes a JSON null and returns null, or else creates an empty Extra
 * and lets readFields fill it from the stream. The Gson instance and the two key helpers are fixed
 * at construction and passed on unchanged to every call.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.Extra;

import java.io.IOException;

public final class ExtraTypeAdapter extends TypeAdapter implements AdapterFactory
{
	private Gson           		gson;
	private FieldIndexReader    indexReader;
	private IntValueWriter    	valueWriter;

	public ExtraTypeAdapter( Gson mgson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter )
	{
		this.gson 			= mgson;
		this.indexReader 	= fieldIndexReader;
		this.valueWriter 	= intValueWriter;
	}

	@Override
	public final void write( JsonWriter writer, Object object ) throws IOException
	{
		if ( object == null )
		{
			writer.nullValue();
			return;
		}

		Extra extra = ( Extra ) object;

		extra.writeFields( this.gson, writer, this.valueWriter );
	}

	@Override
	public final Object read( JsonReader reader ) throws IOException
	{
		if ( reader.peek() == JsonToken.NULL )
		{
			reader.skipValue();
			return null;
		}

		Extra extra = new Extra();
		extra.readFields( this.gson, reader, this.indexReader );

		return extra;
	}

}
