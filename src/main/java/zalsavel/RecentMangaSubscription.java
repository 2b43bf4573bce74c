/*
 * Describes one GraphQL query for the Apollo client, supplying its text, operation id and name,
 * its seriesOIDs variable, and the mappers that turn a response into typed objects. A caller
 * builds an instance from a non-null list of series OIDs, and Variables exposes that list both as
 * a value map and through a marshaller that writes each id as a string. When a response arrives,
 * Data.DataMapper reads the single list field and hands each element to ReadingHistoryMapper,
 * which reads fourteen fields in ReadingHistory.FIELDS order. Data.marshaller writes the same
 * structure back out, so reading, writing and the constructor all rely on that one field order.
 */
package zalsavel;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 阅读历史
 */
public final class RecentMangaSubscription implements Query {
    /**
     * Fixed, opaque identifier that operationId reports for this query; it is not derived at run
     * time.
     */
    public static final String OPERATION_ID = "f2ca9938d8b3341790b97e8ff77642e84e2c474d34fcbebce822c058c2edd0bc";

    /**
     * Query text returned by queryDocument; it takes a required list of strings as $seriesOIDs and
     * selects the same fourteen fields, in the same order, that ReadingHistory.FIELDS declares.
     */
    private static final String OPERATION_DEFINITION = "query GetOtherSourceUserReadingHistoryBySeriesOiDs($seriesOIDs: [String]!) {\n" +
            "  getOtherSourceUserReadingHistoryBySeriesOIDs(seriesOIDs: $seriesOIDs) {\n" +
            "    __typename\n" +
            "    createdAt\n" +
            "    id\n" +
            "    lastPageProgress\n" +
            "    lastProgress\n" +
            "    lastRead\n" +
            "    lastReadChapterOID\n" +
            "    lastReadPage\n" +
            "    msid\n" +
            "    oid\n" +
            "    readChapters\n" +
            "    showInRecent\n" +
            "    updatedAt\n" +
            "    userID\n" +
            "  }\n" +
            "}";

    /**
     * The name returned here matches the operation name written in OPERATION_DEFINITION.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetOtherSourceUserReadingHistoryBySeriesOiDs";
        }
    };

    /**
     * Built once in the constructor and returned unchanged by variables().
     */
    private final RecentMangaSubscription.Variables variables;

    /**
     * Rejects a null list at once, so the value map and marshaller never hold null; the list is
     * kept by reference, so changes made to it before the variables are marshalled are what get
     * sent.
     */
    public RecentMangaSubscription(List<String> seriesOIDs) {
        if (seriesOIDs == null) {
            throw new NullPointerException("seriesOIDs == null");
        }
        this.variables = new RecentMangaSubscription.Variables(seriesOIDs);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return OPERATION_DEFINITION;
    }

    @Override
    public Object wrapData(Operation.Data data) {
        // Returns the data unchanged after a cast; a Data object of any other operation type would
        // throw ClassCastException here.
        return (RecentMangaSubscription.Data) data;
    }

