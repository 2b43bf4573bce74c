/*
 * Converts a three-field object to and from a JSON object by hand, using the shared Gson instance
 * to find an adapter for each field value. On write, each field name goes out as an int code
 * through IntValueWriter. On read, FieldIndexReader turns each key back into an int code that
 * selects the field. Each method expects the stream to be where an object value belongs.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ConnectionConfig {
	@SerializedName(value = "definitive_promotion_banner")
	private StringPair definitivePromotionBanner;
	@SerializedName(value = "use_cloud_flare_for_connections")
	public boolean useCloudFlareForConnections;
	@SerializedName(value = "id")
	public String id;

	public final void write(Gson context, JsonWriter out, IntValueWriter fieldTypes) throws IOException {
		out.beginObject();
		if (this.definitivePromotionBanner != null) {
			fieldTypes.writeIntValue(out, 123);
			Class<StringPair> definitivePromotionBanner_type = StringPair.class;
			StringPair definitivePromotionBanner = this.definitivePromotionBanner;
			AdapterResolver.adapterFor(context, definitivePromotionBanner_type, definitivePromotionBanner).write(out, definitivePromotionBanner);
		}
		fieldTypes.writeIntValue(out, 633);
		// The primitive class is paired with a boxed value because the adapter's write method
		// takes an object.
		Class<Boolean> useCloudFlareForConnections_type = boolean.class;
		Boolean useCloudFlareForConnections = this.useCloudFlareForConnections;
		AdapterResolver.adapterFor(context, useCloudFlareForConnections_type, useCloudFlareForConnections).write(out, useCloudFlareForConnections);
		if (this.id != null) {
			fieldTypes.writeIntValue(out, 118);
			Class<String> id_type = String.class;
			String id = this.id;
			AdapterResolver.adapterFor(context, id_type, id).write(out, id);
		}
		out.endObject();
	}

	/**
	 * Consumes one JSON object and matches each key's int code to a field. Keys whose code matches
	 * no case are skipped, so extra keys do not stop the parse.
	 */
	public final void read(Gson context, JsonReader in, FieldIndexReader indexReader) throws IOException {
		in.beginObject();
		while (in.hasNext()) {
			int index = indexReader.readNameCode(in);
			// Checked before the switch so that each case can choose between reading a value and
			// consuming a JSON null.
			boolean notNull = in.peek() != JsonToken.NULL;
			switch (index) {
			case 82:
				if (notNull) {
					useCloudFlareForConnections = context.getAdapter(Boolean.class).read(in);
					break;
				}
				in.nextNull();
				break;
			case 508:
				if (notNull) {
					id = context.getAdapter(String.class).read(in);
					break;
				}
				id = null;
				in.nextNull();
				break;
			case 229:
				if (notNull) {
					definitivePromotionBanner = context.getAdapter(StringPair.class).read(in);
					break;
				}
				definitivePromotionBanner = null;
				in.nextNull();
				break;
			default:
				in.skipValue();
			}
		}
		in.endObject();
	}
}
