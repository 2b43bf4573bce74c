/*
 * Holds a network string and a nested ThemeConfig and moves them to and from JSON. clone and
 * deepCopy copy an instance by writing it to JSON text with the shared Gson from
 * AppComponentHolder2, then parsing that text into a new AppConfig2. write and read stream both
 * fields by hand, with integer codes passed to IntValueWriter and returned by FieldIndexReader.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class AppConfig2 implements Cloneable {
    @SerializedName(value = "network")
    public String network;


    @SerializedName(value = "id")
    public ThemeConfig theme;


    /**
     * Builds the copy through a Gson round trip rather than Object.clone, so the result holds only
     * what that Gson writes out.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Gson gson = AppComponentHolder2.instance.appInjector.gson();
        String json = gson.toJson(this);
        return gson.fromJson(json, AppConfig2.class);
    }

    /**
     * Static form of the same JSON round trip as clone, taking the source instance as an argument.
     */
    public static AppConfig2 deepCopy(AppConfig2 config) {
        Gson gson = AppComponentHolder2.instance.appInjector.gson();
        String json = gson.toJson(config);
        return gson.fromJson(json, AppConfig2.class);
    }


    public final void write(Gson writer1, JsonWriter writer, IntValueWriter intValueWriter) {
        try {
            writer.beginObject();
            // A null field still passes this identity check and is handed to the resolved adapter
            // rather than dropped.
            if ((Object) this != network) {
                intValueWriter.writeIntValue(writer, 474);
                AdapterResolver.resolve(writer1, String.class, network).write(writer, network);
            }
            if ((Object) this != theme) {
                intValueWriter.writeIntValue(writer, 118);
                AdapterResolver.resolve(writer1, ThemeConfig.class, theme).write(writer, theme);
            }
            writer.endObject();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final void read(Gson writer1, JsonReader reader, FieldIndexReader fieldIndexReader) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                int fieldIndex = fieldIndexReader.readNameCode(reader);
                // Checked before the switch so that a JSON null sets the field to null and is
                // consumed by nextNull without calling an adapter.
                boolean notNull = reader.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                    case 514:
                        if (true) {
                            if (notNull) {
                                network = writer1.getAdapter(String.class).read(reader);
                                break;
                            } else {
                                network = null;
                                reader.nextNull();
                                break;
                            }
                        }
                    case 508:
                        if (true) {
                            if (notNull) {
                                theme = writer1.getAdapter(ThemeConfig.class).read(reader);
                                break;
                            } else {
                                theme = null;
                                reader.nextNull();
                                break;
                            }
                        }
                    // Codes without a case have their whole value skipped, nested objects
                    // included, so unknown keys are ignored and the reader stays at the next key.
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The erased cast rethrows the throwable unchanged; the RuntimeException return type only
        // lets callers write throw sneakyThrow(e).
        throw(T) t;
    }
}
