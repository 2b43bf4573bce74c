/*
 * Top-level reply holding an array of MangaSection2 and a tracking id. write emits each non-null
 * field under an int code, and read fills fields by the codes FieldIndexReader returns and skips
 * the rest. Each section's encoding is left to the adapter that the Gson context resolves for the
 * array type.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SectionsResponse {
	@SerializedName(value = "sections")
	public MangaSection2[] sections;
	@SerializedName(value = "tracking_id")
	public String trackingId;

	/**
	 * trackingId is written before sections, and each is omitted when null.
	 */
	public final void write(Gson context, JsonWriter out, IntValueWriter fieldTypes) throws IOException {
		out.beginObject();
		if (this.trackingId != null) {
			fieldTypes.writeIntValue(out, 592);
			Class<String> trackingId_type = String.class;
			String trackingId = this.trackingId;
			AdapterResolver.adapterFor(context, trackingId_type, trackingId).write(out, trackingId);
		}
		if (this.sections != null) {
			fieldTypes.writeIntValue(out, 486);
			Class<MangaSection2[]> sections_type = MangaSection2[].class;
			MangaSection2[] sections = this.sections;
			// The array adapter writes a JSON array and delegates each element to the element
			// type's adapter.
			AdapterResolver.adapterFor(context, sections_type, sections).write(out, sections);
		}
		out.endObject();
	}

	/**
	 * If both keys are missing, both fields keep their prior values; only an explicit JSON null
	 * clears them.
	 */
	public final void read(Gson context, JsonReader in, FieldIndexReader indexReader) throws IOException {
		in.beginObject();
		while (in.hasNext()) {
			int index = indexReader.readNameCode(in);
			boolean notNull = in.peek() != JsonToken.NULL;
			switch (index) {
			case 628:
				if (notNull) {
					// Produces a new array whose length equals the number of JSON elements read.
					sections = context.getAdapter(MangaSection2[].class).read(in);
					break;
				}
				sections = null;
				in.nextNull();
				break;
			case 293:
				if (notNull) {
					trackingId = context.getAdapter(String.class).read(in);
					break;
				}
				trackingId = null;
				in.nextNull();
				break;
			default:
				in.skipValue();
			}
		}
		in.endObject();
	}
}
