/*
 * Wraps a list of Keyword entries in a one-member JSON object, writing it under id 445 and reading
 * it from case 79. KeywordGroupListToken supplies the list's element type.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class KeywordGroup {

  public List<Keyword> keywords;

  public KeywordGroup() {
  }

  public KeywordGroup(List<Keyword> keywords) {
    this.keywords = keywords;
  }

  public final void toJson(Gson gson, JsonWriter out, IntValueWriter writer) throws IOException {
    out.beginObject();
    // A List can never equal this object, so the list is always written, a null list included,
    // through the adapter that AdapterResolver returns.
    if (this != this.keywords) {
      writer.writeIntValue(out, 445);
      KeywordGroupListToken token = new KeywordGroupListToken();
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, token, keywords);
      typeAdapter.write(out, this.keywords);
    }
    out.endObject();
  }

  public final void fromJson(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
    in.beginObject();

    while (in.hasNext()) {
      int id = reader.readNameCode(in);
      boolean peek = in.peek() != JsonToken.NULL;

      if (false) {
        in.skipValue();
        continue;
      }

      switch (id) {
        case 79:

          if (peek) {
            // The TypeToken subclass keeps Keyword as the element type, so Gson builds each
            // element as a Keyword instead of a generic map.
            this.keywords = ((List) gson.getAdapter(new KeywordGroupListToken()).read(in));
          } else {
            this.keywords = null;
            in.nextNull();
          }
          break;
        default:
          in.skipValue();
          break;
      }
    }

    in.endObject();
  }
}
