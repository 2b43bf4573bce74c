/*
 * Gson adapter that stores MangaSection values as integer codes rather than their names. write
 * turns null into JSON null and otherwise picks a code by identity comparison, handing it to the
 * injected int writer; read gets an int from the injected reader and switches it back to a
 * constant. The read table uses different numbers from the write table, so each must be edited on
 * its own.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final public class MangaSectionAdapter extends TypeAdapter implements AdapterFactory {

    private Gson gson;
    private FieldIndexReader intReader;
    private IntValueWriter intWriter;

    public MangaSectionAdapter(Gson gson, FieldIndexReader reader, IntValueWriter writer) {
        this.gson = gson;
        this.intReader = reader;
        this.intWriter = writer;
    }

    /**
     * All fourteen constants have a code here, so -1 is sent only for an object that is not a
     * MangaSection, which the raw TypeAdapter type lets through. Example: CHAPTERS is written as
     * 436.
     */
    @Override
    final public void write(JsonWriter out, Object value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }

        int wi;
        // Identity comparison is enough because each enum constant is a single instance.
        if(value == MangaSection.PUBLISHER) {
            wi = 642;
        } else if(value == MangaSection.RELATED_SERIES) {
            wi = 340;
        } else if(value == MangaSection.SAME_AUTHOR) {
            wi = 232;
        } else if(value == MangaSection.AUTHOR) {
            wi = 594;
        } else if(value == MangaSection.CHAPTERS) {
            wi = 436;
        } else if(value == MangaSection.ARTWORKS) {
            wi = 395;
        } else if(value == MangaSection.SOCIAL_STATS) {
            wi = 133;
        } else if(value == MangaSection.CHARACTERS) {
            wi = 121;
        } else if(value == MangaSection.SUB_GENRES) {
            wi = 383;
        } else if(value == MangaSection.OTHER_FACT) {
            wi = 563;
        } else if(value == MangaSection.SUMMARY) {
            wi = 263;
        } else if(value == MangaSection.BASIC_INFO) {
            wi = 437;
        } else if(value == MangaSection.FEATURE_COLLECTION) {
            wi = 172;
        } else if(value == MangaSection.SCANLATOR) {
            wi = 471;
        } else {
            // A constant added to MangaSection without a code here falls to -1, and without a case
            // in read it comes back as null.
            wi = -1;
        }

        intWriter.writeInt(out, wi);
    }

    /**
     * Codes outside the fourteen cases leave result null, so unknown input yields a null section
     * instead of an exception. Example: reading 142 returns CHAPTERS.
     */
    @Override
    final public Object read(JsonReader in) throws IOException {
        int r = intReader.readStringCode(in);
        MangaSection result = null;
        switch(r) {
            case 656: {
                result = MangaSection.SOCIAL_STATS;
                break;
            }
            case 142: {
                result = MangaSection.CHAPTERS;
                break;
            }
            case 373: {
                result = MangaSection.BASIC_INFO;
                break;
            }
            case 26: {
                result = MangaSection.ARTWORKS;
                break;
            }
            case 160: {
                result = MangaSection.FEATURE_COLLECTION;
                break;
            }
            case 225: {
                result = MangaSection.SUMMARY;
                break;
            }
            case 104: {
                result = MangaSection.OTHER_FACT;
                break;
            }
            case 115: {
                result = MangaSection.PUBLISHER;
                break;
            }
            case 366: {
                result = MangaSection.SCANLATOR;
                break;
            }
            case 239: {
                result = MangaSection.SUB_GENRES;
                break;
            }
            case 365: {
                result = MangaSection.SAME_AUTHOR;
                break;
            }
            case 522: {
                result = MangaSection.RELATED_SERIES;
                break;
            }
            case 536: {
                result = MangaSection.CHARACTERS;
                break;
            }
            case 291: {
                result = MangaSection.AUTHOR;
                break;
            }
        }
        return result;
    }

}
