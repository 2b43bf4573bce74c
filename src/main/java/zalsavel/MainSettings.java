/*
 * Wraps a single ViewerDisplayConfig under the main key and converts it to and from JSON with
 * hand-written Gson streaming code. The key is written and read as an integer code translated by
 * fieldNames, and the write code (495) and read code (0x1d0, that is 464) are different numbers.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MainSettings {
    @SerializedName(value = "main")
    public ViewerDisplayConfig main;

    public final void writeFields(Gson gson, JsonWriter writer, IntValueWriter fieldNames) throws IOException{
        writer.beginObject();
        // The guard passes when main is null, so the key is still emitted and null goes to the
        // resolved adapter.
        if((Object) this != main){
            fieldNames.writeIntValue(writer,495);
            AdapterResolver.forClass(gson, ViewerDisplayConfig.class, main).write(writer,main);
        }
        writer.endObject();
    }

    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader fieldNames) throws IOException{
        reader.beginObject();
        while (reader.hasNext()){
            int i = fieldNames.readNameCode(reader);
            boolean j = reader.peek()!= JsonToken.NULL;
            if(true){
                switch (i){
                    // A JSON null sets main to null, and nextNull consumes the token. Any other
                    // code is skipped, and a missing key leaves main as it was.
                    case 0x1d0: {
                        if(j)
                            main = (ViewerDisplayConfig) gson.getAdapter(ViewerDisplayConfig.class).read(reader);
                         else{
                            main = null;
                            reader.nextNull();
                        }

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
