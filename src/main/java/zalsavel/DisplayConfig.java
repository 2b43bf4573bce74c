/*
 * Converts the enable flag and the nested display layout to and from JSON with hand-written Gson
 * streaming code. Properties are identified by integer codes that fieldNames turns into key text
 * when writing and back into codes when reading. The two directions use different numbers for the
 * same field, so a code changed on one side does not carry over to the other.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DisplayConfig
{
    @SerializedName(value = "enable")
    public boolean enable;

    @SerializedName(value = "display")
    public GridLayoutConfig display;

    public final void writeFields(Gson gson, JsonWriter writer, IntValueWriter fieldNames)throws IOException
    {
        writer.beginObject();
        // Because enable is a primitive, it has no null case and its key is always written through
        // the boolean adapter.
        if(true){
            fieldNames.writeIntValue(writer,204);
            AdapterResolver.forClass(gson, Boolean.TYPE, enable).write(writer,enable);
        }
        // The guard only compares display with this, so a null display still gets its key and null
        // is handed to the resolved adapter.
        if((Object) this != display){
            fieldNames.writeIntValue(writer,62);
            AdapterResolver.forClass(gson, GridLayoutConfig.class, display).write(writer,display);
        }

        writer.endObject();
    }
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader fieldNames) throws IOException{
        reader.beginObject();
        while(reader.hasNext()){
            int i = fieldNames.readNameCode(reader);
            // False means the next token is JSON null, which must be consumed with nextNull before
            // the loop moves on.
            boolean j = reader.peek()!= JsonToken.NULL;
            if(true){
                switch (i){
                    case 0x2f: {
                        if(j)
                            display = (GridLayoutConfig) gson.getAdapter(GridLayoutConfig.class).read(reader);
                         else{
                            display = null;
                            reader.nextNull();
                        }
                        break;
                    }
                    // A null for enable is consumed but leaves the field unchanged, since a
                    // primitive boolean cannot hold null.
                    case 0xfe:{
                        if(j)
                            enable = (Boolean)gson.getAdapter(Boolean.class).read(reader);
                         else
                            reader.nextNull();
                        break;
                    }
                    default:
                        reader.skipValue();
                }
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();
    }
}
