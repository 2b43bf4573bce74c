/*
 * Describes one keyword entry as five optional strings and streams it to and from a JSON object by
 * hand. toJson emits an id from IntValueWriter followed by the string for each non-null field, in
 * the order keywordId, keyword, network, position, placementId. fromJson maps names to ids through
 * FieldIndexReader and fills the matching fields. Write ids and read cases are separate numbers;
 * placementId, for example, is written as 20 and read as 316.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class Keyword {

  @SerializedName(value = "placement_id") public String placementId;

  @SerializedName(value = "keyword_id") public String keywordId;

  @SerializedName(value = "keyword") private String keyword;

  @SerializedName(value = "network") public String network;

  @SerializedName(value = "position") public String position;

  public final void toJson(Gson gson, JsonWriter out, IntValueWriter writer) throws IOException {
    out.beginObject();
    // Null fields are left out entirely, so a Keyword with every field null writes as an empty
    // object.
    if (this.keywordId != null) {
      writer.writeIntValue(out, 434);
      Class aClass = String.class;
      String value = (String) this.keywordId;
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, aClass, value);
      typeAdapter.write(out, this.keywordId);
    }

    if (this.keyword != null) {
      writer.writeIntValue(out, 247);
      Class aClass1 = String.class;
      String value = (String) this.keyword;
      TypeAdapter typeAdapter1 = AdapterResolver.resolve(gson, aClass1, value);
      typeAdapter1.write(out, this.keyword);
    }

    if (this.network != null) {
      writer.writeIntValue(out, 474);
      Class aClass2 = String.class;
      String value = (String) this.network;
      TypeAdapter typeAdapter2 = AdapterResolver.resolve(gson, aClass2, value);
      typeAdapter2.write(out, this.network);
    }

    if (this.position != null) {
      writer.writeIntValue(out, 149);
      Class aClass3 = String.class;
      String value = (String) this.position;
      TypeAdapter typeAdapter3 = AdapterResolver.resolve(gson, aClass3, value);
      typeAdapter3.write(out, this.position);
    }

    // placementId is written last although it is declared first; these blocks fix the output
    // order, not the declaration.
    if (this.placementId != null) {
      writer.writeIntValue(out, 20);
      Class aClass4 = String.class;
      String value = (String) this.placementId;
      TypeAdapter typeAdapter4 = AdapterResolver.resolve(gson, aClass4, value);
      typeAdapter4.write(out, this.placementId);
    }
    out.endObject();
  }

  /**
   * Fills this instance in place, so fields whose ids are absent keep whatever they held before.
   */
  public final void fromJson(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
    in.beginObject();

    while (in.hasNext()) {
      int id = reader.readNameCode(in);
      // peek holds whether the next token is non-null, and each case checks it before reading.
      boolean peek = in.peek() != JsonToken.NULL;

      if (false) {
        in.skipValue();
        continue;
      }

      switch (id) {
        case 316:

          if (peek) {
            this.placementId = ((String) gson.getAdapter(String.class).read(in));
          } else {
            // An explicit null clears the field, and nextNull consumes the token so the next
            // readNameCode sees a name.
            this.placementId = null;
            in.nextNull();
          }
          break;
        case 371:

          if (peek) {
            this.position = ((String) gson.getAdapter(String.class).read(in));
          } else {
            this.position = null;
            in.nextNull();
          }
          break;
        case 498:

          if (peek) {
            this.keyword = ((String) gson.getAdapter(String.class).read(in));
          } else {
            this.keyword = null;
            in.nextNull();
          }
          break;
        case 514:

          if (peek) {
            this.network = ((String) gson.getAdapter(String.class).read(in));
          } else {
            this.network = null;
            in.nextNull();
          }
          break;
        case 648:

          if (peek) {
            this.keywordId = ((String) gson.getAdapter(String.class).read(in));
          } else {
            this.keywordId = null;
            in.nextNull();
          }
          break;
        default:
          // Unmatched ids have their value skipped, so the loop stays on member boundaries.
          in.skipValue();
          break;
      }
    }

    in.endObject();
  }
}
