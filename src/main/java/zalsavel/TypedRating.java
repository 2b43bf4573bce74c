/*
 * Gson model for a rating with a string type, a float rate and an int value, using hand-written
 * streaming code. write emits the fields under int codes through an IntValueWriter. read maps
 * codes from a FieldIndexReader back onto the fields and skips any other code. The primitives
 * cannot hold null, so a JSON null leaves them at their current values.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class TypedRating {
  @SerializedName(value = "type")
  public String type;
  @SerializedName(value = "rate")
  public float rate;
  @SerializedName(value = "value")
  public int value;

  public final void write(Gson gson, JsonWriter writer, IntValueWriter writeIntValue)
      throws IOException
  {
      writer.beginObject();
      // this is never the same object as a String, so type is always written, null included; rate
      // and value follow unconditionally, in that order.
      if ((Object) this != type) {
          writeIntValue.writeIntValue(writer, 80);
          AdapterResolver.resolve(gson, String.class, type).write(writer, type);
      }
      if (true) {
          writeIntValue.writeIntValue(writer, 79);
          // The boxed value is given to the resolver, and the primitive rate is boxed again for
          // write.
          AdapterResolver.resolve(gson, Float.TYPE, Float.valueOf(rate)).write(writer, rate);
      }
      if (true) {
          writeIntValue.writeIntValue(writer, 256);
          AdapterResolver.resolve(gson, Integer.TYPE, Integer.valueOf(value)).write(writer, value);
      }
      writer.endObject();
  }

  public final void read(Gson gson, JsonReader reader, FieldIndexReader strategy)
      throws IOException
  {
      reader.beginObject();
      while (reader.hasNext())
      {
          int index = strategy.readNameCode(reader);
          // True when the upcoming value is anything other than JSON null.
          boolean toNull = reader.peek() != JsonToken.NULL;
          if (true) {
              switch (index) {
                  case 278:
                      if (toNull) {
                          rate = ((Float) gson.getAdapter(Float.class).read(reader)).floatValue();
                      } else {
                          // The null is consumed and rate keeps its old value: for {"rate": null}
                          // on a new object, rate stays 0.0f.
                          reader.nextNull();
                      }
                      continue;
                  case 465:
                      if (toNull) {
                          type = ((String) gson.getAdapter(String.class).read(reader));
                      } else {
                          type = null;
                          reader.nextNull();
                      }
                      continue;
                  case 333:
                      if (toNull) {
                          value = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                      } else {
                          // As with rate, a null leaves value unchanged, so a new object keeps 0.
                          reader.nextNull();
                      }
                      continue;
                  default:
                      break;
              }
          }
          // Codes other than 278, 465 and 333 have their value skipped so the next name is read
          // correctly.
          reader.skipValue();
      }
      reader.endObject();
  }
}
