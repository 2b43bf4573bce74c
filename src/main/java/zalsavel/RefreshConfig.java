/*
 * Holds an enable flag and an integer refresh rate and streams both as a JSON object. write always
 * emits both primitives under fixed codes. read sets whichever of the two appear and leaves the
 * other at its current value, which is false or 0 on a new instance.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RefreshConfig
{
	@SerializedName(value = "enable")
	public boolean enabled;

	@SerializedName(value = "refresh_rate")
	public int refreshRate;

	public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter)
			throws IOException
	{
		jsonWriter.beginObject();
		if (true)
		{
			intValueWriter.writeIntValue(jsonWriter, 204);
			AdapterResolver.<Boolean>adapterFor(gson, Boolean.TYPE, Boolean.valueOf(enabled)).write(jsonWriter, Boolean.valueOf(enabled));
		}
		if (true)
		{
			intValueWriter.writeIntValue(jsonWriter, 119);
			// The int is boxed for the generic adapter path, with Integer.TYPE as its declared
			// type; a value of 0 is still written.
			AdapterResolver.<Integer>adapterFor(gson, Integer.TYPE, Integer.valueOf(refreshRate)).write(jsonWriter, Integer.valueOf(refreshRate));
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
						// A null flag is consumed but keeps its previous value, and the
						// refresh_rate case below behaves the same way.
						jsonReader.nextNull();
					}
					break;
				case 476:
					if (isNotNull) {
						// Gson's default Integer adapter reads with nextInt, so a fractional or
						// out-of-range number raises an exception instead of being truncated.
						refreshRate = ((Integer)gson.getAdapter(Integer.class).read(jsonReader)).intValue();
					} else {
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
