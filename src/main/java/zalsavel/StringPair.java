/*
 * Two-string value with hand-written JSON conversion. write omits null members, and read assigns
 * the members by their int key codes. Both fields are private and have no accessors in this class,
 * so only these methods touch them.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringPair {
	private String first;
	private String second;

	/**
	 * first is emitted before second, and each is left out when null, so an empty pair writes {}.
	 */
	public final void write(Gson context, JsonWriter out, IntValueWriter fieldTypes) throws IOException {
		out.beginObject();
		if (this.first != null) {
			fieldTypes.writeIntValue(out, 438);
			Class<String> first_type = String.class;
			String first = this.first;
			AdapterResolver.adapterFor(context, first_type, first).write(out, first);
		}
		if (this.second != null) {
			fieldTypes.writeIntValue(out, 483);
			Class<String> second_type = String.class;
			String second = this.second;
			AdapterResolver.adapterFor(context, second_type, second).write(out, second);
		}
		out.endObject();
	}

	/**
	 * Each recognized key continues straight to the next loop iteration. Only unrecognized codes
	 * fall through the switch to the skipValue below.
	 */
	public final void read(Gson context, JsonReader in, FieldIndexReader indexReader) throws IOException {
		in.beginObject();
		while (in.hasNext()) {
			int index = indexReader.readNameCode(in);
			// Stored as 1 or 0 rather than a boolean; the cases test it against zero.
			int notNull = in.peek() != JsonToken.NULL ? 1 : 0;
			if (true) {
				switch (index) {
				case 527:
					if (notNull != 0) {
						second = context.getAdapter(String.class).read(in);
						// The continue skips the trailing skipValue, which would otherwise consume
						// the following key's value.
						continue;
					}
					second = null;
					in.nextNull();
					continue;
				case 499:
					if (notNull != 0) {
						first = context.getAdapter(String.class).read(in);
						continue;
					}
					first = null;
					in.nextNull();
					continue;
				default:
					break;
				}
			}
			// Reached only from the default branch, discarding the whole value of an unknown key.
			in.skipValue();
		}
		in.endObject();
	}
}
