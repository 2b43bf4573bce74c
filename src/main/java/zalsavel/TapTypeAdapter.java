/*
 * Gson adapter for Tap enum values that passes the actual JSON tokens to an IntValueWriter and a
 * FieldIndexReader. write maps each of three Tap constants to a fixed integer, and read maps three
 * integer codes back to constants.
 */
package zalsavel;

import com.fyber.inneractive.sdk.config.enums.Tap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TapTypeAdapter extends TypeAdapter implements AdapterFactory {

    private Gson gson;
    private FieldIndexReader reader;
    private IntValueWriter writer;

    public TapTypeAdapter(Gson gson, FieldIndexReader reader, IntValueWriter writer) {
        this.gson = gson;
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // A value that is none of the three constants is still written, with the code -1.
            int fieldIndex = -1;
            if (value == Tap.CTR) {
                fieldIndex = 651;
            } else if (value == Tap.FULLSCREEN) {
                fieldIndex = 607;
            } else if (value == Tap.NO_ACTION) {
                fieldIndex = 603;
            }
            writer.writeInt(out, fieldIndex);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        Tap ret = null;
        // Any code without a case leaves ret null, so unknown input reads as null rather than
        // failing.
        switch (reader.readStringCode(in)) {
        case 44:
            ret = Tap.CTR;
            break;
        case 321:
            ret = Tap.FULLSCREEN;
            break;
        case 322:
            ret = Tap.NO_ACTION;
            break;
        }

        return ret;
    }
}
