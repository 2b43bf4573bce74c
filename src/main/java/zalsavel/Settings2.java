/*
 * Holds five settings with defaults and converts them to and from JSON using integer field codes.
 * write emits each field's code through IntValueWriter, followed by its value from an
 * AdapterResolver adapter. read asks FieldIndexReader for each name's code and maps known codes
 * onto fields.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class Settings2 {

	boolean enabled = true;

	int limit = 2;

	boolean autoplay = true;

	int position = 0;

	DisplayMode mode = DisplayMode.FULL;

	/**
	 * Each field is written as its name code followed by its value, all inside one object.
	 */
	public final void write(Gson gson, JsonWriter writer, IntValueWriter out) throws IOException {

		writer.beginObject();

		if (true) {
			out.writeIntValue(writer, 0x2c);
			AdapterResolver.resolve(gson, boolean.class, enabled)
					.write(writer, enabled);
		}

		if (true) {
			out.writeIntValue(writer, 0x224);
			AdapterResolver.resolve(gson, int.class, limit)
					.write(writer, limit);
		}

		if (true) {
			out.writeIntValue(writer, 0x23a);
			AdapterResolver.resolve(gson, boolean.class, autoplay)
					.write(writer, autoplay);
		}

		if (true) {
			out.writeIntValue(writer, 0x7a);
			AdapterResolver.resolve(gson, int.class, position)
					.write(writer, position);
		}

		if ((Object) this != mode) {
			out.writeIntValue(writer, 0xd7);
			AdapterResolver.resolve(gson, DisplayMode.class, mode)
					.write(writer, mode);
		}

		writer.endObject();
	}

	/**
	 * Expects the reader at the start of an object and leaves it just past its end; fields absent
	 * from the JSON keep their current values.
	 */
	public final void read(Gson gson, JsonReader reader, FieldIndexReader in) throws IOException {

		reader.beginObject();

		while (reader.hasNext()) {

			int fieldId = in.readNameCode(reader);
			// A JSON null leaves a field at its current value, except mode, which becomes null.
			boolean hasValue = reader.peek() != JsonToken.NULL;

			if (false) {
				reader.skipValue();
				continue;
			}

			switch (fieldId) {

				case 0: {
					if (hasValue) {
						position = ((Integer) gson.getAdapter(Integer.class).read(reader));
					} else {
						reader.nextNull();
					}
					break;
				}

				case 0x155: {
					if (hasValue) {
						autoplay = ((Boolean) gson.getAdapter(Boolean.class).read(reader));
					} else {
						reader.nextNull();
					}
					break;
				}

				case 0x1bb: {
					if (hasValue) {
						limit = ((Integer) gson.getAdapter(Integer.class).read(reader));
					} else {
						reader.nextNull();
					}
					break;
				}

				case 0x1e1: {
					if (hasValue) {
						mode = ((DisplayMode) gson.getAdapter(DisplayMode.class).read(reader));
					} else {
						mode = null;
						reader.nextNull();
					}
					break;
				}

				case 0x297: {
					if (hasValue) {
						enabled = ((Boolean) gson.getAdapter(Boolean.class).read(reader));
					} else {
						reader.nextNull();
					}
					break;
				}

				// Unknown codes have their value skipped, so extra fields do not break reading.
				default: {
					reader.skipValue();
					break;
				}
			}
		}

		reader.endObject();
	}
}
