/*
 * Declares two ways of writing an int through a Gson JsonWriter, each allowed to throw
 * IOException.
 */
package zalsavel;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public interface IntValueWriter {
    void writeInt(JsonWriter paramJsonWriter, int paramInt) throws IOException;

    void writeIntValue(JsonWriter paramJsonWriter, int paramInt) throws IOException;
}
