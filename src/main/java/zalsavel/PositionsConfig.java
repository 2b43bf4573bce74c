/*
 * Wraps a single RefreshConfig under one coded key and streams it as a JSON object. write emits
 * the key only when mainConfig is non-null, so a missing config produces an empty object. read
 * assigns or clears mainConfig from code 464 and skips every other member.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PositionsConfig
{
	@SerializedName(value = "main")
	public RefreshConfig mainConfig;

	public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter)
			throws IOException
	{
		jsonWriter.beginObject();
		// A null mainConfig is left out entirely rather than written as a JSON null.
		if ((null != mainConfig))
		{
			intValueWriter.writeIntValue(jsonWriter, 495);
			AdapterResolver.<RefreshConfig>adapterFor(gson, RefreshConfig.class, mainConfig).write(jsonWriter, mainConfig);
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
				case 464:
					if (isNotNull) {
						mainConfig = ((RefreshConfig)gson.getAdapter(RefreshConfig.class).read(jsonReader));
					} else {
						// A JSON null clears the field. read never resets fields missing from the
						// input, so a reused instance keeps its old values for absent keys.
						mainConfig = null;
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
