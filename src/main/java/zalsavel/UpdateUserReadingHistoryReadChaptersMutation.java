/*
 * Apollo GraphQL mutation that sends a series identifier and a list of chapter inputs, then parses
 * the single record that comes back. The constructor stores both arguments in Variables. Variables
 * exposes them as a map and also writes them through an InputFieldWriter. A response is parsed by
 * Data.DataMapper, which reads one top-level object field and delegates its fourteen members to
 * UpdateUserReadingHistory.Mapper. Data.marshaller writes the same shape back out. The static
 * ResponseField tables in Data and UpdateUserReadingHistory are indexed by position by both
 * reading and writing code, so their order must stay aligned with the query document.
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UpdateUserReadingHistoryReadChaptersMutation implements Mutation {
    /**
     * Built once in the static block at the end of the class and returned by name().
     */
    private static final OperationName operation;
    /**
     * Created once in the constructor and returned unchanged by variables().
     */
    private final Variables variables;

    /**
     * Plain mutable holder for the two argument values, obtained through the static builder()
     * method.
     */
    public static final class Builder {
        public String seriesOID;
        public List<ChapterInput> chapters;

        Builder() {
        }
    }

    /**
     * Top-level response that wraps the single updateUserReadingHistoryReadChapters object. That
     * object may be null because its field is declared optional.
     */
    public static final class Data implements Operation.Data {
        /**
         * One-entry table describing the top-level field; the mapper and the marshaller both use
         * index 0.
         */
        static final ResponseField[] fieldDefs;
        /**
         * The caches are volatile so a value computed on one thread is visible to others. Racing
         * threads at worst compute the same value twice, because it depends only on the final
         * field.
         */
        private volatile int hashCodeCache;
        private volatile String toStringCache;
        private volatile boolean hashCodeCalculated;
        final UpdateUserReadingHistory updateHistory;

        static {
            ResponseField[] responseFields = new ResponseField[1];
            // Each argument entry records kind Variable and a variable name, so the argument
            // refers to the operation variable of that name rather than to a literal value.
            UnmodifiableMapBuilder argutmentBuilder = new UnmodifiableMapBuilder<>(2);
            UnmodifiableMapBuilder chaptersBuilder = new UnmodifiableMapBuilder<>(2);
            chaptersBuilder.put("kind", "Variable");
            chaptersBuilder.put("variableName", "chapters");
            Map chaptersArg = chaptersBuilder.build();
            argutmentBuilder.put("chapters", chaptersArg);
            UnmodifiableMapBuilder seriesOIDBuilder = new UnmodifiableMapBuilder<>(2);
            seriesOIDBuilder.put("kind", "Variable");
            seriesOIDBuilder.put("variableName", "seriesOID");
            Map seriesOIDArg = seriesOIDBuilder.build();
            argutmentBuilder.put("seriesOID", seriesOIDArg);
            Map argutment = argutmentBuilder.build();
            // Declares the object field with the same response name and server name, the argument
            // map, optional set to true, and no conditions.
            responseFields[0] = ResponseField.forObject("updateUserReadingHistoryReadChapters", "updateUserReadingHistoryReadChapters", argutment, true, Collections.emptyList());
            fieldDefs = responseFields;
        }

        public Data(UpdateUserReadingHistory updateHistory) {
            this.updateHistory = updateHistory;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter responseWriter) {
                    ResponseField responseField = fieldDefs[0];
                    // Stays null for a null record, so writeObject receives a null marshaller for
                    // the field.
                    ResponseFieldMarshaller marshaller = null;
                    if (Data.this.updateHistory != null) {
                        // Copied into a final local so the anonymous marshaller below can capture
                        // it.
                        final UpdateUserReadingHistory updateHistory = Data.this.updateHistory;
                        marshaller = new ResponseFieldMarshaller() {
                            @Override
                            public final void marshal(ResponseWriter responseWriter) {
                                // Each write pairs a table index with the matching member. Indexes
                                // 1, 2, 5, 10 and 12 are custom scalars and need the
                                // CustomTypeField cast for writeCustom.
                                responseWriter.writeString(UpdateUserReadingHistory.fields[0], updateHistory.typename);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)UpdateUserReadingHistory.fields[1], updateHistory.createdAt);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)UpdateUserReadingHistory.fields[2], updateHistory.id);
                                responseWriter.writeDouble(UpdateUserReadingHistory.fields[3], updateHistory.lastPageProgress);
                                responseWriter.writeDouble(UpdateUserReadingHistory.fields[4], updateHistory.lastProgress);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)UpdateUserReadingHistory.fields[5], updateHistory.lastRead);
                                responseWriter.writeString(UpdateUserReadingHistory.fields[6], updateHistory.lastReadChapterOID);
                                responseWriter.writeInt(UpdateUserReadingHistory.fields[7], updateHistory.lastReadPage);
                                responseWriter.writeInt(UpdateUserReadingHistory.fields[8], updateHistory.msid);
                                responseWriter.writeString(UpdateUserReadingHistory.fields[9], updateHistory.oid);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)UpdateUserReadingHistory.fields[10], updateHistory.readChapters);
                                responseWriter.writeInt(UpdateUserReadingHistory.fields[11], updateHistory.showInRecent);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)UpdateUserReadingHistory.fields[12], updateHistory.updatedAt);
                                responseWriter.writeString(UpdateUserReadingHistory.fields[13], updateHistory.userID);
                            }
                        };
                    }
                    // Runs whether or not a record exists, so the field is always written.
                    responseWriter.writeObject(responseField, marshaller);
                }
            };
        }

        @Override
        public final String toString() {
            // Built on first call and cached; later calls return the same string.
            if (this.toStringCache == null) {
                this.toStringCache = new StringBuilder("Data{updateUserReadingHistoryReadChapters=").append(this.updateHistory).append("}").toString();
            }
            return this.toStringCache;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                Data data = (Data)obj;
                // Equality depends only on the wrapped record, and two null records count as
                // equal.
                return this.updateHistory == null ? data.updateHistory == null : this.updateHistory.equals(data.updateHistory);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeCalculated) {
                // A null record hashes to 0, giving 0 ^ 1000003 = 1000003.
                this.hashCodeCache = (this.updateHistory == null ? 0 : this.updateHistory.hashCode()) ^ 1000003;
                // The flag is set after the cache, so a reader that sees true also sees the stored
                // hash.
                this.hashCodeCalculated = true;
            }
            return this.hashCodeCache;
        }

        /**
         * Entry point for parsing: reads field 0 as an object and builds the nested record with
         * UpdateUserReadingHistory.Mapper.unmarshal.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final UpdateUserReadingHistory.Mapper mapper = new UpdateUserReadingHistory.Mapper();

            @Override
            public final Data map(ResponseReader responseReader) {
                UpdateUserReadingHistory updateHistory = responseReader.readObject(fieldDefs[0], new ResponseReader.ObjectReader<UpdateUserReadingHistory>() {
                    @Override
                    public final UpdateUserReadingHistory read(ResponseReader responseReader) {
                        return UpdateUserReadingHistory.Mapper.unmarshal(responseReader);
                    }
                });
                // The record may be null, because field 0 is declared optional.
                return new Data(updateHistory);
            }
        }

    }

    /**
     * Immutable record returned by the mutation. __typename, id, oid and userID are required; all
     * other members may be null.
     */
    public static final class UpdateUserReadingHistory {
        /**
         * Fourteen field descriptors. Their indexes are shared by unmarshal and the Data
         * marshaller, and they follow the selection order in queryDocument.
         */
        static final ResponseField[] fields;
        /**
         * Lazy caches for toString and hashCode, filled on first use and never invalidated, since
         * every member is final.
         */
        private volatile String cachedString;
        private volatile boolean hashCodeCalculated;
        private volatile int cachedHashCode;
        final String typename;
        final String createdAt;
        final String id;
        /**
         * The numeric members use boxed types so that an absent value stays null instead of
         * becoming 0.
         */
        final Double lastPageProgress;
        final Double lastProgress;
        final String lastRead;
        final String lastReadChapterOID;
        final Integer lastReadPage;
        final Integer msid;
        final String oid;
        /**
         * Declared as an AWSJSON custom scalar but held here as a String; unmarshal casts the
         * decoded value.
         */
        final String readChapters;
        final Integer showInRecent;
        final String updatedAt;
        final String userID;

        static {
            ResponseField[] responseFields = new ResponseField[14];
            // Only __typename, id, oid and userID pass false for optional, which matches the
            // constructor's null checks.
            responseFields[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // Custom scalars carry a ScalarType tag. Reading and writing them requires casting the
            // entry to CustomTypeField.
            responseFields[1] = ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList());
            responseFields[2] = ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList());
            responseFields[3] = ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList());
            responseFields[4] = ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.emptyList());
            responseFields[5] = ResponseField.forCustomType("lastRead", "lastRead", null, true, ScalarType.AWSDATETIME, Collections.emptyList());
            responseFields[6] = ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList());
            responseFields[7] = ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList());
            responseFields[8] = ResponseField.forInt("msid", "msid", null, true, Collections.emptyList());
            responseFields[9] = ResponseField.forString("oid", "oid", null, false, Collections.emptyList());
            responseFields[10] = ResponseField.forCustomType("readChapters", "readChapters", null, true, ScalarType.AWSJSON, Collections.emptyList());
            responseFields[11] = ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList());
            responseFields[12] = ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList());
            responseFields[13] = ResponseField.forString("userID", "userID", null, false, Collections.emptyList());
            fields = responseFields;
        }

        /**
         * Rejects null for each of the four required members with a NullPointerException naming
         * that field. All other arguments are stored as given, including null.
         */
        public UpdateUserReadingHistory(String typename, String createdAt, String id, Double lastPageProgress, Double lastProgress, String lastRead, String lastReadChapterOID, Integer lastReadPage, Integer msid, String oid, String readChapters, Integer showInRecent, String updatedAt, String userID) {
            // Each check runs just before its assignment, so construction stops at the first
            // missing required member in argument order.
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
        public final String toString() {
            if (this.cachedString == null) {
                // Built once from all fourteen members in declaration order. The label uses the
                // GraphQL field name rather than the class name.
                this.cachedString = new StringBuilder("UpdateUserReadingHistoryReadChapters{__typename=").append(this.typename).append(", createdAt=").append(this.createdAt).append(", id=").append(this.id).append(", lastPageProgress=").append(this.lastPageProgress).append(", lastProgress=").append(this.lastProgress).append(", lastRead=").append(this.lastRead).append(", lastReadChapterOID=").append(this.lastReadChapterOID).append(", lastReadPage=").append(this.lastReadPage).append(", msid=").append(this.msid).append(", oid=").append(this.oid).append(", readChapters=").append(this.readChapters).append(", showInRecent=").append(this.showInRecent).append(", updatedAt=").append(this.updatedAt).append(", userID=").append(this.userID).append("}").toString();
            }
            return this.cachedString;
        }

        @Override
        public final boolean equals(Object obj) {
            // Starts true and flips to false at the first mismatching member. Required members are
            // compared directly because the constructor guarantees they are non-null. Optional
            // members treat two nulls as equal.
            boolean equal = true;
            if (obj == this) {
                return equal;
            }
            if (obj instanceof UpdateUserReadingHistory) {
                UpdateUserReadingHistory updateUserReadingHistoryReadChapters = (UpdateUserReadingHistory)obj;
                if (!this.typename.equals(updateUserReadingHistoryReadChapters.typename) || (this.createdAt != null ? !this.createdAt.equals(updateUserReadingHistoryReadChapters.createdAt) : updateUserReadingHistoryReadChapters.createdAt != null) || !this.id.equals(updateUserReadingHistoryReadChapters.id) || (this.lastPageProgress != null ? !this.lastPageProgress.equals(updateUserReadingHistoryReadChapters.lastPageProgress) : updateUserReadingHistoryReadChapters.lastPageProgress != null) || (this.lastProgress != null ? !this.lastProgress.equals(updateUserReadingHistoryReadChapters.lastProgress) : updateUserReadingHistoryReadChapters.lastProgress != null) || (this.lastRead != null ? !this.lastRead.equals(updateUserReadingHistoryReadChapters.lastRead) : updateUserReadingHistoryReadChapters.lastRead != null) || (this.lastReadChapterOID != null ? !this.lastReadChapterOID.equals(updateUserReadingHistoryReadChapters.lastReadChapterOID) : updateUserReadingHistoryReadChapters.lastReadChapterOID != null) || (this.lastReadPage != null ? !this.lastReadPage.equals(updateUserReadingHistoryReadChapters.lastReadPage) : updateUserReadingHistoryReadChapters.lastReadPage != null) || (this.msid != null ? !this.msid.equals(updateUserReadingHistoryReadChapters.msid) : updateUserReadingHistoryReadChapters.msid != null) || !this.oid.equals(updateUserReadingHistoryReadChapters.oid) || (this.readChapters != null ? !this.readChapters.equals(updateUserReadingHistoryReadChapters.readChapters) : updateUserReadingHistoryReadChapters.readChapters != null) || (this.showInRecent != null ? !this.showInRecent.equals(updateUserReadingHistoryReadChapters.showInRecent) : updateUserReadingHistoryReadChapters.showInRecent != null) || (this.updatedAt != null ? !this.updatedAt.equals(updateUserReadingHistoryReadChapters.updatedAt) : updateUserReadingHistoryReadChapters.updatedAt != null) || !this.userID.equals(updateUserReadingHistoryReadChapters.userID)) {
                    equal = false;
                }
                return equal;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeCalculated) {
                // Each step XORs in a member's hash, using 0 for null, and multiplies by 1000003.
                // Int overflow wraps silently, and the member order fixes the result.
                int hashCode = 1000003 * (1000003 ^ this.typename.hashCode());
                hashCode = 1000003 * (hashCode ^ (this.createdAt == null ? 0 : this.createdAt.hashCode()));
                hashCode = 1000003 * (hashCode ^ this.id.hashCode());
                hashCode = 1000003 * (hashCode ^ (this.lastPageProgress == null ? 0 : this.lastPageProgress.hashCode()));
                hashCode = 1000003 * (hashCode ^ (this.lastProgress == null ? 0 : this.lastProgress.hashCode()));
                hashCode = 1000003 * (hashCode ^ (this.lastRead == null ? 0 : this.lastRead.hashCode()));
                hashCode = 1000003 * (hashCode ^ (this.lastReadChapterOID == null ? 0 : this.lastReadChapterOID.hashCode()));
                hashCode = 1000003 * (hashCode ^ (this.lastReadPage == null ? 0 : this.lastReadPage.hashCode()));
                hashCode = 1000003 * (hashCode ^ (this.msid == null ? 0 : this.msid.hashCode()));
                hashCode = 1000003 * (hashCode ^ this.oid.hashCode());
                hashCode = 1000003 * (hashCode ^ (this.readChapters == null ? 0 : this.readChapters.hashCode()));
                hashCode = 1000003 * (hashCode ^ (this.showInRecent == null ? 0 : this.showInRecent.hashCode()));
                hashCode = 1000003 * (hashCode ^ (this.updatedAt == null ? 0 : this.updatedAt.hashCode()));
                // userID is XORed in without a further multiply, which ends the chain.
                this.cachedHashCode = hashCode ^ this.userID.hashCode();
                // Set after the cache so a reader that sees true also sees the stored value.
                this.hashCodeCalculated = true;
            }
            return this.cachedHashCode;
        }

        public static final class Mapper
        implements ResponseFieldMapper<UpdateUserReadingHistory> {
            @Override
            public final UpdateUserReadingHistory map(ResponseReader responseReader) {
                return unmarshal(responseReader);
            }

            /**
             * Reads every member in table order and passes them to the constructor. If a required
             * value comes back null, the constructor's checks reject it.
             */
            public static UpdateUserReadingHistory unmarshal(ResponseReader responseReader) {
                String typename = responseReader.readString(fields[0]);
                // The String cast requires the custom-type handling for these scalars to produce
                // strings; any other type throws ClassCastException here.
                String createdAt = (String) responseReader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                String id = (String) responseReader.readCustomType((ResponseField.CustomTypeField) fields[2]);
                Double lastPageProgress = responseReader.readDouble(fields[3]);
                Double lastProgress = responseReader.readDouble(fields[4]);
                String lastRead = (String) responseReader.readCustomType((ResponseField.CustomTypeField) fields[5]);
                String lastReadChapterOID = responseReader.readString(fields[6]);
                Integer lastReadPage = responseReader.readInt(fields[7]);
                Integer msid = responseReader.readInt(fields[8]);
                String oid = responseReader.readString(fields[9]);
                String readChapters = (String) responseReader.readCustomType((ResponseField.CustomTypeField) fields[10]);
                Integer showInRecent = responseReader.readInt(fields[11]);
                String updatedAt = (String) responseReader.readCustomType((ResponseField.CustomTypeField) fields[12]);
                String userID = responseReader.readString(fields[13]);
                return new UpdateUserReadingHistory(typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
            }
        }

    }

    /**
     * Operation variables in two forms: a map keyed by GraphQL variable name, and a marshaller
     * that writes them into the request.
     */
    public static final class Variables
    extends Operation.Variables {
        /**
         * Insertion-ordered, so valueMap lists chapters before seriesOID. Being transient, it is
         * skipped by default Java serialization.
         */
        private final transient Map<String, Object> valueMap;
        /**
         * May be null; only seriesOID is checked non-null, and that check is in the outer
         * constructor.
         */
        private final List<ChapterInput> chapters;
        private final String seriesOID;

        Variables(List<ChapterInput> chapters, String seriesOID) {
            this.valueMap = new LinkedHashMap<String, Object>();
            this.chapters = chapters;
            this.seriesOID = seriesOID;
            this.valueMap.put("chapters", chapters);
            // Both keys are always present, even when chapters is null.
            this.valueMap.put("seriesOID", seriesOID);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Read-only view of the live map, so callers cannot change the variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public final Writer marshaller() {
            // Writes the variables in declaration order: chapters first, then seriesOID.
            return new Writer() {
                @Override
                public final void marshal(InputFieldWriter inputFieldWriter) throws IOException {
                    // A null chapters list passes a null ListWriter instead of writing an empty
                    // list.
                    inputFieldWriter.writeList("chapters", Variables.this.chapters != null ? new InputFieldWriter.ListWriter() {

                        @Override
                        public final void write(InputFieldWriter.ListItemWriter inputListWriter) throws IOException {
                            // Reads the field at write time, so the list's contents at that moment
                            // are what gets sent.
                            Iterator<ChapterInput> iterator = Variables.this.chapters.iterator();
                            while (iterator.hasNext()) {
                                // Items are written in list order, each as an object through its
                                // own marshaller.
                                inputListWriter.writeObject(iterator.next().marshaller());
                            }
                        }
                    } : null);
                    inputFieldWriter.writeString("seriesOID", Variables.this.seriesOID);
                }
            };
        }
    }

    @Override
    public final Operation.Variables variables() {
        // Returns the same Variables instance on every call.
        return this.variables;
    }

    /**
     * Only seriesOID is required, matching its String! type in the query. chapters may be null,
     * matching its nullable list type.
     */
    public UpdateUserReadingHistoryReadChaptersMutation(List<ChapterInput> chapters, String seriesOID) {
        if (seriesOID == null) {
            throw new NullPointerException("seriesOID == null");
        }
        this.variables = new Variables(chapters, seriesOID);
    }

    @Override
    public final String operationId() {
        // Constant identifier returned for every instance, whatever the variables are.
        return "72da8f53da52f731335b3e9c44115573cc8a06d7fcded3bf8ab75540c7a5932e";
    }

    @Override
    public final String queryDocument() {
        // The selection set lists the fields in the same order as UpdateUserReadingHistory.fields,
        // so editing one requires editing the other.
        return "mutation UpdateUserReadingHistoryReadChapters($chapters: [UserReadingHistoryReadChapterInput], $seriesOID: String!) {\n  updateUserReadingHistoryReadChapters(chapters: $chapters, seriesOID: $seriesOID) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        // Creates a new mapper on each call; parsing starts at Data.DataMapper.map.
        return new Data.DataMapper();
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // Returns the Data unchanged; any other Operation.Data type fails here with a
        // ClassCastException.
        return (Data)data;
    }

    public static Builder builder() {
        // Returns a Builder whose two fields start out null.
        return new Builder();
    }

    @Override
    public final OperationName name() {
        // Every instance shares the one OperationName built in the static block.
        return operation;
    }

    static {
        // Created once when the class initializes; its name matches the operation name in
        // queryDocument.
        operation = new OperationName() {
            @Override
            public final String name() {
                return "UpdateUserReadingHistoryReadChapters";
            }
        };
    }
}
