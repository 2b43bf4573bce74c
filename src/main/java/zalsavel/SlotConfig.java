/*
 * Holds three EnableToggle sections (generic, invitation, signup) and converts them to and from
 * JSON with hand-written Gson streaming code. Keys are written and read as integer codes
 * translated by fieldNames, and the write and read codes differ for each field.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SlotConfig {
    @SerializedName(value = "generic")
    public EnableToggle generic;

    @SerializedName(value = "invitation")
    public EnableToggle invitation;

    @SerializedName(value = "signup")
    public EnableToggle signup;

    /**
     * Writes generic, invitation and signup in that order. Each guard only compares the field with
     * this, so a null field still gets its key and null is passed to the resolved adapter.
     */
    public final void writeFields(Gson gson, JsonWriter writer, IntValueWriter fieldNames) throws IOException{
       writer.beginObject();
        if((Object) this != generic){
            fieldNames.writeIntValue(writer,556);
            AdapterResolver.forClass(gson, EnableToggle.class, generic).write(writer,generic);
        }
        if((Object) this != invitation){
            fieldNames.writeIntValue(writer,267);
            AdapterResolver.forClass(gson, EnableToggle.class, invitation).write(writer,invitation);
        }
        if((Object) this != signup){
            fieldNames.writeIntValue(writer,659);
            AdapterResolver.forClass(gson, EnableToggle.class, signup).write(writer,signup);
        }

        writer.endObject();
    }
    /**
     * Accepts the properties in any order. Only matched codes assign a field, so a key absent from
     * the input leaves that field as it was.
     */
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader fieldNames) throws IOException{
        reader.beginObject();
        while(reader.hasNext()){
            int i = fieldNames.readNameCode(reader);
            // False marks a JSON null. Matched fields are then set to null, and nextNull consumes
            // the token so the reader advances.
            boolean j = reader.peek()!=JsonToken.NULL;
            if(true){
                switch (i){
                    case 0xc5: {
                        if(j)
                            generic = (EnableToggle) gson.getAdapter(EnableToggle.class).read(reader);
                         else{
                            generic = null;
                            reader.nextNull();
                        }
                        // break leaves only the switch, and the continue below then moves on to
                        // the next property.
                        break;
                    }
                    case 0x99: {
                        if(j)
                            invitation = (EnableToggle) gson.getAdapter(EnableToggle.class).read(reader);
                         else{
                            invitation = null;
                            reader.nextNull();
                        }
                        break;
                    }
                    case 0x6e: {
                        if(j)
                            signup = (EnableToggle) gson.getAdapter(EnableToggle.class).read(reader);
                         else{
                            signup = null;
                            reader.nextNull();
                        }
                        break;
                    }
                    default:
                        // Any code other than 0xc5, 0x99 or 0x6e has its value discarded, so
                        // unknown keys are ignored rather than rejected.
                        reader.skipValue();
                }
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();
    }
}
