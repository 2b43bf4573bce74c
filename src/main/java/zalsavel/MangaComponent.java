/*
 * Holds a component label, a preview URL and a raw JSON payload whose element type is chosen only
 * when it is parsed. parseData turns the payload into a typed list and setData stores a list back
 * as a JSON array, each using a fresh default Gson. write and read move the three fields to and
 * from a JSON object through int-coded names and the caller's Gson adapters.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

public class MangaComponent {
	@SerializedName(value = "data")
	private JsonElement data;
	@SerializedName(value = "preview_json_url")
	private String previewJsonUrl;
	@SerializedName(value = "component")
	public String component;

	/**
	 * Returns null when the payload is absent or a JSON null. Otherwise Gson builds a T[] from it
	 * and Arrays.asList wraps that array in a fixed-size list. For example, passing Foo[].class
	 * yields a List<Foo>.
	 */
	public final <T> List<T> parseData(Class<T[]> responseClass) {
		if (data != null && !(data instanceof JsonNull)) {
			return Arrays.asList(new Gson().fromJson(data, responseClass));
		}
		return null;
	}

	/**
	 * Round-trips the list through a JSON string to get a JsonArray. The list must be non-null,
	 * because a null list serializes to JSON null, which getAsJsonArray rejects.
	 */
	public final <T> void setData(List<T> data) {
		String meta = new Gson().toJson(data);
		this.data = new JsonParser().parse(new StringReader(meta)).getAsJsonArray();
	}

	/**
	 * Emits component, then previewJsonUrl, then data, omitting each one that is null.
	 */
	public final void write(Gson context, JsonWriter out, IntValueWriter fieldTypes) throws IOException {
		out.beginObject();
		if (this.component != null) {
			fieldTypes.writeIntValue(out, 54);
			Class<String> component_type = String.class;
			String component = this.component;
			AdapterResolver.adapterFor(context, component_type, component).write(out, component);
		}
		if (this.previewJsonUrl != null) {
			fieldTypes.writeIntValue(out, 562);
			Class<String> previewJsonUrl_type = String.class;
			String previewJsonUrl = this.previewJsonUrl;
			AdapterResolver.adapterFor(context, previewJsonUrl_type, previewJsonUrl).write(out, previewJsonUrl);
		}
		if (this.data != null) {
			fieldTypes.writeIntValue(out, 98);
			Class<JsonElement> data_type = JsonElement.class;
			JsonElement data = this.data;
			AdapterResolver.adapterFor(context, data_type, data).write(out, data);
		}
		out.endObject();
	}

	public final void read(Gson context, JsonReader in, FieldIndexReader indexReader) throws IOException {
		in.beginObject();
		while (in.hasNext()) {
			int index = indexReader.readNameCode(in);
			// Each case checks this flag; on a JSON null it clears the field and consumes the
			// token, so the loop stays aligned on the next key.
			boolean notNull = in.peek() != JsonToken.NULL;
			switch (index) {
			case 247:
				if (notNull) {
					previewJsonUrl = context.getAdapter(String.class).read(in);
					break;
				}
				previewJsonUrl = null;
				in.nextNull();
				break;
			case 449:
				if (notNull) {
					data = context.getAdapter(JsonElement.class).read(in);
					break;
				}
				data = null;
				in.nextNull();
				break;
			case 502:
				if (notNull) {
					component = context.getAdapter(String.class).read(in);
					break;
				}
				component = null;
				in.nextNull();
				break;
			// Unrecognized codes have their value skipped whole, nested objects included.
			default:
				in.skipValue();
			}
		}
		in.endObject();
	}
}
