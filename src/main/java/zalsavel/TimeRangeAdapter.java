/*
 * Gson adapter storing TimeRange as an integer code through an injected writer and reader instead
 * of its serialized name; null is written as JSON null.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final public class TimeRangeAdapter extends TypeAdapter implements AdapterFactory {

    private Gson gson;
    private FieldIndexReader intReader;
    private IntValueWriter intWriter;

    public TimeRangeAdapter(Gson gson, FieldIndexReader reader, IntValueWriter writer) {
        this.gson = gson;
        this.intReader = reader;
        this.intWriter = writer;
    }

    @Override
    final public void write(JsonWriter out, Object value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }

        // Example: MONTH writes 156, WEEK 69 and DAY 505; since every constant is covered, -1
        // appears only for an object that is not a TimeRange.
        int wi;
        if(value == TimeRange.MONTH) {
            wi = 156;
        } else if(value == TimeRange.WEEK) {
            wi = 69;
        } else if(value == TimeRange.DAY) {
            wi = 505;
        } else {
            wi = -1;
        }

        intWriter.writeInt(out, wi);
    }

    /**
     * Reading uses its own codes, 272 for MONTH, 485 for WEEK and 447 for DAY; any other code
     * returns null rather than failing.
     */
    @Override
    final public Object read(JsonReader in) throws IOException {
        int r = intReader.readStringCode(in);
        TimeRange result = null;
        switch(r) {
            case 272: {
                result = TimeRange.MONTH;
                break;
            }
            case 485: {
                result = TimeRange.WEEK;
                break;
            }
            case 447: {
                result = TimeRange.DAY;
                break;
            }
        }
        return result;
    }

}
