package zalsavel;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads the next property name, or the next string value, as the fixed int code the generated
 * models switch on; -1 where the text has no code. Either call consumes the token.
 */
public interface FieldIndexReader {
    int readNameCode(JsonReader reader) throws IOException;

    int readStringCode(JsonReader reader) throws IOException;
}
