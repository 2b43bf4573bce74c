/*
 * Contract for the download notification, which covers per-manga updates and removal, queue
 * counts, foreground mode and building the Notification. MangaSummary is the small record the
 * notifier works with. It serializes itself through Gson's streaming API, but field names travel
 * as integer codes that are written by an IntValueWriter and read back by a FieldIndexReader.
 */
package zalsavel;

import android.app.Notification;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;

public interface DownloadNotifier {
    void update(MangaSummary download);

    void updateAll(Collection<MangaSummary> downloads);

    void remove(int mangaId);

    void cancel(int mangaId);

    void clearAll();

    void updateProgress(int numQueuedDownloads, int numDownloadsInProgress);

    void setForeground(boolean shouldForeground);

    boolean isEnabled();

    Notification buildNotification();

    boolean isShowing();

    /**
     * Pairs a manga id with its display name. The no-arg constructor exists so fromJson can fill a
     * blank instance.
     */
    class MangaSummary {
        @SerializedName(value = "manga_id")
        public int mangaId;
        @SerializedName(value = "manga_name")
        public String mangaName;

        public MangaSummary(int mangaId, String mangaName) {
            this.mangaId = mangaId;
            this.mangaName = mangaName;
        }

        /**
         * mangaId is a primitive, so it is always written. mangaName is written only when
         * non-null, so a null name is left out of the object rather than written as JSON null.
         */
        public final void toJson(Gson gson, JsonWriter writer, IntValueWriter nameWriter) throws IOException {
            writer.beginObject();
            if (true) {
                nameWriter.writeIntValue(writer, 87);
                Class<Integer> type = int.class;
                Integer value = mangaId;
                // The adapter is looked up from both the declared type and the runtime value, then
                // writes the boxed id.
                AdapterResolver.getAdapter(gson, type, value).write(writer, value);
            }
            if (mangaName != null) {
                nameWriter.writeIntValue(writer, 658);
                Class<String> type = String.class;
                String value = mangaName;
                AdapterResolver.getAdapter(gson, type, value).write(writer, value);
            }
            writer.endObject();
        }

        /**
         * Reads name/value pairs until the object ends, mapping each name to a code. Codes outside
         * the switch fall through to skipValue, so unknown fields are ignored. A JSON null for the
         * id consumes the token and keeps the current value, which is 0 after the no-arg
         * constructor. A null for the name sets mangaName to null.
         */
        public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
            reader.beginObject();
            while (reader.hasNext()) {
                int index = indexReader.readNameCode(reader);
                boolean hasValue = reader.peek() != JsonToken.NULL;
                if (true) {
                    switch (index) {
                        case 537:
                            if (hasValue) {
                                mangaId = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                                continue;
                            }
                            reader.nextNull();
                            continue;
                        case 595:
                            if (hasValue) {
                                mangaName = (String) gson.getAdapter(String.class).read(reader);
                                continue;
                            }
                            mangaName = null;
                            reader.nextNull();
                            continue;
                        default:
                            break;
                    }
                }
                // Reached only by the default branch, since each matched case consumes its value
                // and continues.
                reader.skipValue();
            }
            reader.endObject();
        }

        /**
         * Blank instance for fromJson to fill.
         */
        public MangaSummary() {}
    }
}
