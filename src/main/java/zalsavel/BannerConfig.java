/*
 * Holds banner placement settings and streams them to and from JSON by hand, pairing numeric field
 * ids from IntValueWriter and FieldIndexReader with Gson adapters. fromJson reads one name id at a
 * time and passes the value to readField, which reads it, clears it on null or skips it. Write ids
 * and read cases differ; enabled, for example, is written as 204 and read as 254.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class BannerConfig {

  public static final String BANNER_KEY = "rofmr_android_banner";

  @SerializedName(value = "enable") public boolean enabled;

  @SerializedName(value = "ads_blacklist_networks") public List<String> blacklistNetworks;

  @SerializedName(value = "placements") public List<AppConfig2> placements;

  @SerializedName(value = "refresh_rate") public long refreshRate;

  /**
   * Starts as getDefaultKey(), the same text as BANNER_KEY, so key is written unless a read sets
   * it to null.
   */
  private String key = getDefaultKey();


  public static String getDefaultKey() {
    return "rofmr_android_banner";
  }

  public final void toJson(Gson gson, JsonWriter out, IntValueWriter writer) throws IOException {
    out.beginObject();
    // A list field can never be this object, so this block always runs and a null placements list
    // is handed to the adapter. The same applies to blacklistNetworks.
    if (this != this.placements) {
      writer.writeIntValue(out, 72);
      // The token is passed where a Class would go, so it keeps the list's element type, which the
      // raw List field does not carry at runtime.
      PlacementListToken token = new PlacementListToken();
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, token, placements);
      typeAdapter.write(out, this.placements);
    }

    // Primitive fields have no null state, so enabled and refreshRate are always written.
    if (true) {
      writer.writeIntValue(out, 204);
      Class aClass = Boolean.TYPE;
      Boolean value = this.enabled;
      TypeAdapter typeAdapter = AdapterResolver.resolve(gson, aClass, value);
      typeAdapter.write(out, Boolean.valueOf(this.enabled));
    }

    if (true) {
      writer.writeIntValue(out, 119);
      Class aClass1 = Long.TYPE;
      Long value = (long) this.refreshRate;
      TypeAdapter typeAdapter1 = AdapterResolver.resolve(gson, aClass1, value);
      typeAdapter1.write(out, Long.valueOf(this.refreshRate));
    }

    if (this != this.blacklistNetworks) {
      writer.writeIntValue(out, 418);
      StringListTypeToken token = new StringListTypeToken();
      TypeAdapter typeAdapter2 = AdapterResolver.resolve(gson, token, blacklistNetworks);
      typeAdapter2.write(out, this.blacklistNetworks);
    }

    if (this.key != null) {
      writer.writeIntValue(out, 384);
      Class aClass2 = String.class;
      String value = (String) this.key;
      TypeAdapter typeAdapter3 = AdapterResolver.resolve(gson, aClass2, value);
      typeAdapter3.write(out, this.key);
    }
    out.endObject();
  }

  /**
   * Handles exactly one member value per call. The loop body runs once, returning after a matched
   * case and otherwise falling through to skipValue.
   */
  private void readField(Gson gson, JsonReader in, int id) throws IOException {
    while (true) {
      boolean notNull = in.peek() != JsonToken.NULL;
      if (false) {
        break;
      }
      switch (id) {
        case 155:

          if (notNull) {
            this.key = ((String) gson.getAdapter(String.class).read(in));
          } else {
            this.key = null;
            in.nextNull();
          }
          return;
        // Id 168 is treated like an unknown id: it leaves the switch and its value is skipped.
        case 168:
          break;
        case 254:

          if (notNull) {
            this.enabled = ((Boolean) gson.getAdapter(Boolean.class).read(in));
          } else {
            // A null leaves enabled unchanged, because a boolean cannot be cleared.
            in.nextNull();
          }
          return;
        case 286:

          if (notNull) {
            this.blacklistNetworks = ((List) gson.getAdapter(new StringListTypeToken()).read(in));
          } else {
            this.blacklistNetworks = null;
            in.nextNull();
          }
          return;
        case 476:

          if (notNull) {
            this.refreshRate = ((Long) gson.getAdapter(Long.class).read(in));
          } else {
            in.nextNull();
          }
          return;
        case 612:

          if (notNull) {
            this.placements = ((List) gson.getAdapter(new PlacementListToken()).read(in));
          } else {
            this.placements = null;
            in.nextNull();
          }
          return;
        default:
          break;
      }
      break;
    }
    // Reached only for id 168 and for unknown ids; skipping keeps the reader on the next member
    // name.
    in.skipValue();
  }

  /**
   * Each pass reads one name as an id and lets readField consume exactly one value, so endObject
   * finds the object fully read.
   */
  public final void fromJson(Gson gson, JsonReader in, FieldIndexReader reader) throws IOException {
    in.beginObject();

    while (in.hasNext()) {
      int id = reader.readNameCode(in);
      this.readField(gson, in, id);
    }

    in.endObject();
  }
}
