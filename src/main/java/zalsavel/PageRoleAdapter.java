/*
 * Gson adapter storing PageRole as an integer code: write sends 12 for CREDIT, 81 for INTRO and -1
 * for any other object, and writes null as JSON null; reading uses its own separate codes.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final public class PageRoleAdapter extends TypeAdapter implements AdapterFactory {

    private Gson gson;
    private FieldIndexReader intReader;
    private IntValueWriter intWriter;

    public PageRoleAdapter(Gson gson, FieldIndexReader reader, IntValueWriter writer) {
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

        int wi;
        if(value == PageRole.CREDIT) {
            wi = 12;
        } else if(value == PageRole.INTRO) {
            wi = 81;
        } else {
            wi = -1;
        }

        intWriter.writeInt(out, wi);
    }

    /**
     * Reads an int through the injected reader; 223 gives CREDIT, 141 gives INTRO, and any other
     * code gives null, unlike PageRole.fromValue, which throws.
     */
    @Override
    final public Object read(JsonReader in) throws IOException {
        int r = intReader.readStringCode(in);
        PageRole result = null;
        switch(r) {
            case 223: {
                result = PageRole.CREDIT;
                break;
            }
            case 141: {
                result = PageRole.INTRO;
                break;
            }
        }
        return result;
    }

}
