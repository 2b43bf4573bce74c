/*
 * Reads the remaining name/value pairs of one JSON object from a JsonReader already positioned
 * inside it, and returns them as a ParsedItem. Each known key is parsed into a typed value or
 * property wrapper through PropertyParser, passing the shared image along, and unknown keys are
 * skipped. The "d" key holds an array of small objects whose "n" name decides whether the "v"
 * value becomes the offset or is appended to the points list. The method neither begins nor ends
 * the outer object, so the caller must do both around this call.
 */
package zalsavel;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class ItemJsonParser {
    private ItemJsonParser() {
    }

    static ParsedItem parse(JsonReader reader, CachedBitmap image) throws IOException {
        // Holds the "v" values of "d" entries named "d" or "g", in array order; it is passed into
        // ParsedItem even when empty.
        final List<FloatProperty> points = new ArrayList<>();
        String t = null;
        FloatProperty w = null;
        ColorProperty c = null;
        OpacityProperty o = null;
        ParsedItem.Kind lc = null;
        ParsedItem.Join lj = null;
        FloatProperty offset = null;
        // Absent keys leave their variables null, except ml, which stays 0 when the object has no
        // "ml" key.
        float ml = 0;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    t = reader.nextString();
                    break;
                case "c":
                    c = new ColorProperty(PropertyParser.parse(reader, image, ColorConverter.INSTANCE));
                    break;
                case "w":
                    w = PropertyParser.parseFloat(reader, image);
                    break;
                case "o":
                    o = new OpacityProperty(PropertyParser.parse(reader, image, FloatConverter.INSTANCE));
                    break;
                case "lc":
                    // The JSON number is 1-based, so 1 selects the first Kind constant and 2
                    // selects values()[1]; a 0 or a number above the constant count throws
                    // ArrayIndexOutOfBoundsException.
                    lc = ParsedItem.Kind.values()[reader.nextInt() - 1];
                    break;
                case "lj":
                    // Same 1-based mapping as "lc", applied to the Join constants.
                    lj = ParsedItem.Join.values()[reader.nextInt() - 1];
                    break;
                case "ml":
                    ml = (float) reader.nextDouble();
                    break;
                case "d":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        String name = null;
                        FloatProperty value = null;

                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.nextName()) {
                                // Keys inside an entry may come in any order, so name and value
                                // are collected first and only acted on after the object closes.
                                case "n":
                                    name = reader.nextString();
                                    break;
                                case "v":
                                    value = PropertyParser.parseFloat(reader, image);
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        reader.endObject();

                        // An entry named "o" replaces any earlier offset, so the last one wins;
                        // names other than "o", "d" and "g" drop the entry.
                        switch (name) {
                            case "o":
                                offset = value;
                                break;
                            case "d":
                            case "g":
                                points.add(value);
                                break;
                        }
                    }
                    reader.endArray();
                    // A single value is repeated so the list always holds a pair.
                    if (points.size() == 1) points.add(points.get(0));
                    break;
                default:
                    reader.skipValue();
            }
        }

        // Keys may repeat; each repeated key except "d" overwrites its earlier value, while each
        // "d" array adds to the same points list.
        return new ParsedItem(t, offset, points, c, o, w, lc, lj, ml);
    }
}
