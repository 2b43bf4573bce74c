/*
 * Defines the Apollo query that fetches reading-history entries for the given seriesOIDs, together
 * with its variables, response model and parsers. The list passed to the constructor becomes the
 * single seriesOIDs variable, which the marshaller writes as a list of strings. Responses are
 * parsed by ReadingHistoryDataMapper, which reads the one list field through ListItemReader and
 * ItemReader into HistoryItem objects via HistoryItemMapper.fromReader. HistoryItemMarshaller and
 * the data marshaller write the same shape back out. Both value classes compute toString and
 * hashCode once and cache them.
 */
package zalsavel;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RecentMangaRecord implements Query {
    /**
     * Fixed identifier reported by operationId(); shared by every instance of this query.
     */
    private static final String OPERATION_ID = "ea88ba4970e55890f856a36a1892e9fc10a2f7088466633c485baeed62f17ade";

    /**
     * The selected fields and their order match HistoryItem.FIELDS, and the one required argument
     * is the list variable seriesOIDs typed [String]!.
     */
    private static final String QUERY_DOCUMENT = "query GetUserReadingHistoryBySeriesOiDs($seriesOIDs: [String]!) {\n  getUserReadingHistoryBySeriesOIDs(seriesOIDs: $seriesOIDs) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";

    /**
     * Returns the operation name declared in QUERY_DOCUMENT, spelled the same way.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetUserReadingHistoryBySeriesOiDs";
        }
    };

    /**
     * Built once in the constructor and never replaced, so variables() returns the same instance
     * on every call.
     */
    private final RecentMangaRecord.Variables variables;

    public RecentMangaRecord(List<String> seriesOIDs) {
        // Only the list itself is required, matching [String]! in the query; its elements are not
        // checked here, and an empty list is passed through unchanged.
        if (seriesOIDs == null) {
            throw new NullPointerException(String.valueOf("seriesOIDs == null"));
        }
        this.variables = new RecentMangaRecord.Variables(seriesOIDs);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Operation.Variables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper<ReadingHistoryData> responseFieldMapper() {
        return new ReadingHistoryData.ReadingHistoryDataMapper();
    }

    @Override
    public Object wrapData(Operation.Data data) {
        // Returns the parsed data unchanged; anything other than ReadingHistoryData fails the cast
        // with ClassCastException.
        return (RecentMangaRecord.ReadingHistoryData) data;
    }

    public static RecentMangaRecord.Builder builder() {
        return new RecentMangaRecord.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Holds the seriesOIDs variable in two forms: the raw list for the marshaller and a
     * single-entry map for valueMap().
     */
    public static final class Variables extends Operation.Variables {
        private final List<String> seriesOIDs;

        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(List<String> seriesOIDs) {
            this.seriesOIDs = seriesOIDs;
            // The key must equal the variable name $seriesOIDs used in QUERY_DOCUMENT.
            this.valueMap.put("seriesOIDs", seriesOIDs);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view of the map, but the list inside is the same object
            // given to the constructor, so later changes to that list show through.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the variable under the name seriesOIDs, one string per element in
                    // iteration order; the list is read when marshal runs, not when Variables is
                    // built.
                    writer.writeList("seriesOIDs", new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listWriter) throws IOException {
                            Iterator iterator = Variables.this.seriesOIDs.iterator();

                            while(iterator.hasNext()) {
                                String seriesOID = (String)iterator.next();
                                listWriter.writeString(seriesOID);
                            }
                        }
                    });
                }
            };
        }
    }

    public static final class Builder {
        public List<String> seriesOIDs;

        Builder() {
        }
    }

    /**
     * Top-level response data: the single list field getUserReadingHistoryBySeriesOIDs, held as a
     * list of HistoryItem.
     */
    public static final class ReadingHistoryData implements Operation.Data {
        static final ResponseField[] FIELDS;

        static {
            // Describes the one response field, whose seriesOIDs argument points at the query
            // variable of that name through a map with kind Variable and variableName seriesOIDs.
            ResponseField[] fields = new ResponseField[1];
            UnmodifiableMapBuilder argumentsBuilder = new UnmodifiableMapBuilder<>(1);
            UnmodifiableMapBuilder variableBuilder = new UnmodifiableMapBuilder<>(2);
            variableBuilder.put("kind", "Variable");
            variableBuilder.put("variableName", "seriesOIDs");
            Map variable = variableBuilder.build();
            argumentsBuilder.put("seriesOIDs", variable);
            // The true flag marks the field as optional, so items may be null when the response
            // carries no list.
            fields[0] = ResponseField.forList("getUserReadingHistoryBySeriesOIDs", "getUserReadingHistoryBySeriesOIDs",
                    argumentsBuilder.build(), true, Collections.emptyList());
            FIELDS = fields;
        }

        public final List<RecentMangaRecord.HistoryItem> items;
        /**
         * Lazily filled caches; toString and hashCode compute once and reuse the result, which
         * holds only while items does not change after construction.
         */
        private volatile String cachedString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        public ReadingHistoryData(List<RecentMangaRecord.HistoryItem> items) {
            this.items = items;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes items under FIELDS[0], wrapping each element in a
                    // HistoryItemMarshaller so it is written field by field.
                    writer.writeList(RecentMangaRecord.ReadingHistoryData.FIELDS[0], RecentMangaRecord.ReadingHistoryData.this.items, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(new HistoryItemMarshaller((RecentMangaRecord.HistoryItem)item));
                        }
                    });
                }
            };
        }

        public String toString() {
            if (this.cachedString == null) {
                // Uses items.toString(), which in turn uses each HistoryItem's own cached string;
                // a null list prints as null.
                this.cachedString = "Data{getUserReadingHistoryBySeriesOIDs=" + this.items + "}";
            }

            return this.cachedString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof RecentMangaRecord.ReadingHistoryData) {
                    RecentMangaRecord.ReadingHistoryData that = (RecentMangaRecord.ReadingHistoryData)o;
                    // Equality depends only on items, compared element by element through
                    // List.equals; two null lists are equal.
                    return this.items == null ? that.items == null : this.items.equals(that.items);
                } else {
                    return false;
                }
            }
        }

        /**
         * Same multiply-then-xor pattern as HistoryItem.hashCode with one field: 1 * 1000003 =
         * 1000003, xored with items.hashCode(), so a null list gives 1000003 and an empty list
         * (hash 1) gives 1000002.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.items == null ? 0 : this.items.hashCode();
                this.cachedHashCode = h;
                // Written after cachedHashCode; both are volatile, so a thread that sees the flag
                // true also sees the stored hash.
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class ReadingHistoryDataMapper implements ResponseFieldMapper {
            final RecentMangaRecord.HistoryItem.HistoryItemMapper historyItemFieldMapper = new RecentMangaRecord.HistoryItem.HistoryItemMapper();

            public ReadingHistoryDataMapper() {
            }

            @Override
            public Object map(ResponseReader reader) {
                // readList calls ListItemReader once per element of the response list; the
                // resulting list goes to the data constructor as is.
                List items = reader.readList(RecentMangaRecord.ReadingHistoryData.FIELDS[0], new ListItemReader(this));
                return new RecentMangaRecord.ReadingHistoryData(items);
            }
        }
    }

    /**
     * One reading-history entry with fourteen fields; typename, id, oid and userID are required
     * and rejected with NullPointerException when null, while the other ten may be null.
     */
    public static final class HistoryItem {
        /**
         * Order matters: fromReader and HistoryItemMarshaller address entries by index, 0 for
         * __typename through 13 for userID. The five custom-type entries (createdAt, id, lastRead,
         * readChapters, updatedAt) pair a field with a ScalarType, and the optional flag is false
         * for exactly the four fields the constructor requires.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList()), ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList()), ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.emptyList()), ResponseField.forCustomType("lastRead", "lastRead", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList()), ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList()), ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()), ResponseField.forString("oid", "oid", null, false, Collections.emptyList()), ResponseField.forCustomType("readChapters", "readChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()), ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("userID", "userID", null, false, Collections.emptyList())};
        final String typename;
        final String createdAt;
        /**
         * Declared as the custom ID scalar but stored as a String, so fromReader's cast needs the
         * ID adapter to produce a String.
         */
        final String id;
        final Double lastPageProgress;
        final Double lastProgress;
        public final String lastRead;
        public final String lastReadChapterOID;
        public final Integer lastReadPage;
        final Integer msid;
        public final String oid;
        /**
         * The AWSJSON scalar is kept as an unparsed String.
         */
        public final String readChapters;
        public final Integer showInRecent;
        public final String updatedAt;
        final String userID;
        /**
         * Lazily filled caches, valid because every field is final.
         */
        private volatile String cachedString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        public HistoryItem(String typename, String createdAt, String id, Double lastPageProgress, Double lastProgress, String lastRead, String lastReadChapterOID, Integer lastReadPage, Integer msid, String oid, String readChapters, Integer showInRecent, String updatedAt, String userID) {
            // Required fields are checked in field order, so with several nulls the message names
            // the first, for example __typename == null before id == null.
            if (typename == null) {
                throw new NullPointerException(String.valueOf("__typename == null"));
            }
            this.typename = typename;
            this.createdAt = createdAt;
            if (id == null) {
                throw new NullPointerException(String.valueOf("id == null"));
            }
            this.id = id;
            this.lastPageProgress = lastPageProgress;
            this.lastProgress = lastProgress;
            this.lastRead = lastRead;
            this.lastReadChapterOID = lastReadChapterOID;
            this.lastReadPage = lastReadPage;
            this.msid = msid;
            if (oid == null) {
                throw new NullPointerException(String.valueOf("oid == null"));
            }
            this.oid = oid;
            this.readChapters = readChapters;
            this.showInRecent = showInRecent;
            this.updatedAt = updatedAt;
            if (userID == null) {
                throw new NullPointerException(String.valueOf("userID == null"));
            }
            this.userID = userID;
        }

        public String toString() {
            if (this.cachedString == null) {
                // Built once on first call and reused; string concatenation renders null optional
                // fields as the text null.
                this.cachedString = "GetUserReadingHistoryBySeriesOID{__typename=" + this.typename + ", createdAt=" + this.createdAt + ", id=" + this.id + ", lastPageProgress=" + this.lastPageProgress + ", lastProgress=" + this.lastProgress + ", lastRead=" + this.lastRead + ", lastReadChapterOID=" + this.lastReadChapterOID + ", lastReadPage=" + this.lastReadPage + ", msid=" + this.msid + ", oid=" + this.oid + ", readChapters=" + this.readChapters + ", showInRecent=" + this.showInRecent + ", updatedAt=" + this.updatedAt + ", userID=" + this.userID + "}";
            }

            return this.cachedString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof RecentMangaRecord.HistoryItem) {
                    RecentMangaRecord.HistoryItem that = (RecentMangaRecord.HistoryItem)o;
                    // Required fields are compared with equals directly because the constructor
                    // guarantees they are non-null; each optional field matches when both are null
                    // or equal by equals. The two Double fields use Double.equals, so two NaN
                    // values count as equal while 0.0 and -0.0 differ.
                    return this.typename.equals(that.typename) && (this.createdAt == null ? that.createdAt == null : this.createdAt.equals(that.createdAt)) && this.id.equals(that.id) && (this.lastPageProgress == null ? that.lastPageProgress == null : this.lastPageProgress.equals(that.lastPageProgress)) && (this.lastProgress == null ? that.lastProgress == null : this.lastProgress.equals(that.lastProgress)) && (this.lastRead == null ? that.lastRead == null : this.lastRead.equals(that.lastRead)) && (this.lastReadChapterOID == null ? that.lastReadChapterOID == null : this.lastReadChapterOID.equals(that.lastReadChapterOID)) && (this.lastReadPage == null ? that.lastReadPage == null : this.lastReadPage.equals(that.lastReadPage)) && (this.msid == null ? that.msid == null : this.msid.equals(that.msid)) && this.oid.equals(that.oid) && (this.readChapters == null ? that.readChapters == null : this.readChapters.equals(that.readChapters)) && (this.showInRecent == null ? that.showInRecent == null : this.showInRecent.equals(that.showInRecent)) && (this.updatedAt == null ? that.updatedAt == null : this.updatedAt.equals(that.updatedAt)) && this.userID.equals(that.userID);
                } else {
                    return false;
                }
            }
        }

        /**
         * Starts at 1 and, for each of the fourteen fields in FIELDS order, multiplies by 1000003
         * then xors that field's hash (0 for a null optional field); int overflow simply wraps.
         * The first step gives 1 * 1000003 = 1000003 xor typename.hashCode(). The fields hashed
         * are the same ones equals compares, which keeps equal objects at equal hashes.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.createdAt == null ? 0 : this.createdAt.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.lastPageProgress == null ? 0 : this.lastPageProgress.hashCode();
                h *= 1000003;
                h ^= this.lastProgress == null ? 0 : this.lastProgress.hashCode();
                h *= 1000003;
                h ^= this.lastRead == null ? 0 : this.lastRead.hashCode();
                h *= 1000003;
                h ^= this.lastReadChapterOID == null ? 0 : this.lastReadChapterOID.hashCode();
                h *= 1000003;
                h ^= this.lastReadPage == null ? 0 : this.lastReadPage.hashCode();
                h *= 1000003;
                h ^= this.msid == null ? 0 : this.msid.hashCode();
                h *= 1000003;
                h ^= this.oid.hashCode();
                h *= 1000003;
                h ^= this.readChapters == null ? 0 : this.readChapters.hashCode();
                h *= 1000003;
                h ^= this.showInRecent == null ? 0 : this.showInRecent.hashCode();
                h *= 1000003;
                h ^= this.updatedAt == null ? 0 : this.updatedAt.hashCode();
                h *= 1000003;
                h ^= this.userID.hashCode();
                this.cachedHashCode = h;
                // Written after cachedHashCode; both are volatile, so a thread that sees the flag
                // true also sees the stored hash, and the two writes must keep this order.
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class HistoryItemMapper implements ResponseFieldMapper {
            public HistoryItemMapper() {
            }

            @Override
            public Object map(ResponseReader reader) {
                // Delegates to the static fromReader, which ItemReader also calls directly.
                return fromReader(reader);
            }

            /**
             * Reads every field by index in FIELDS order and casts each custom-type result to
             * String.
             */
            public static RecentMangaRecord.HistoryItem fromReader(ResponseReader reader) {
                String typename = reader.readString(RecentMangaRecord.HistoryItem.FIELDS[0]);
                String createdAt = (String)reader.readCustomType((ResponseField.CustomTypeField)RecentMangaRecord.HistoryItem.FIELDS[1]);
                String id = (String)reader.readCustomType((ResponseField.CustomTypeField)RecentMangaRecord.HistoryItem.FIELDS[2]);
                Double lastPageProgress = reader.readDouble(RecentMangaRecord.HistoryItem.FIELDS[3]);
                Double lastProgress = reader.readDouble(RecentMangaRecord.HistoryItem.FIELDS[4]);
                String lastRead = (String)reader.readCustomType((ResponseField.CustomTypeField)RecentMangaRecord.HistoryItem.FIELDS[5]);
                String lastReadChapterOID = reader.readString(RecentMangaRecord.HistoryItem.FIELDS[6]);
                Integer lastReadPage = reader.readInt(RecentMangaRecord.HistoryItem.FIELDS[7]);
                Integer msid = reader.readInt(RecentMangaRecord.HistoryItem.FIELDS[8]);
                String oid = reader.readString(RecentMangaRecord.HistoryItem.FIELDS[9]);
                String readChapters = (String)reader.readCustomType((ResponseField.CustomTypeField)RecentMangaRecord.HistoryItem.FIELDS[10]);
                Integer showInRecent = reader.readInt(RecentMangaRecord.HistoryItem.FIELDS[11]);
                String updatedAt = (String)reader.readCustomType((ResponseField.CustomTypeField)RecentMangaRecord.HistoryItem.FIELDS[12]);
                String userID = reader.readString(RecentMangaRecord.HistoryItem.FIELDS[13]);
                // A null required value is not caught while reading; it reaches this constructor
                // and is rejected there with NullPointerException.
                return new RecentMangaRecord.HistoryItem(typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
            }
        }
    }
}
