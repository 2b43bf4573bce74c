/*
 * Describes one GraphQL mutation for an Apollo client. It takes a non-null list of chapter ids and
 * a series id and sends them with a fixed query document and operation id. It then maps the single
 * returned reading-history object to typed Java values. Variables holds and marshals the inputs.
 * Data wraps the optional result, and ReadingHistory holds its fourteen fields. Each of these
 * classes uses a static FIELDS table whose index order must match in the query text, in parse, and
 * in the marshaller.
 */
package zalsavel;

import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

public final class RemoveOtherSourceUserReadingHistoryReadChaptersMutation implements Mutation {
    /**
     * A single shared instance reports the operation name, and name() returns it each time.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "RemoveOtherSourceUserReadingHistoryReadChapters";
        }
    };
    private final Variables variables;

    /**
     * Returns the Variables built in the constructor, so callers see exactly the two values passed
     * there.
     */
    @Override // zalsavel.ResponseHandler
    public final Operation.Variables variables() {
        return this.variables;
    }

    @Override // zalsavel.ResponseHandler
    public final Object wrapData(Operation.Data data) {
        // The cast throws ClassCastException if the library hands over any Operation.Data other
        // than this class's Data.
        return (Data) data;
    }

    /**
     * Both arguments are checked for null here. The list's items are not checked.
     */
    public RemoveOtherSourceUserReadingHistoryReadChaptersMutation(List<String> chapterOIDs, String seriesOID) {
        if (chapterOIDs == null) {
            throw new NullPointerException(String.valueOf("chapterOIDs == null"));
        } else if (seriesOID == null) {
            throw new NullPointerException(String.valueOf("seriesOID == null"));
        } else {
            this.variables = new Variables(chapterOIDs, seriesOID);
        }
    }

    @Override
    public final String operationId() {
        // A fixed operation id string, returned unchanged on every call.
        return "36b5fbf51caff61d120e72a64a9966394c535be0401b0d5179dd25ae714d839b";
    }

    @Override
    public final String queryDocument() {
        // The selection set lists the fourteen fields in the same order as ReadingHistory.FIELDS.
        // Adding or reordering one here means updating FIELDS, parse, the marshaller, equals and
        // hashCode together.
        return "mutation RemoveOtherSourceUserReadingHistoryReadChapters($chapterOIDs: [String]!, $seriesOID: String!) {\n  removeOtherSourceUserReadingHistoryReadChapters(chapterOIDs: $chapterOIDs, seriesOID: $seriesOID) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        // Each call returns a fresh mapper. The mapper keeps no per-response state.
        return new Data.DataMapper();
    }

    /**
     * The Builder's two public fields start out null. Its constructor is package-private, so this
     * method is how code outside the package gets one.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }

    public static final class Variables extends Operation.Variables {
        /**
         * The map is built once in the constructor. LinkedHashMap keeps chapterOIDs ahead of
         * seriesOID in iteration order.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        /**
         * This is the caller's list reference itself. The marshaller iterates it at write time, so
         * any later changes to that list show up in what is sent.
         */
        private final List<String> chapterOIDs;
        private final String seriesOID;

