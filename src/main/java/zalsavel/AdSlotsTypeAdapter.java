/*
 * Adapts MainSettings to Gson's streaming API. write passes a non-null object to its writeFields
 * along with the stored tag writer. read creates a new MainSettings and fills it through
 * readFields with the stored field indexer. JSON null becomes Java null when reading, and Java
 * null is written as JSON null. The three constructor arguments are kept and reused on every call.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Extends the raw TypeAdapter, so write accepts any Object and read returns Object, which callers
 * cast to MainSettings.
 */
public final class AdSlotsTypeAdapter
		extends TypeAdapter
		implements AdapterFactory
{
	private Gson gson;
	private FieldIndexReader fieldIndexer;
	private IntValueWriter tagWriter;

	public AdSlotsTypeAdapter(Gson gson, FieldIndexReader fieldIndexer, IntValueWriter tagWriter)
	{
		this.gson = gson;
		this.fieldIndexer = fieldIndexer;
		this.tagWriter = tagWriter;
	}

	@Override
	public final void write(JsonWriter jsonWriter, Object object)
			throws IOException
	{
		if (object == null) {
			jsonWriter.nullValue();
		} else {
			// A non-null argument that is not a MainSettings fails here with ClassCastException.
			MainSettings ss = (MainSettings)object;
			ss.writeFields(gson, jsonWriter, tagWriter);
		}
	}

	@Override
	public final Object read(JsonReader jsonReader)
			throws IOException
	{
		if (jsonReader.peek() == JsonToken.NULL)
		{
			// Consuming the null token leaves the reader positioned after this value, as the
			// caller expects.
			jsonReader.skipValue();
			return null;
		}
		MainSettings s = new MainSettings();
		s.readFields(gson, jsonReader, fieldIndexer);
		return s;
	}
}
