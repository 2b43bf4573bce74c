/*
 * Defines an Apollo GraphQL mutation that sends a nullable list of chapter inputs plus a required
 * series OID, and maps the reply into a typed reading-history record. MutationVariables holds the
 * two inputs, exposes them as a map and marshals them into the request.
 * MutationData.DataMapperFactory reads the single top-level object field and hands the nested
 * object to Data.DataMapper through DataFieldsMapper. Data and MutationData are immutable value
 * objects with lazily cached toString and hashCode. FieldsWriter and MutationData's marshaller
 * write them back in the same field order that the reader uses.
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

public final class UpdateOtherSourceUserReadingHistoryReadChaptersMutation implements Mutation {
    /**
     * A single shared instance returned by name(). Its string matches the operation name in
     * queryDocument.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "UpdateOtherSourceUserReadingHistoryReadChapters";
        }
    };
    private final MutationVariables variables;

    public static final class MutationBuilder {
        public List<ChapterInput> chapters;
        public String seriesOID;

        MutationBuilder() {
        }
    }

    public static final class MutationVariables extends Operation.Variables {
        private final List<ChapterInput> chapters;
        /**
         * LinkedHashMap keeps "chapters" before "seriesOID" in insertion order. Being transient,
         * the map is left out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();
        private final String seriesOID;

        MutationVariables(List<ChapterInput> chapters, String seriesOID) {
            this.chapters = chapters;
            this.seriesOID = seriesOID;
            this.valueMap.put("chapters", chapters);
            this.valueMap.put("seriesOID", seriesOID);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Callers get a read-only view, so the variables cannot be changed after construction
            // through this map.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public final Writer marshaller() {
            return new Writer() {
                @Override
                public final void marshal(InputFieldWriter inputFieldWriter) throws IOException {
                    // A null chapters list is written as a null list, not an empty one. An empty
                    // list still goes through the ListWriter and writes zero items.
                    inputFieldWriter.writeList("chapters", MutationVariables.this.chapters != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public final void write(InputFieldWriter.ListItemWriter inputListWriter) throws IOException {
                            for (ChapterInput chapterInput : MutationVariables.this.chapters) {
                                // Each ChapterInput writes itself through its own marshaller, one
                                // object per list element, in list order.
                                inputListWriter.writeObject(chapterInput.marshaller());
                            }
                        }
                    } : null);
                    // When built through the mutation constructor, seriesOID is non-null, which
                    // the String! variable type in queryDocument requires.
                    inputFieldWriter.writeString("seriesOID", MutationVariables.this.seriesOID);
                }
            };
        }
    }

    public static final class Data {
        /**
         * Fourteen entries shared by fromResponse and FieldsWriter, which address them by index.
         * The boolean is the optional flag: __typename, id, oid and userID are false, matching the
         * four null checks in the constructor. Custom-type entries carry the ScalarType used to
         * convert their values.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList()), ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList()), ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.emptyList()), ResponseField.forCustomType("lastRead", "lastRead", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList()), ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList()), ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()), ResponseField.forString("oid", "oid", null, false, Collections.emptyList()), ResponseField.forCustomType("readChapters", "readChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()), ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("userID", "userID", null, false, Collections.emptyList())};
        /**
         * Caches toString. A race between threads can build the string twice, but both results are
         * equal.
         */
        private volatile String $toString;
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
        final String updatedAt;
        final String userID;
        /**
         * The hash is written before the volatile flag below is set, so a thread that sees the
         * flag true also sees the hash.
         */
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;
        final String __typename;

        public static final class DataMapper implements ResponseFieldMapper {
            public static Data fromResponse(ResponseReader responseReader) {
                // Arguments are read in FIELDS order. Custom scalars are cast to String, so their
                // adapters must produce Strings or this throws ClassCastException. A missing
                // required field reaches the constructor as null and throws NullPointerException.
                return new Data(responseReader.readString(FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]), responseReader.readDouble(FIELDS[3]), responseReader.readDouble(FIELDS[4]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]), responseReader.readString(FIELDS[6]), responseReader.readInt(FIELDS[7]), responseReader.readInt(FIELDS[8]), responseReader.readString(FIELDS[9]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]), responseReader.readInt(FIELDS[11]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]), responseReader.readString(FIELDS[13]));
            }

            @Override
            public final Object map(ResponseReader responseReader) {
                return fromResponse(responseReader);
            }
        }

        /**
         * Only __typename, id, oid and userID are required; every other field may be null. Fields
         * are assigned between checks, so a failed check abandons the object.
         */
        public Data(String typename, String createdAt, String id, Double lastPageProgress, Double lastProgress, String lastRead, String lastReadChapterOID, Integer lastReadPage, Integer msid, String oid, String readChapters, Integer showInRecent, String updatedAt, String userID) {
            if (typename == null) {
                throw new NullPointerException(String.valueOf("__typename == null"));
            }
            this.__typename = typename;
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

        @Override
        public final String toString() {
            if (this.$toString == null) {
                StringBuilder append = new StringBuilder("UpdateOtherSourceUserReadingHistoryReadChapters{__typename=").append(this.__typename).append(", createdAt=").append(this.createdAt).append(", id=").append(this.id).append(", lastPageProgress=").append(this.lastPageProgress).append(", lastProgress=").append(this.lastProgress).append(", lastRead=").append(this.lastRead).append(", lastReadChapterOID=").append(this.lastReadChapterOID).append(", lastReadPage=").append(this.lastReadPage).append(", msid=").append(this.msid).append(", oid=").append(this.oid).append(", readChapters=").append(this.readChapters).append(", showInRecent=").append(this.showInRecent).append(", updatedAt=").append(this.updatedAt).append(", userID=");
                this.$toString = append.append(this.userID).append("}").toString();
            }
            return this.$toString;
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
            // Required fields are compared directly because the constructor guarantees they are
            // non-null. Each nullable field counts as equal only when both sides are null or
            // equals() holds.
            if (!this.__typename.equals(data.__typename) || (this.createdAt != null ? !this.createdAt.equals(data.createdAt) : data.createdAt != null) || !this.id.equals(data.id) || (this.lastPageProgress != null ? !this.lastPageProgress.equals(data.lastPageProgress) : data.lastPageProgress != null) || (this.lastProgress != null ? !this.lastProgress.equals(data.lastProgress) : data.lastProgress != null) || (this.lastRead != null ? !this.lastRead.equals(data.lastRead) : data.lastRead != null) || (this.lastReadChapterOID != null ? !this.lastReadChapterOID.equals(data.lastReadChapterOID) : data.lastReadChapterOID != null) || (this.lastReadPage != null ? !this.lastReadPage.equals(data.lastReadPage) : data.lastReadPage != null) || (this.msid != null ? !this.msid.equals(data.msid) : data.msid != null) || !this.oid.equals(data.oid) || (this.readChapters != null ? !this.readChapters.equals(data.readChapters) : data.readChapters != null) || (this.showInRecent != null ? !this.showInRecent.equals(data.showInRecent) : data.showInRecent != null) || (this.updatedAt != null ? !this.updatedAt.equals(data.updatedAt) : data.updatedAt != null) || !this.userID.equals(data.userID)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int i = 0;
            if (!this.$hashCodeMemoized) {
                // Uses a multiply-xor chain with 1000003, where a null field contributes 0. For
                // example, if every nullable field is null, each step is just (previous * 1000003)
                // xor 0. Integer overflow wraps silently, which is harmless for hashing.
                int hashCode = (((((((((((((((((((((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 1000003) ^ this.id.hashCode()) * 1000003) ^ (this.lastPageProgress == null ? 0 : this.lastPageProgress.hashCode())) * 1000003) ^ (this.lastProgress == null ? 0 : this.lastProgress.hashCode())) * 1000003) ^ (this.lastRead == null ? 0 : this.lastRead.hashCode())) * 1000003) ^ (this.lastReadChapterOID == null ? 0 : this.lastReadChapterOID.hashCode())) * 1000003) ^ (this.lastReadPage == null ? 0 : this.lastReadPage.hashCode())) * 1000003) ^ (this.msid == null ? 0 : this.msid.hashCode())) * 1000003) ^ this.oid.hashCode()) * 1000003) ^ (this.readChapters == null ? 0 : this.readChapters.hashCode())) * 1000003) ^ (this.showInRecent == null ? 0 : this.showInRecent.hashCode())) * 1000003;
                // i stays 0 when updatedAt is null, following the same null-as-zero rule as the
                // chain above.
                if (this.updatedAt != null) {
                    i = this.updatedAt.hashCode();
                }
                this.$hashCode = ((hashCode ^ i) * 1000003) ^ this.userID.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    public static final class MutationData implements Operation.Data {
        static final ResponseField[] FIELDS;
        private volatile String $toString;
        /**
         * Can be null because the top-level field is declared optional.
         */
        final Data updateReadingHistory;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        // Both arguments of the mutation field are bound to operation variables.
        static {
            ResponseField[] fields = new ResponseField[1];
            UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder<>(2);
            UnmodifiableMapBuilder chaptersArgument = new UnmodifiableMapBuilder<>(2);
            chaptersArgument.put("kind", "Variable");
            chaptersArgument.put("variableName", "chapters");
            Map chaptersMap = chaptersArgument.build();
            arguments.put("chapters", chaptersMap);
            UnmodifiableMapBuilder seriesOIDArgument = new UnmodifiableMapBuilder<>(2);
            seriesOIDArgument.put("kind", "Variable");
            seriesOIDArgument.put("variableName", "seriesOID");
            Map seriesOIDMap = seriesOIDArgument.build();
            arguments.put("seriesOID", seriesOIDMap);
            // The true flag marks the field optional, so a reply may omit it. Both arguments are
            // variable references that are filled in from MutationVariables at execution.
            fields[0] = ResponseField.forObject("updateOtherSourceUserReadingHistoryReadChapters", "updateOtherSourceUserReadingHistoryReadChapters", arguments.build(), true, Collections.emptyList());
            FIELDS = fields;
        }

        public static final class DataMapperFactory implements ResponseFieldMapper {
            final Data.DataMapper fieldMapper = new Data.DataMapper();

            @Override
            public final Object map(ResponseReader responseReader) {
                // readObject uses DataFieldsMapper only when the nested object is present. An
                // absent object yields a MutationData with a null record.
                return new MutationData((Data) responseReader.readObject(MutationData.FIELDS[0], new DataFieldsMapper(this)));
            }
        }

        public MutationData(Data data) {
            this.updateReadingHistory = data;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter responseWriter) {
                    // A null record is written as a null object instead of invoking FieldsWriter.
                    responseWriter.writeObject(FIELDS[0], MutationData.this.updateReadingHistory != null ? new FieldsWriter(MutationData.this.updateReadingHistory) : null);
                }
            };
        }

        @Override
        public final String toString() {
            if (this.$toString == null) {
                this.$toString = new StringBuilder("Data{updateOtherSourceUserReadingHistoryReadChapters=").append(this.updateReadingHistory).append("}").toString();
            }
            return this.$toString;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MutationData)) {
                return false;
            }
            MutationData mutationData = (MutationData) obj;
            // The two sides are equal when both are null or the records are equal, matching the
            // null-as-zero rule in hashCode.
            if (this.updateReadingHistory == null) {
                if (mutationData.updateReadingHistory != null) {
                    return false;
                }
                return true;
            } else if (this.updateReadingHistory.equals(mutationData.updateReadingHistory)) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            if (!this.$hashCodeMemoized) {
                // A null record hashes to 0 ^ 1000003, which is 1000003.
                this.$hashCode = (this.updateReadingHistory == null ? 0 : this.updateReadingHistory.hashCode()) ^ 1000003;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // The cast throws ClassCastException for any Operation.Data that is not a MutationData.
        return (MutationData) data;
    }

    public UpdateOtherSourceUserReadingHistoryReadChaptersMutation(List<ChapterInput> chapters, String seriesOID) {
        // Only seriesOID is checked. chapters may be null and is then sent as a null list.
        if (seriesOID == null) {
            throw new NullPointerException(String.valueOf("seriesOID == null"));
        }
        this.variables = new MutationVariables(chapters, seriesOID);
    }

    @Override
    public final String operationId() {
        return "068b0f52697f5cd026f33ee84edd36f3b23f7559003f1d71f1818f8587942a80";
    }

    @Override
    public final String queryDocument() {
        // The selection set lists the same fourteen fields in the same order as Data.FIELDS.
        // $chapters is a nullable list and $seriesOID is non-null, matching the constructor's
        // checks.
        return "mutation UpdateOtherSourceUserReadingHistoryReadChapters($chapters: [UserReadingHistoryReadChapterInput], $seriesOID: String!) {\n  updateOtherSourceUserReadingHistoryReadChapters(chapters: $chapters, seriesOID: $seriesOID) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";
    }

    @Override
    public final ResponseFieldMapper<MutationData> responseFieldMapper() {
        // A new factory is returned on each call, and it holds no per-response state.
        return new MutationData.DataMapperFactory();
    }

    /**
     * Returns a builder with both public fields still null.
     */
    public static MutationBuilder builder() {
        return new MutationBuilder();
    }

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }
}