        Variables(List<String> chapterOIDs, String seriesOID) {
            this.chapterOIDs = chapterOIDs;
            this.seriesOID = seriesOID;
            this.valueMap.put("chapterOIDs", chapterOIDs);
            this.valueMap.put("seriesOID", seriesOID);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // The returned view cannot be written through. It still reflects the backing map.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public final Writer marshaller() {
            // Writes the list variable first and then the string, the same order as in valueMap.
            return new Writer() {
                @Override
                public final void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeList("chapterOIDs", new InputFieldWriter.ListWriter() {
                        @Override
                        public final void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            // Each item becomes one list entry in iteration order. An empty list
                            // writes an empty list.
                            for (String chapterOIDsItem : Variables.this.chapterOIDs) {
                                listItemWriter.writeString(chapterOIDsItem);
                            }
                        }
                    });
                    writer.writeString("seriesOID", Variables.this.seriesOID);
                }
            };
        }
    }

    public static final class Data implements Operation.Data {
        /**
         * Holds one entry, the nullable result object, together with the arguments that bind it to
         * the two variables.
         */
        static final ResponseField[] FIELDS;
        final ReadingHistory readingHistory;
        /**
         * The hash code is cached. hashCodeComputed is kept separately so that a hash of 0 still
         * counts as cached. Two threads racing here both compute the same value, because
         * readingHistory is final.
         */
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        private volatile String cachedToString;

        static {
            // Builds the arguments map {chapterOIDs: {kind: Variable, variableName: chapterOIDs},
            // seriesOID: {kind: Variable, variableName: seriesOID}}. Each argument is a reference
            // to an operation variable, not a literal value.
            UnmodifiableMapBuilder mapBuilder = new UnmodifiableMapBuilder(2);
            UnmodifiableMapBuilder chapterOIDsBuilder = new UnmodifiableMapBuilder(2);
            chapterOIDsBuilder.put("kind", "Variable");
            chapterOIDsBuilder.put("variableName", "chapterOIDs");
            Map chapterOIDsVariable = chapterOIDsBuilder.build();
            mapBuilder.put("chapterOIDs", chapterOIDsVariable);
            UnmodifiableMapBuilder seriesOIDBuilder = new UnmodifiableMapBuilder(2);
            seriesOIDBuilder.put("kind", "Variable");
            seriesOIDBuilder.put("variableName", "seriesOID");
            Map seriesOIDVariable = seriesOIDBuilder.build();
            mapBuilder.put("seriesOID", seriesOIDVariable);
            // The true flag marks the result field as optional, which is why Data accepts a null
            // readingHistory.
            FIELDS = new ResponseField[]{ResponseField.forObject("removeOtherSourceUserReadingHistoryReadChapters", "removeOtherSourceUserReadingHistoryReadChapters", mapBuilder.build(), true, Collections.emptyList())};
        }

        public Data(ReadingHistory readingHistory) {
            this.readingHistory = readingHistory;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter responseWriter) {
                    ResponseFieldMarshaller historyMarshaller;
                    ResponseField responseField = Data.FIELDS[0];
                    // A null result is written as a null object marshaller. Otherwise a nested
                    // marshaller writes every field.
                    if (Data.this.readingHistory != null) {
                        final ReadingHistory readingHistory = Data.this.readingHistory;
                        historyMarshaller = new ResponseFieldMarshaller() {
                            @Override
                            public final void marshal(ResponseWriter writer) {
                                // The writes go in FIELDS index order. Indices 1, 2, 5, 10 and 12
                                // were built with forCustomType, so their casts to CustomTypeField
                                // hold.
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
                        };
                    } else {
                        historyMarshaller = null;
                    }
                    responseWriter.writeObject(responseField, historyMarshaller);
                }
            };
        }

        @Override
        public final String toString() {
            // The string is built once and then reused. This is consistent only because
            // readingHistory never changes after construction.
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder("Data{removeOtherSourceUserReadingHistoryReadChapters=");
                sb.append(this.readingHistory);
                sb.append("}");
                this.cachedToString = sb.toString();
            }
            return this.cachedToString;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            ReadingHistory readingHistory2 = this.readingHistory;
            ReadingHistory readingHistory3 = data.readingHistory;
            // Two Data objects are equal when both results are null, or when ReadingHistory.equals
            // says the results match.
            if (readingHistory2 == null) {
                if (readingHistory3 != null) {
                    return false;
                }
                return true;
            } else if (readingHistory2.equals(readingHistory3)) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                ReadingHistory readingHistory2 = this.readingHistory;
                // A null result hashes to 0 ^ 1000003 = 1000003. Otherwise the result's hash is
                // XORed with 1000003.
                this.cachedHashCode = (readingHistory2 == null ? 0 : readingHistory2.hashCode()) ^ 1000003;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper {
            final ReadingHistory.ReadingHistoryMapper readingHistoryMapper = new ReadingHistory.ReadingHistoryMapper();

            @Override
            public final Object map(ResponseReader responseReader) {
                // Reads the single field at FIELDS[0]. The nested reader for that object is passed
                // to ReadingHistory's static parse.
                return new Data((ReadingHistory) responseReader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader() {
                    @Override
                    public final Object read(ResponseReader reader) {
                        return ReadingHistory.ReadingHistoryMapper.parse(reader);
                    }
                }));
            }
        }
    }

    public static final class ReadingHistory {
        /**
         * Indexed field table for the result object. The four entries with optional set to false
         * (__typename, id, oid and userID) are exactly the ones the constructor rejects as null.
         * The custom scalars createdAt, id, lastRead, readChapters and updatedAt are all held as
         * String.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList()), ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList()), ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.emptyList()), ResponseField.forCustomType("lastRead", "lastRead", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList()), ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList()), ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()), ResponseField.forString("oid", "oid", null, false, Collections.emptyList()), ResponseField.forCustomType("readChapters", "readChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()), ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("userID", "userID", null, false, Collections.emptyList())};
        final String createdAt;
        final String id;
        final Double lastPageProgress;
        final Double lastProgress;
        final String lastRead;
        final String lastReadChapterOID;
        final Integer lastReadPage;
        final Integer msid;
        final String oid;
        final String readChapters;
        final Integer showInRecent;
        final String typename;
        final String updatedAt;
        final String userID;
        /**
         * Lazily filled caches with the same scheme as in Data. They are safe to reuse because
         * every other field is final.
         */
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        private volatile String cachedToString;

        /**
         * The four required values throw NullPointerException when null. Every other value may be
         * null and is stored as given.
         */
        public ReadingHistory(String typename2, String createdAt, String id2, Double lastPageProgress, Double lastProgress, String lastRead, String lastReadChapterOID, Integer lastReadPage, Integer msid, String oid2, String readChapters, Integer showInRecent, String updatedAt, String userID2) {
            if (typename2 == null) {
                throw new NullPointerException(String.valueOf("__typename == null"));
            }
            this.typename = typename2;
            this.createdAt = createdAt;
            if (id2 == null) {
                throw new NullPointerException(String.valueOf("id == null"));
            }
            this.id = id2;
            this.lastPageProgress = lastPageProgress;
            this.lastProgress = lastProgress;
            this.lastRead = lastRead;
            this.lastReadChapterOID = lastReadChapterOID;
            this.lastReadPage = lastReadPage;
            this.msid = msid;
            if (oid2 == null) {
                throw new NullPointerException(String.valueOf("oid == null"));
            }
            this.oid = oid2;
            this.readChapters = readChapters;
            this.showInRecent = showInRecent;
            this.updatedAt = updatedAt;
            if (userID2 == null) {
                throw new NullPointerException(String.valueOf("userID == null"));
            }
            this.userID = userID2;
        }

        @Override
        public final String toString() {
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder("RemoveOtherSourceUserReadingHistoryReadChapters{__typename=");
                sb.append(this.typename);
                sb.append(", createdAt=");
                sb.append(this.createdAt);
                sb.append(", id=");
                sb.append(this.id);
                sb.append(", lastPageProgress=");
                sb.append(this.lastPageProgress);
                sb.append(", lastProgress=");
                sb.append(this.lastProgress);
                sb.append(", lastRead=");
                sb.append(this.lastRead);
                sb.append(", lastReadChapterOID=");
                sb.append(this.lastReadChapterOID);
                sb.append(", lastReadPage=");
                sb.append(this.lastReadPage);
                sb.append(", msid=");
                sb.append(this.msid);
                sb.append(", oid=");
                sb.append(this.oid);
                sb.append(", readChapters=");
                sb.append(this.readChapters);
                sb.append(", showInRecent=");
                sb.append(this.showInRecent);
                sb.append(", updatedAt=");
                sb.append(this.updatedAt);
                sb.append(", userID=");
                sb.append(this.userID);
                sb.append("}");
                this.cachedToString = sb.toString();
            }
            return this.cachedToString;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ReadingHistory)) {
                return false;
            }
            ReadingHistory readingHistory = (ReadingHistory) obj;
            // typename, id, oid and userID are compared directly, because the constructor
            // guarantees they are non-null. Every other field uses a null-safe comparison, where
            // two nulls count as equal.
            if (this.typename.equals(readingHistory.typename)) {
                String str = this.createdAt;
                String str2 = readingHistory.createdAt;
                if (str == null ? str2 == null : str.equals(str2)) {
                    if (this.id.equals(readingHistory.id)) {
                        Double d = this.lastPageProgress;
                        Double d2 = readingHistory.lastPageProgress;
                        if (d == null ? d2 == null : d.equals(d2)) {
                            Double d3 = this.lastProgress;
                            Double d4 = readingHistory.lastProgress;
                            if (d3 == null ? d4 == null : d3.equals(d4)) {
                                String str3 = this.lastRead;
                                String str4 = readingHistory.lastRead;
                                if (str3 == null ? str4 == null : str3.equals(str4)) {
                                    String str5 = this.lastReadChapterOID;
                                    String str6 = readingHistory.lastReadChapterOID;
                                    if (str5 == null ? str6 == null : str5.equals(str6)) {
                                        Integer num = this.lastReadPage;
                                        Integer num2 = readingHistory.lastReadPage;
                                        if (num == null ? num2 == null : num.equals(num2)) {
                                            Integer num3 = this.msid;
                                            Integer num4 = readingHistory.msid;
                                            if (num3 == null ? num4 == null : num3.equals(num4)) {
                                                if (this.oid.equals(readingHistory.oid)) {
                                                    String str7 = this.readChapters;
                                                    String str8 = readingHistory.readChapters;
                                                    if (str7 == null ? str8 == null : str7.equals(str8)) {
                                                        Integer num5 = this.showInRecent;
                                                        Integer num6 = readingHistory.showInRecent;
                                                        if (num5 == null ? num6 == null : num5.equals(num6)) {
                                                            String str9 = this.updatedAt;
                                                            String str10 = readingHistory.updatedAt;
                                                            if (str9 == null ? str10 == null : str9.equals(str10)) {
                                                                if (this.userID.equals(readingHistory.userID)) {
                                                                    return true;
                                                                }
                                                                return false;
                                                            }
                                                            return false;
                                                        }
                                                        return false;
                                                    }
                                                    return false;
                                                }
                                                return false;
                                            }
                                            return false;
                                        }
                                        return false;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // For each field in FIELDS order, h becomes (h ^ fieldHash) * 1000003, with null
                // counting as 0. The multiplication wraps on int overflow. The last field, userID,
                // is XORed in without a final multiply.
                int h = (this.typename.hashCode() ^ 1000003) * 1000003;
                h = (h ^ (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 1000003;
                h = (h ^ this.id.hashCode()) * 1000003;
                h = (h ^ (this.lastPageProgress == null ? 0 : this.lastPageProgress.hashCode())) * 1000003;
                h = (h ^ (this.lastProgress == null ? 0 : this.lastProgress.hashCode())) * 1000003;
                h = (h ^ (this.lastRead == null ? 0 : this.lastRead.hashCode())) * 1000003;
                h = (h ^ (this.lastReadChapterOID == null ? 0 : this.lastReadChapterOID.hashCode())) * 1000003;
                h = (h ^ (this.lastReadPage == null ? 0 : this.lastReadPage.hashCode())) * 1000003;
                h = (h ^ (this.msid == null ? 0 : this.msid.hashCode())) * 1000003;
                h = (h ^ this.oid.hashCode()) * 1000003;
                h = (h ^ (this.readChapters == null ? 0 : this.readChapters.hashCode())) * 1000003;
                h = (h ^ (this.showInRecent == null ? 0 : this.showInRecent.hashCode())) * 1000003;
                h = (h ^ (this.updatedAt == null ? 0 : this.updatedAt.hashCode())) * 1000003;
                this.cachedHashCode = h ^ this.userID.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class ReadingHistoryMapper implements ResponseFieldMapper {
            @Override
            public final Object map(ResponseReader responseReader) {
                return parse(responseReader);
            }

            public static ReadingHistory parse(ResponseReader responseReader) {
                // Reads each value by its FIELDS index and passes them in constructor parameter
                // order. If the reader returns null for any of the four required fields, the
                // constructor throws NullPointerException.
                return new ReadingHistory(responseReader.readString(ReadingHistory.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.FIELDS[1]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.FIELDS[2]), responseReader.readDouble(ReadingHistory.FIELDS[3]), responseReader.readDouble(ReadingHistory.FIELDS[4]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.FIELDS[5]), responseReader.readString(ReadingHistory.FIELDS[6]), responseReader.readInt(ReadingHistory.FIELDS[7]), responseReader.readInt(ReadingHistory.FIELDS[8]), responseReader.readString(ReadingHistory.FIELDS[9]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.FIELDS[10]), responseReader.readInt(ReadingHistory.FIELDS[11]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.FIELDS[12]), responseReader.readString(ReadingHistory.FIELDS[13]));
            }
        }
    }

    public static final class Builder {
        /**
         * The fields are public and mutable, and they have no null checks. The null checks happen
         * only in the mutation's constructor.
         */
        public List<String> chapterOIDs;
        public String seriesOID;

        Builder() {
        }
    }
}
