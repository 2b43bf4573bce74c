/*
 * Holds the colours and url of an article image, with hand-written Gson streaming code. write
 * emits the three string fields under int codes passed to an IntValueWriter. read maps codes from
 * a FieldIndexReader back onto fields. The two methods are called by ArticleStyleAdapter, which
 * passes in its Gson and strategy objects.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

public class ArticleStyle implements Serializable {
  @SerializedName(value = "textColor")
  public String textColor;
  @SerializedName(value = "textBackgroundColor")
  public String textBackgroundColor;
  @SerializedName(value = "url")
  public String url;

  public final void write(Gson gson, JsonWriter writer,
      IntValueWriter writeIntValue) throws IOException {
    writer.beginObject();
    // this is an ArticleStyle and can never be the same object as a String, so all three fields
    // are always written, null ones included, in the order url, textColor, textBackgroundColor.
    if ((Object) this != url) {
      writeIntValue.writeIntValue(writer, 545);
      AdapterResolver.resolve(gson, String.class, url).write(writer, url);
    }
    if ((Object) this != textColor) {
      writeIntValue.writeIntValue(writer, 512);
      AdapterResolver.resolve(gson, String.class, textColor).write(writer, textColor);
    }
    if ((Object) this != textBackgroundColor) {
      writeIntValue.writeIntValue(writer, 419);
      AdapterResolver.resolve(gson, String.class, textBackgroundColor)
          .write(writer, textBackgroundColor);
    }
    writer.endObject();
  }

  public final void read(Gson gson, JsonReader reader,
      FieldIndexReader strategy) throws IOException {
    reader.beginObject();
    while (reader.hasNext()) {
      // The strategy consumes the property name and turns it into an int code; only 39, 20 and 323
      // are recognised here.
      int index = strategy.readNameCode(reader);
      // Peeking before reading lets a JSON null clear the field and be consumed with nextNull
      // instead of going through the String adapter.
      boolean notNull = reader.peek() != JsonToken.NULL;
      if (true) {
        switch(index) {
          case 39:
            if (notNull) {
              url = gson.getAdapter(String.class).read(reader);
            } else {
              url = null;
              reader.nextNull();
            }
            // continue skips the skipValue below; without it, the value after this one would be
            // discarded and the reader would lose its place.
            continue;
          case 20:
            if (notNull) {
              textColor = gson.getAdapter(String.class).read(reader);
            } else {
              textColor = null;
              reader.nextNull();
            }
            continue;
          case 323:
            if (notNull) {
              textBackgroundColor = gson.getAdapter(String.class).read(reader);
            } else {
              textBackgroundColor = null;
              reader.nextNull();
            }
            continue;
        }
      }
      // Any unrecognised code has its value skipped, so the reader stays aligned on the next name.
      reader.skipValue();
    }
    reader.endObject();
  }
}
