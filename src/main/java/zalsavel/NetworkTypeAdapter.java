/*
 * Stores a NetworkType as a bare integer. write maps each of five known constants to a fixed
 * number through valueWriter, and read turns the code from indexReader back into a constant.
 * valueWriter is used only by write and indexReader only by read.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.NetworkType;

import java.io.IOException;

public final class NetworkTypeAdapter extends TypeAdapter implements AdapterFactory
{
	private Gson           		gson;
	private FieldIndexReader    indexReader;
	private IntValueWriter    	valueWriter;

	public NetworkTypeAdapter( Gson mgson, FieldIndexReader fieldIndexReader, IntValueWriter intValueWriter )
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

		// each network is written as its integer code, unknown values as -1
		this.valueWriter.writeInt( writer, object == NetworkType.IRONSOURCE ? 386 : object == NetworkType.TAPJOY ? 176 : object == NetworkType.FACEBOOK ? 629 : object == NetworkType.NATIVEX ? 131 : object == NetworkType.ADSCEND ? 442 : -1 );

	}

	@Override
	public final Object read( JsonReader reader ) throws IOException
	{
		// readStringCode turns the next JSON value into an int code, which the switch below
		// matches against five cases.
		int argValue = this.indexReader.readStringCode( reader );

		NetworkType networkType = null;

		switch ( argValue )
		{
			case 210:
				networkType = NetworkType.IRONSOURCE;
				break;

			case 113:
				networkType = NetworkType.TAPJOY;
				break;

			case 625:
				networkType = NetworkType.FACEBOOK;
				break;

			case 651:
				networkType = NetworkType.NATIVEX;
				break;

			case 463:
				networkType = NetworkType.ADSCEND;
				break;

			// Any other code, such as 0, leaves networkType null, and read returns that null.
			default:
				break;
		}

		return networkType;
	}

}
