/*
 * Carries one network's options, three strings, an on/off flag and a priority, and converts them
 * to and from JSON with the same scheme as the other config classes: write emits each key through
 * IntValueWriter and each value through an adapter from AdapterResolver, and read maps incoming
 * keys to codes through FieldIndexReader. The fields are private with no accessors, so within this
 * class only read assigns them.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AdOptions {
    private String name;
    private String url;
    private String token;
    /**
     * Primitive, so it reads as false until set, and a JSON null in read leaves it as it was.
     */
    private boolean active;
    /**
     * Primitive like active: 0 until set, and unchanged by a JSON null.
     */
    private int priority;

    /**
     * Writes name, url, priority, token and active in that order; the primitives are boxed for
     * their adapters and always written, e.g. a fresh instance gives priority 0 and active false.
     */
    public final void write(Gson paramGson, JsonWriter paramJsonWriter, IntValueWriter paramFieldNameWriter)
            throws IOException {
        paramJsonWriter.beginObject();
        // The guard compares this object with a String, so it passes for any value and a null name
        // is still written.
        if ((Object) this != this.name) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 197);
                AdapterResolver.resolve(paramGson, String.class, this.name).write(paramJsonWriter, this.name);
            }
        }
        if ((Object) this != this.url) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 293);
                AdapterResolver.resolve(paramGson, String.class, this.url).write(paramJsonWriter, this.url);
            }
        }
        if (true) {
            paramFieldNameWriter.writeIntValue(paramJsonWriter, 366);
            AdapterResolver.resolve(paramGson, Integer.TYPE, Integer.valueOf(this.priority)).write(paramJsonWriter, Integer.valueOf(this.priority));
        }
        if ((Object) this != this.token) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 4);
                AdapterResolver.resolve(paramGson, String.class, this.token).write(paramJsonWriter, this.token);
            }
        }
        if (true) {
            paramFieldNameWriter.writeIntValue(paramJsonWriter, 204);
            AdapterResolver.resolve(paramGson, Boolean.TYPE, Boolean.valueOf(this.active)).write(paramJsonWriter, Boolean.valueOf(this.active));
        }
        paramJsonWriter.endObject();
    }

    /**
     * Same loop as the other readers: each key's code picks the field, unknown keys are skipped,
     * and a null for priority or active is consumed without changing the field, so a priority of 5
     * stays 5.
     */
    public final void read(Gson paramGson, JsonReader paramJsonReader, FieldIndexReader paramFieldNameReader)
            throws IOException {
        paramJsonReader.beginObject();
        while (paramJsonReader.hasNext()) {
            int i = paramFieldNameReader.readNameCode(paramJsonReader);
            boolean bool = paramJsonReader.peek() != JsonToken.NULL;
            if (false) {
                paramJsonReader.skipValue();
            } else {
                switch (i) {
                    case 48:
                        if (bool) {
                            // This branch runs only for a non-null token, so the Integer returned
                            // is unboxed into the int without a null check.
                            this.priority = ((Integer) paramGson.getAdapter(Integer.class).read(paramJsonReader));
                        } else {
                            paramJsonReader.nextNull();
                        }
                        break;
                    case 138:
                        if (bool) {
                            this.token = (String) paramGson.getAdapter(String.class).read(paramJsonReader);
                        } else {
                            this.token = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    case 254:
                        if (bool) {
                            this.active = ((Boolean) paramGson.getAdapter(Boolean.class).read(paramJsonReader));
                        } else {
                            paramJsonReader.nextNull();
                        }
                        break;
                    case 453:
                        if (bool) {
                            this.name = (String) paramGson.getAdapter(String.class).read(paramJsonReader);
                        } else {
                            this.name = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    case 611:
                        if (bool) {
                            this.url = (String) paramGson.getAdapter(String.class).read(paramJsonReader);
                        } else {
                            this.url = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    default:
                        paramJsonReader.skipValue();
                        break;
                }
            }
        }
        paramJsonReader.endObject();
    }

    public AdOptions() {
    }
}