    @Override
    public ResponseFieldMapper<RecentMangaSubscription.Data> responseFieldMapper() {
        // Returns a new mapper on each call; the runtime uses it to build a Data from the
        // response.
        return new RecentMangaSubscription.Data.DataMapper();
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Returns a Builder whose seriesOIDs field starts null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Immutable record of one reading-history item from the response. typename, id, oid and userID
     * are required, and the constructor throws NullPointerException if any is null; every other
     * field may be null. toString and hashCode are computed on first use and then cached.
     */
    public static final class ReadingHistory {
        /**
         * Descriptors indexed 0 to 13; ReadingHistoryMapper.read and Data.marshaller address them
         * by position, so adding or reordering an entry means changing both. The boolean marks a
         * field optional: it is false only for __typename, id, oid and userID, the same four the
         * constructor rejects when null.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList()),
                ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList()),
                ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.emptyList()),
                ResponseField.forCustomType("lastRead", "lastRead", null, true, ScalarType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList()),
                ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList()),
                ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()),
                ResponseField.forString("oid", "oid", null, false, Collections.emptyList()),
                ResponseField.forCustomType("readChapters", "readChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()),
                ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList()),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forString("userID", "userID", null, false, Collections.emptyList())
        };

        final String typename;
        final String createdAt;
        final String id;
        final Double lastPageProgress;
        final Double lastProgress;
        public final String lastRead;
        public final String lastReadChapterOID;
        public final Integer lastReadPage;
        public final Integer msid;
        public final String oid;
        /**
         * Declared with the custom type ScalarType.AWSJSON but kept as the String the mapper casts
         * it to; createdAt, lastRead and updatedAt are handled the same way.
         */
        public final String readChapters;
        public final Integer showInRecent;
        public final String updatedAt;
        final String userID;

        /**
         * Lazily filled caches, volatile so a value computed on one thread is visible to others; a
         * race only repeats the work, because every input field is final.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeMemoized;

        public ReadingHistory(String typename, String createdAt, String id,
                              Double lastPageProgress, Double lastProgress, String lastRead,
                              String lastReadChapterOID, Integer lastReadPage, Integer msid,
                              String oid, String readChapters, Integer showInRecent, String updatedAt,
                              String userID) {
            // Checks run in parameter order, so the first null required argument decides the
            // exception message, and no object is produced.
            if (typename == null) {
                throw new NullPointerException("__typename == null");
            }
            this.typename = typename;
            this.createdAt = createdAt;
            if (id == null) {
                throw new NullPointerException("id == null");
            }
            this.id = id;
            this.lastPageProgress = lastPageProgress;
            this.lastProgress = lastProgress;
            this.lastRead = lastRead;
            this.lastReadChapterOID = lastReadChapterOID;
            this.lastReadPage = lastReadPage;
            this.msid = msid;
            if (oid == null) {
                throw new NullPointerException("oid == null");
            }
            this.oid = oid;
            this.readChapters = readChapters;
            this.showInRecent = showInRecent;
            this.updatedAt = updatedAt;
            if (userID == null) {
                throw new NullPointerException("userID == null");
            }
            this.userID = userID;
        }

        @Override
        public String toString() {
            // A race may build this string twice, which does no harm since the result is identical
            // each time.
            if (cachedToString == null) {
                cachedToString = "GetOtherSourceUserReadingHistoryBySeriesOID{" +
                        "__typename=" + typename + ", " +
                        "createdAt=" + createdAt + ", " +
                        "id=" + id + ", " +
                        "lastPageProgress=" + lastPageProgress + ", " +
                        "lastProgress=" + lastProgress + ", " +
                        "lastRead=" + lastRead + ", " +
                        "lastReadChapterOID=" + lastReadChapterOID + ", " +
                        "lastReadPage=" + lastReadPage + ", " +
                        "msid=" + msid + ", " +
                        "oid=" + oid + ", " +
                        "readChapters=" + readChapters + ", " +
                        "showInRecent=" + showInRecent + ", " +
                        "updatedAt=" + updatedAt + ", " +
                        "userID=" + userID + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ReadingHistory) {
                ReadingHistory that = (ReadingHistory) o;
                // Required fields are compared directly and nullable ones treat two nulls as
                // equal; the Double fields use Double.equals, so NaN equals NaN while 0.0 and -0.0
                // differ.
                return this.typename.equals(that.typename) &&
                        (this.createdAt == null ? that.createdAt == null : this.createdAt.equals(that.createdAt)) &&
                        this.id.equals(that.id) &&
                        (this.lastPageProgress == null ? that.lastPageProgress == null : this.lastPageProgress.equals(that.lastPageProgress)) &&
                        (this.lastProgress == null ? that.lastProgress == null : this.lastProgress.equals(that.lastProgress)) &&
                        (this.lastRead == null ? that.lastRead == null : this.lastRead.equals(that.lastRead)) &&
                        (this.lastReadChapterOID == null ? that.lastReadChapterOID == null : this.lastReadChapterOID.equals(that.lastReadChapterOID)) &&
                        (this.lastReadPage == null ? that.lastReadPage == null : this.lastReadPage.equals(that.lastReadPage)) &&
                        (this.msid == null ? that.msid == null : this.msid.equals(that.msid)) &&
                        this.oid.equals(that.oid) &&
                        (this.readChapters == null ? that.readChapters == null : this.readChapters.equals(that.readChapters)) &&
                        (this.showInRecent == null ? that.showInRecent == null : this.showInRecent.equals(that.showInRecent)) &&
                        (this.updatedAt == null ? that.updatedAt == null : this.updatedAt.equals(that.updatedAt)) &&
                        this.userID.equals(that.userID);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeMemoized) {
                // Each step multiplies by 1000003 and then XORs in the next field's hash, with
                // null contributing 0 and int overflow wrapping silently. For example, if typename
                // alone hashed to 5, the first step would give 1 * 1000003 ^ 5 = 1000006. Fields
                // are mixed in the same order that equals checks them.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (createdAt == null) ? 0 : createdAt.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (lastPageProgress == null) ? 0 : lastPageProgress.hashCode();
                h *= 1000003;
                h ^= (lastProgress == null) ? 0 : lastProgress.hashCode();
                h *= 1000003;
                h ^= (lastRead == null) ? 0 : lastRead.hashCode();
                h *= 1000003;
                h ^= (lastReadChapterOID == null) ? 0 : lastReadChapterOID.hashCode();
                h *= 1000003;
                h ^= (lastReadPage == null) ? 0 : lastReadPage.hashCode();
                h *= 1000003;
                h ^= (msid == null) ? 0 : msid.hashCode();
                h *= 1000003;
                h ^= oid.hashCode();
                h *= 1000003;
                h ^= (readChapters == null) ? 0 : readChapters.hashCode();
                h *= 1000003;
                h ^= (showInRecent == null) ? 0 : showInRecent.hashCode();
                h *= 1000003;
                h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
                h *= 1000003;
                h ^= userID.hashCode();
                // The hash is stored before the volatile flag is set, so any thread that sees
                // hashCodeMemoized as true also sees the finished value.
                cachedHashCode = h;
                hashCodeMemoized = true;
            }
            return cachedHashCode;
        }

        /**
         * Adapts the ResponseFieldMapper interface; the static read does the work and is also
         * called directly by Data.DataMapper.
         */
        public static final class ReadingHistoryMapper implements ResponseFieldMapper {
            @Override
            public Object map(ResponseReader reader) {
                return read(reader);
            }

            public static ReadingHistory read(ResponseReader reader) {
                // Reads in FIELDS order, casting each custom-type value to String. A null from the
                // reader for a required field reaches the constructor, which throws
                // NullPointerException.
                final String typename = reader.readString(FIELDS[0]);
                final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final Double lastPageProgress = reader.readDouble(FIELDS[3]);
                final Double lastProgress = reader.readDouble(FIELDS[4]);
                final String lastRead = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                final String lastReadChapterOID = reader.readString(FIELDS[6]);
                final Integer lastReadPage = reader.readInt(FIELDS[7]);
                final Integer msid = reader.readInt(FIELDS[8]);
                final String oid = reader.readString(FIELDS[9]);
                final String readChapters = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
                final Integer showInRecent = reader.readInt(FIELDS[11]);
                final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
                final String userID = reader.readString(FIELDS[13]);
                return new ReadingHistory(typename, createdAt, id, lastPageProgress, lastProgress,
                        lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters,
                        showInRecent, updatedAt, userID);
            }
        }
    }

    /**
     * query data
     */
    public static final class Data implements Operation.Data {
        static final ResponseField[] FIELDS;

        static {
            // Builds the single list field with the argument map {seriesOIDs: {kind: Variable,
            // variableName: seriesOIDs}}, so the argument takes its value from the operation's
            // seriesOIDs variable instead of a literal. The field is marked optional, so the list
            // it yields may be null.
            ResponseField[] fields = new ResponseField[1];
            UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(1);
            UnmodifiableMapBuilder<String, Object> variable = new UnmodifiableMapBuilder<>(2);
            variable.put("kind", "Variable");
            variable.put("variableName", "seriesOIDs");
            Map<String, Object> variableMap = variable.build();
            arguments.put("seriesOIDs", variableMap);
            fields[0] = ResponseField.forList("getOtherSourceUserReadingHistoryBySeriesOIDs",
                    "getOtherSourceUserReadingHistoryBySeriesOIDs", arguments.build(), true,
                    Collections.emptyList());
            FIELDS = fields;
        }

        /**
         * Null when the response's list is null; each element is built by
         * ReadingHistoryMapper.read.
         */
        public final List<ReadingHistory> readingHistories;

        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeMemoized;

        public Data(List<ReadingHistory> readingHistories) {
            this.readingHistories = readingHistories;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            // Writes readingHistories under FIELDS[0], writing each element as a nested object
            // whose fields follow ReadingHistory.FIELDS order with the same value kinds the mapper
            // reads.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeList(FIELDS[0], readingHistories, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            // The cast requires every list element to be a ReadingHistory.
                            final ReadingHistory readingHistory = (ReadingHistory) value;
                            listItemWriter.writeObject(new ResponseFieldMarshaller() {
                                @Override
                                public void marshal(ResponseWriter writer) {
                                    writer.writeString(ReadingHistory.FIELDS[0], readingHistory.typename);
                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[1], readingHistory.createdAt);
                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[2], readingHistory.id);
                                    writer.writeDouble(ReadingHistory.FIELDS[3], readingHistory.lastPageProgress);
                                    writer.writeDouble(ReadingHistory.FIELDS[4], readingHistory.lastProgress);
                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[5], readingHistory.lastRead);
                                    writer.writeString(ReadingHistory.FIELDS[6], readingHistory.lastReadChapterOID);
                                    writer.writeInt(ReadingHistory.FIELDS[7], readingHistory.lastReadPage);
                                    writer.writeInt(ReadingHistory.FIELDS[8], readingHistory.msid);
                                    writer.writeString(ReadingHistory.FIELDS[9], readingHistory.oid);
                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[10], readingHistory.readChapters);
                                    writer.writeInt(ReadingHistory.FIELDS[11], readingHistory.showInRecent);
                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[12], readingHistory.updatedAt);
                                    writer.writeString(ReadingHistory.FIELDS[13], readingHistory.userID);
                                }
                            });
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{" +
                        "getOtherSourceUserReadingHistoryBySeriesOIDs=" + readingHistories + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects with null lists are equal; otherwise List.equals compares the
                // elements pairwise in order, using ReadingHistory.equals.
                return (this.readingHistories == null ? that.readingHistories == null : this.readingHistories.equals(that.readingHistories));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // For example, a null list gives 1 * 1000003 ^ 0 = 1000003.
                h ^= (readingHistories == null) ? 0 : readingHistories.hashCode();
                cachedHashCode = h;
                hashCodeMemoized = true;
            }
            return cachedHashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper {
            final ReadingHistory.ReadingHistoryMapper readingHistoryMapper = new ReadingHistory.ReadingHistoryMapper();

            @Override
            public Object map(ResponseReader reader) {
                // readList calls this reader once per element; each element is read as a nested
                // object and converted by the static ReadingHistoryMapper.read.
                final List readingHistories = reader.readList(FIELDS[0], new ResponseReader.ListReader() {
                    @Override
                    public Object read(ResponseReader.ListItemReader fieldReader) {
                        return (ReadingHistory) fieldReader.readObject(new ResponseReader.ObjectReader() {
                            @Override
                            public Object read(ResponseReader reader) {
                                return ReadingHistory.ReadingHistoryMapper.read(reader);
                            }
                        });
                    }
                });
                return new Data(readingHistories);
            }
        }
    }

    /**
     * Holds the one query variable. valueMap and the marshaller expose the same list under the key
     * seriesOIDs, which must match $seriesOIDs in OPERATION_DEFINITION and the variableName used
     * in Data.FIELDS.
     */
    public static final class Variables extends Operation.Variables {
        private final List<String> seriesOIDs;

        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(List<String> seriesOIDs) {
            this.seriesOIDs = seriesOIDs;
            this.valueMap.put("seriesOIDs", seriesOIDs);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the live map, so callers cannot add or remove variables through
            // it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public Writer marshaller() {
            return new Writer() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeList("seriesOIDs", new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listWriter) throws IOException {
                            // Each id is written as one string item; an empty list produces an
                            // empty list.
                            for (String $item : seriesOIDs) {
                                listWriter.writeString($item);
                            }
                        }
                    });
                }
            };
        }
    }

    /**
     * Holds a public seriesOIDs field that starts null; the package-private constructor means
     * outside code obtains one through builder().
     */
    public static final class Builder {
        public List<String> seriesOIDs;

        Builder() {
        }
    }
}
