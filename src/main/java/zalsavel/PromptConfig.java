/*
 * Holds prompt settings, an optional enable flag, a count of viewer opens and an action string,
 * and converts them to and from JSON through IntValueWriter and FieldIndexReader codes. write
 * emits all three entries, enable and actionWhenUserPressNo even when null, and read assigns only
 * the fields whose keys appear.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PromptConfig {
    /**
     * Boxed, so it can be null: null on a fresh instance and again after a JSON null in read.
     */
    @SerializedName(value = "enable")
    public Boolean enable;

    /**
     * Primitive: starts at 0 and read leaves it unchanged on a JSON null.
     */
    @SerializedName(value = "no_of_viewer_opens_until_prompt")
    public int viewerOpensBeforePrompt;

    @SerializedName(value = "action_when_user_press_no")
    public String actionWhenUserPressNo;

    public PromptConfig() {
    }

    /**
     * Writes enable, viewerOpensBeforePrompt, then actionWhenUserPressNo; the two reference-typed
     * guards compare this object with a Boolean and a String, so they never skip anything.
     */
    public final void write(Gson paramGson, JsonWriter paramJsonWriter, IntValueWriter paramFieldNameWriter)
            throws IOException {
        paramJsonWriter.beginObject();
        if ((Object) this != this.enable) {
            paramFieldNameWriter.writeIntValue(paramJsonWriter, 204);
            AdapterResolver.resolve(paramGson, Boolean.class, this.enable).write(paramJsonWriter, this.enable);
        }
        // The int has no null state, so its entry is written unconditionally, e.g. 0 for a fresh
        // instance.
        paramFieldNameWriter.writeIntValue(paramJsonWriter, 648);
        AdapterResolver.resolve(paramGson, Integer.TYPE, Integer.valueOf(this.viewerOpensBeforePrompt)).write(
                paramJsonWriter, Integer.valueOf(this.viewerOpensBeforePrompt));
        if ((Object) this != this.actionWhenUserPressNo) {
            paramFieldNameWriter.writeIntValue(paramJsonWriter, 525);
            AdapterResolver.resolve(paramGson, String.class, this.actionWhenUserPressNo)
                    .write(paramJsonWriter, this.actionWhenUserPressNo);
        }
        paramJsonWriter.endObject();
    }

    public final void read(Gson paramGson, JsonReader paramJsonReader, FieldIndexReader paramFieldNameReader)
            throws IOException {
        paramJsonReader.beginObject();
        while (paramJsonReader.hasNext()) {
            int i = paramFieldNameReader.readNameCode(paramJsonReader);
            boolean bool = paramJsonReader.peek() != JsonToken.NULL;
            // Codes pick the field: 254 enable, 635 actionWhenUserPressNo, 541 the open count; any
            // other key's value is skipped.
            switch (i) {
                case 254:
                    if (bool) {
                        this.enable = (Boolean) paramGson.getAdapter(Boolean.class).read(paramJsonReader);
                    } else {
                        this.enable = null;
                        paramJsonReader.nextNull();
                    }
                    break;
                case 635:
                    if (bool) {
                        this.actionWhenUserPressNo = (String) paramGson.getAdapter(String.class).read(paramJsonReader);
                    } else {
                        this.actionWhenUserPressNo = null;
                        paramJsonReader.nextNull();
                    }
                    break;
                case 541:
                    if (bool) {
                        this.viewerOpensBeforePrompt = ((Integer) paramGson.getAdapter(Integer.class)
                                .read(paramJsonReader));
                    } else {
                        // Consumes the null so the next key can be read, leaving the count as it
                        // was.
                        paramJsonReader.nextNull();
                    }
                    break;
                default:
                    paramJsonReader.skipValue();
                    break;
            }
        }
        paramJsonReader.endObject();
    }
}
