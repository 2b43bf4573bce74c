/*
 * JSON null is handled on both sides before any delegation. write emits null for a null object,
 * and read consumes a null token and returns null. Any other object is cast to MangaDownloadInfo,
 * so a value of another type fails with ClassCastException.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;

import java.io.IOException;

/**
 * Adapter for MangaDownloadInfo that passes the actual field work to its toJson and
 * fromJson, using the Gson instance and key helpers given here.
 */
public final class MangaDownloadInfoTypeAdapter extends TypeAdapter implements AdapterFactory
{
	/**
	 * Fixed at construction and handed to every delegate call.
	 */
	private Gson           		gson;
	private FieldIndexReader    indexReader;
	private IntValueWriter    	valueWriter;

	public MangaDownloadInfoTypeAdapter( Gson mgson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter )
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

		MangaDownloadInfo mangaDownloadInfo = ( MangaDownloadInfo ) object;

		mangaDownloadInfo.toJson( this.gson, writer, this.valueWriter );
	}

	@Override
	public final Object read( JsonReader reader ) throws IOException
	{
		if ( reader.peek() == JsonToken.NULL )
		{
			reader.skipValue();
			return null;
		}

		// Each non-null value is read into a new MangaDownloadInfo, which fromJson fills in from
		// the current reader position.
		MangaDownloadInfo mangaDownloadInfo = new MangaDownloadInfo();
		mangaDownloadInfo.fromJson( this.gson, reader, this.indexReader );

		return mangaDownloadInfo;
	}

}
