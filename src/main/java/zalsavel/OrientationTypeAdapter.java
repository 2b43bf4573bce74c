/*
 * Gson type adapter that stores the Orientation enum as an integer code. write sends one fixed
 * code per known constant through IntValueWriter. read maps the code obtained from
 * FieldIndexReader back to a constant.
 */
package zalsavel;

import com.fyber.inneractive.sdk.config.enums.Orientation;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class OrientationTypeAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldIndexReader orientationAdapter;
    private IntValueWriter writerAdapter;

    public OrientationTypeAdapter(Gson gson, FieldIndexReader orientationAdapter, IntValueWriter writerAdapter) {
        this.gson = gson;
        this.orientationAdapter = orientationAdapter;
        this.writerAdapter = writerAdapter;
    }

    public final void write(JsonWriter jsonWriter, Object o) throws IOException {
        // Null is written as JSON null, not as a code.
        if (o == null) {
            jsonWriter.nullValue();
        } else {
            int i;
            if (o == Orientation.LANDSCAPE) {
                i = 299;
            } else if (o == Orientation.PORTRAIT) {
                i = 192;
            } else {
                // Any constant other than LANDSCAPE, PORTRAIT and USER is written as -1.
                i = o == Orientation.USER ? 124 : -1;
            }

            this.writerAdapter.writeInt(jsonWriter, i);
        }
    }

    public final Object read(JsonReader jsonReader) throws IOException {
        Orientation orientation;
        // Only three codes are recognised, and any other code yields null rather than an
        // exception.
        switch(this.orientationAdapter.readStringCode(jsonReader)) {
            case 18:
                orientation = Orientation.USER;
                break;
            case 22:
                orientation = Orientation.LANDSCAPE;
                break;
            case 157:
                orientation = Orientation.PORTRAIT;
                break;
            default:
                orientation = null;
        }

        return orientation;
    }
}
