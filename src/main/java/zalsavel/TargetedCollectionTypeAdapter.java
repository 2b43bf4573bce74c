/*
 * Gson adapter for TargetedCollection. Writing goes through writeFields and reading through
 * readFields2, each given the Gson instance and the matching helper stored at construction. JSON
 * null is handled here in both directions, so the delegates only see a real object.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;

import java.io.IOException;

public final class TargetedCollectionTypeAdapter extends TypeAdapter implements AdapterFactory
{
	private Gson           		gson;
	private FieldIndexReader    indexReader;
	private IntValueWriter    	valueWriter;

	public TargetedCollectionTypeAdapter( Gson mgson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter )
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

		TargetedCollection targetedCollection = ( TargetedCollection ) object;

		targetedCollection.writeFields( this.gson, writer, this.valueWriter );
	}

	@Override
	public final Object read( JsonReader reader ) throws IOException
	{
		// peek leaves the token in place, so a null has to be skipped before returning null, or
		// the next read would see it.
		if ( reader.peek() == JsonToken.NULL )
		{
			reader.skipValue();
			return null;
		}

		TargetedCollection targetedCollection = new TargetedCollection();
		targetedCollection.readFields2( this.gson, reader, this.indexReader );

		return targetedCollection;
	}

}
