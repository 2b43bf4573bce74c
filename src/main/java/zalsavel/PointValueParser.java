/*
 * Converts the next JSON value into a PointF scaled by the given factor, through one shared
 * singleton instance.
 */
package zalsavel;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public final class PointValueParser implements ValueParser {
    public static final PointValueParser INSTANCE = new PointValueParser();

    private PointValueParser() {
    }

    @Override
    public final Object parse(JsonReader reader, float scale) throws IOException {
        PointF pointValue;

        JsonToken token = reader.peek();

        if (token == JsonToken.BEGIN_ARRAY) {
            pointValue = PointJsonReader.parsePoint(reader, scale);
        } else if (token == JsonToken.BEGIN_OBJECT) {
            pointValue = PointJsonReader.parsePoint(reader, scale);
        } else {
            // A bare number means the reader is already inside a container: two numbers become x
            // and y, each multiplied by scale, and any values left in that container are skipped
            // without consuming its end. Example: inside [3, 4, 0] with scale 2 this yields (6, 8)
            // and skips 0.
            if (token == JsonToken.NUMBER) {
                pointValue = new PointF(
                        (float) reader.nextDouble() * scale,
                        (float) reader.nextDouble() * scale);
                while (reader.hasNext()) {
                    reader.skipValue();
                }
            } else {
                // Strings, booleans, nulls and end tokens all land here.
                throw new IllegalArgumentException("Cannot convert json to point. "
                        + "Next token is " + token);
            }
        }
        return pointValue;
    }
}
