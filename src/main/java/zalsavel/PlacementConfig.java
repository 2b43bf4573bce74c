/*
 * Holds a placement list and an enable flag and serialises them by hand as a JSON object. write
 * always emits the flag. It emits the list when its identity check passes, using an adapter
 * resolved through PlacementListTypeToken. read dispatches on the integer code of each member name
 * and skips every other member.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class PlacementConfig
{
	@SerializedName(value = "placements")
	List<AppConfig2> placements;

	@SerializedName(value = "enable")
	boolean enabled;

	public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter)
			throws IOException
	{
		jsonWriter.beginObject();
		// The identity comparison with this also passes for a null list, so a null list is handed
		// to the adapter.
		if ((this != placements))
		{
			intValueWriter.writeIntValue(jsonWriter, 72);
			AdapterResolver.<List<AppConfig2> >adapterForToken(gson, new PlacementListTypeToken(), placements).write(jsonWriter, placements);
		}
		if (true)
		{
			intValueWriter.writeIntValue(jsonWriter, 204);
			// Boxing lets the primitive flag go through the generic adapter path, and Boolean.TYPE
			// names its declared type.
			AdapterResolver.<Boolean>adapterFor(gson, Boolean.TYPE, Boolean.valueOf(enabled)).write(jsonWriter, Boolean.valueOf(enabled));
		}
		jsonWriter.endObject();
	}

	public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader indexLookup)
			throws IOException
	{
		jsonReader.beginObject();
		while (jsonReader.hasNext())
		{
			int fieldIndex = indexLookup.readNameCode(jsonReader);
			boolean isNotNull = jsonReader.peek() != JsonToken.NULL;
			if (true) {
				switch (fieldIndex)
				{
				case 254:
					if (isNotNull) {
						enabled = ((Boolean)gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue();
					} else {
						// A JSON null for the flag is consumed but leaves enabled unchanged,
						// because a primitive cannot hold null.
						jsonReader.nextNull();
					}
					break;
				case 612:
					if (isNotNull)
					{
						// The raw List cast is unchecked; the element type comes only from
						// PlacementListTypeToken.
						placements = ((List)gson.getAdapter(new PlacementListTypeToken()).read(jsonReader));
					}
					else
					{
						placements = null;
						jsonReader.nextNull();
					}
					break;
				default:
					jsonReader.skipValue();
					break;
				}
			} else {
				jsonReader.skipValue();
			}
		}
		jsonReader.endObject();
	}
}
