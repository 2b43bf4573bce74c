/*
 * A request payload built on ContentBase. RequestBuilder maps the method, id, name, two fixed
 * headers and optional params onto ContentBase fields, with the summary fixed to "user" and the
 * author set to the device language. getContentType lazily derives a key from author plus summary.
 * write and read handle that key with Gson under numeric field ids and hand every other field to
 * the inherited writeFields and readField.
 */
package zalsavel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PushRequest extends ContentBase {
  static final String USER_TYPE = "user";

  private String key;

  @Override
  public final String getContentType() {
    if (TextUtils.isEmpty(key)) {
      // An empty or null key is derived and kept: author "en" with summary "user" gives "enuser";
      // a key set by read is returned as is.
      key = getAuthor() + getSummary();
    }
    return key;
  }

  public final void write(Gson gson, JsonWriter out, IntValueWriter fieldIdWriter) throws IOException {
    out.beginObject();
    // key is left out only when it is this object itself; writeFields runs either way.
    if ((Object) this != key) {
      fieldIdWriter.writeIntValue(out, 8);
      AdapterResolver.resolve(gson, String.class, key).write(out, key);
    }
    writeFields(gson, out, fieldIdWriter);
    out.endObject();
  }

  public final void read(Gson gson, JsonReader in, FieldIndexReader fieldIdReader) throws IOException {
    in.beginObject();
    fields:
    while (in.hasNext()) {
      // Id 314 reads the key, or nulls it on a JSON null, and continue fields moves on to the next
      // name. Any other id, 332 included, goes to readField. The inner loop runs once.
      int currId = fieldIdReader.readNameCode(in);
      while (true) {
        boolean isFill = in.peek() != JsonToken.NULL;
        if (true) {
          switch (currId) {
            case 314:
              if (isFill) {
                key = gson.getAdapter(String.class).read(in);
              } else {
                key = null;
                in.nextNull();
              }
              continue fields;
            case 332:
              break;
            default:
              break;
          }
        }
        readField(gson, in, currId);
        break;
      }
    }
    in.endObject();

  }

  public static final class RequestBuilder {

    List<Param<String>> headers;
    List<Param> params;

    public HttpMethod type;
    public String id;
    public String name;
    String language;

    public RequestBuilder() {
      headers = new ArrayList<>();
      language = DeviceInfo.getLanguage();
      headers.add(new Param<>("Authorization", FirebaseAccount.getInstance().getDeviceId()));
      headers.add(new Param<>("Content-Type", "application/json; charset=UTF-8"));
    }

    public final <T> RequestBuilder addParam(String key, T value) {
      // params stays null until the first addParam, so build passes null attributes when none were
      // added.
      if (params == null) {
        params = new ArrayList<>();
      }
      params.add(new Param<>(key, value));
      return this;
    }

    public final PushRequest build() {
      PushRequest payload = new PushRequest();
      payload.setInfo(type);
      payload.setTitle(id);
      payload.setUrl(name);
      payload.setTags(headers);
      payload.setAttributes(params);
      payload.setSummary(USER_TYPE);
      payload.setAuthor(language);
      return payload;
    }
  }
}
