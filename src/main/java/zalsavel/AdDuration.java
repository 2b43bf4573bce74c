/*
 * Holds one long duration and streams it to and from a JSON object by hand. toJson writes a
 * numeric field id through the IntValueWriter and then the value through the adapter that
 * AdapterResolver returns. fromJson turns each member name into an id through the FieldIndexReader
 * and reads only case 277. The id written (500) and the case read (277) are separate numbers.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AdDuration {

  @SerializedName(value = "duration") public long duration;

  public AdDuration() {
  }

  public final void toJson(Gson gson, JsonWriter out, IntValueWriter writer) throws IOException {
    out.beginObject();
    writer.writeIntValue(out, 500);
    Class aClass1 = Long.TYPE;
    Long value = (long) this.duration;
    TypeAdapter typeAdapter1 = AdapterResolver.resolve(gson, aClass1, value);
    typeAdapter1.write(out, Long.valueOf(this.duration));
    out.endObject();
  }

  public final void fromJson(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
    in.beginObject();

    while (in.hasNext()) {
      int id = reader.readNameCode(in);
      // The token is peeked before the switch so that a JSON null can be consumed with nextNull
      // instead of reaching the Long adapter.
      boolean notNull = in.peek() != JsonToken.NULL;

      switch (id) {
        case 277:
          if (notNull) {
            Long long1 = (Long) gson.getAdapter(Long.class).read(in);
            this.duration = long1.longValue();
          } else {
            // A null leaves duration at its current value, which is 0 on a new instance, because a
            // primitive cannot hold null.
            in.nextNull();
          }
          break;
        default:
          // Unknown ids have their whole value skipped, so the loop stays on member boundaries.
          in.skipValue();
      }
    }

    in.endObject();
  }
}
