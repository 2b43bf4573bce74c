/*
 * Wraps a list of topic strings in a JSON object. write emits the list under an int code only when
 * it is non-null. read sets the list from the matching code, clears it on JSON null and skips any
 * other key.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class TopicsHolder {
	@SerializedName(value = "topics")
	public List<String> topics;

	public final void write(Gson context, JsonWriter out, IntValueWriter fieldTypes) throws IOException {
		out.beginObject();
		if (this.topics != null) {
			fieldTypes.writeIntValue(out, 6);
			// The token preserves the List<String> element type, which a raw Class would lose.
			StringListTypeToken listStringToken = new StringListTypeToken();
			List<String> topics = this.topics;
			AdapterResolver.adapterForType(context, listStringToken, topics).write(out, topics);
		}
		out.endObject();
	}

	public final void read(Gson context, JsonReader in, FieldIndexReader indexReader) throws IOException {
		in.beginObject();
		while (in.hasNext()) {
			int index = indexReader.readNameCode(in);
			// Stored as 1 or 0; the case tests it against zero.
			int notNull = in.peek() != JsonToken.NULL ? 1 : 0;
			switch (index) {
			case 613:
				if (notNull != 0) {
					// The list comes from Gson's collection adapter for the token's type.
					topics = context.getAdapter(new StringListTypeToken()).read(in);
					break;
				}
				topics = null;
				in.nextNull();
				break;
			default:
				in.skipValue();
			}
		}
		in.endObject();
	}
}
