/*
 * Gson type adapter for MangaFieldName that exchanges each constant for a numeric code instead of
 * its string. write maps a constant to a code and emits it through the key writer. read gets a
 * code from the key reader and maps it back to a constant. Each direction uses its own table of
 * codes.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MangaFieldNameTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader keyReader;
    private IntValueWriter keyWriter;

    public MangaFieldNameTypeAdapter(Gson gson, FieldIndexReader keyReader, IntValueWriter keyWriter) {
        this.gson = gson;
        this.keyReader = keyReader;
        this.keyWriter = keyWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // Holds the code to emit. For example, READ_DATE becomes 224 and NAME becomes 384; a value
        // that matches no branch becomes -1.
        int valueIndex;
        if (value == null) {
            out.nullValue();
        } else {
            // Enum constants are written as numeric indices through the key writer
            IntValueWriter intValueWriter = this.keyWriter;
            if (value == MangaFieldName.READ_DATE) {
                valueIndex = 224;
            } else if (value == MangaFieldName.LAST_UPDATED) {
                valueIndex = 201;
            } else if (value == MangaFieldName.LAST_MODIFIED) {
                valueIndex = 42;
            } else if (value == MangaFieldName.AUTHOR) {
                valueIndex = 594;
            } else if (value == MangaFieldName.READ_DATE_LEGACY) {
                valueIndex = 282;
            } else if (value == MangaFieldName.NAME) {
                valueIndex = 384;
            } else {
                valueIndex = -1;
            }
            intValueWriter.writeInt(out, valueIndex);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Maps the code read from the stream to a constant, for example 155 gives NAME; any
        // unlisted code returns null rather than throwing.
        switch (this.keyReader.readStringCode(reader)) {
            case 291:
                return MangaFieldName.AUTHOR;
            case 135:
                return MangaFieldName.LAST_MODIFIED;
            case 470:
                return MangaFieldName.READ_DATE_LEGACY;
            case 207:
                return MangaFieldName.LAST_UPDATED;
            case 155:
                return MangaFieldName.NAME;
            case 568:
                return MangaFieldName.READ_DATE;
            default:
                return null;
        }
    }
}
