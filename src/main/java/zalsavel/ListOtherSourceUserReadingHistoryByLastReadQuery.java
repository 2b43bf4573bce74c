/*
 * Describes one GraphQL query operation for the Apollo runtime. It carries the query text, an
 * operation name and id, and the two optional variables lastRead and limit, and it maps the
 * response into immutable objects. On the read path, QueryDataMapper reads the single nullable
 * list field and hands each element to ListReader and then ReadingHistoryReader, which builds a
 * ListOtherSourceUserReadingHistoryByLastRead through its mapper's fromReader. On the write path,
 * QueryData.marshaller sends each element back out through ReadingHistoryMarshaller. Both paths
 * index the static $responseFields arrays, so those arrays fix the field order that every reader
 * and writer relies on.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances hold only the Variables built in the constructor; every other member returns a shared
 * static constant or a new mapper.
 */
public final class ListOtherSourceUserReadingHistoryByLastReadQuery implements Query {
    /**
     * Constant identifier string returned by operationId(); nothing in this class computes it from
     * QUERY_DOCUMENT at run time.
     */
    private static final String OPERATION_ID = "fb40fb94c69818ab55a6847e118703c31be6bc4a980a9fb92c7c8807c97b1a12";
    /**
     * The selection set lists the same fourteen fields, in the same order, as
     * ListOtherSourceUserReadingHistoryByLastRead.$responseFields, and its two declared variables
     * match the keys that Variables puts in its map.
     */
    private static final String QUERY_DOCUMENT = "query ListOtherSourceUserReadingHistoryByLastRead($lastRead: AWSDateTime, $limit: Int) {\n  listOtherSourceUserReadingHistoryByLastRead(lastRead: $lastRead, limit: $limit) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";
    /**
     * One shared OperationName instance; its name() matches the operation name declared inside
     * QUERY_DOCUMENT.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "ListOtherSourceUserReadingHistoryByLastRead";
        }
    };
    private final Variables variables;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Either argument may be null; both are stored as given and later serialized under the names
     * lastRead and limit.
     */
    public ListOtherSourceUserReadingHistoryByLastReadQuery(String lastRead, Integer limit) {
        this.variables = new Variables(lastRead, limit);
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
    public ResponseFieldMapper<QueryData> responseFieldMapper() {
        // Builds a new mapper on each call; the only field it holds is an entry mapper with no
        // fields of its own, so any instance works as well as another.
        return new QueryData.QueryDataMapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Object wrapData(Operation.Data data) {
        return (QueryData) data;
    }

    /**
     * Immutable row of the response list; values arrive through fromReader and leave through
     * ReadingHistoryMarshaller, and both key each field by its index in $responseFields.
     */
    public static final class ListOtherSourceUserReadingHistoryByLastRead {
        static final ResponseField[] $responseFields;
        public final String lastReadChapterOID;
        public final Integer lastReadPage;
        public final Integer msid;
        public final String oid;
        public final String readChapters;
        public final Integer showInRecent;
        public final String updatedAt;
        final String __typename;
        final String createdAt;
        final String id;
        final Double lastPageProgress;
        final Double lastProgress;
        public final String lastRead;
        final String userID;
        /**
         * These caches hold derived values and are volatile so other threads see them; every field
         * of the row is final, so a thread that recomputes in a race gets the same result.
         */
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;
        private volatile String $toString;

        /**
         * Throws NullPointerException for a null __typename, id, oid or userID, the four fields
         * marked non-optional in $responseFields; every other argument may be null.
         */
        public ListOtherSourceUserReadingHistoryByLastRead(String __typename, String createdAt, String id, Double lastPageProgress, Double lastProgress, String lastRead, String lastReadChapterOID2, Integer lastReadPage2, Integer msid2, String oid2, String readChapters2, Integer showInRecent2, String updatedAt2, String userID2) {
            if (__typename == null) {
                throw new NullPointerException(String.valueOf("__typename == null"));
            }
            this.__typename = (String) __typename;
            this.createdAt = createdAt;
            if (id == null) {
                throw new NullPointerException(String.valueOf("id == null"));
            }
            this.id = (String) id;
            this.lastPageProgress = lastPageProgress;
            this.lastProgress = lastProgress;
            this.lastRead = lastRead;
            this.lastReadChapterOID = lastReadChapterOID2;
            this.lastReadPage = lastReadPage2;
            this.msid = msid2;
            if (oid2 == null) {
                throw new NullPointerException(String.valueOf("oid == null"));
            }
            this.oid = (String) oid2;
            this.readChapters = readChapters2;
            this.showInRecent = showInRecent2;
            this.updatedAt = updatedAt2;
            if (userID2 == null) {
                throw new NullPointerException(String.valueOf("userID == null"));
            }
            this.userID = (String) userID2;
        }

        /**
         * Built on first call and reused afterwards, which stays correct because the fields never
         * change; a null field prints as the text null.
         */
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "ListOtherSourceUserReadingHistoryByLastRead{__typename=" + this.__typename + ", createdAt=" + this.createdAt + ", id=" + this.id + ", lastPageProgress=" + this.lastPageProgress + ", lastProgress=" + this.lastProgress + ", lastRead=" + this.lastRead + ", lastReadChapterOID=" + this.lastReadChapterOID + ", lastReadPage=" + this.lastReadPage + ", msid=" + this.msid + ", oid=" + this.oid + ", readChapters=" + this.readChapters + ", showInRecent=" + this.showInRecent + ", updatedAt=" + this.updatedAt + ", userID=" + this.userID + "}";
            }
            return this.$toString;
        }

        /**
         * Compares all fourteen fields. The four required ones use equals directly, and the
         * nullable ones treat two nulls as equal. Double fields follow Double.equals, so NaN
         * equals NaN while 0.0 and -0.0 differ.
         */
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof ListOtherSourceUserReadingHistoryByLastRead)) {
                return false;
            }
            ListOtherSourceUserReadingHistoryByLastRead that = (ListOtherSourceUserReadingHistoryByLastRead) o;
            if (!this.__typename.equals(that.__typename)
                    || (this.createdAt != null ? !this.createdAt.equals(that.createdAt) : that.createdAt != null)
                    || !this.id.equals(that.id)
                    || (this.lastPageProgress != null ? !this.lastPageProgress.equals(that.lastPageProgress) : that.lastPageProgress != null)
                    || (this.lastProgress != null ? !this.lastProgress.equals(that.lastProgress) : that.lastProgress != null)
                    || (this.lastRead != null ? !this.lastRead.equals(that.lastRead) : that.lastRead != null)
                    || (this.lastReadChapterOID != null ? !this.lastReadChapterOID.equals(that.lastReadChapterOID) : that.lastReadChapterOID != null)
                    || (this.lastReadPage != null ? !this.lastReadPage.equals(that.lastReadPage) : that.lastReadPage != null)
                    || (this.msid != null ? !this.msid.equals(that.msid) : that.msid != null)
                    || !this.oid.equals(that.oid)
                    || (this.readChapters != null ? !this.readChapters.equals(that.readChapters) : that.readChapters != null)
                    || (this.showInRecent != null ? !this.showInRecent.equals(that.showInRecent) : that.showInRecent != null)
                    || (this.updatedAt != null ? !this.updatedAt.equals(that.updatedAt) : that.updatedAt != null)
                    || !this.userID.equals(that.userID)) {
                z = false;
            }
            return z;
        }

        /**
         * Folds the same fields that equals compares, in declaration order, as h = (fieldHash ^ h)
         * * 1000003, with 0 for a null field. The exception is userID, which is XORed in last
         * without a final multiply. Equal rows therefore hash alike, and int overflow simply
         * wraps.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = (this.__typename.hashCode() ^ 1000003) * 1000003;
                h = (((this.createdAt == null ? 0 : this.createdAt.hashCode()) ^ h) * 1000003 ^ this.id.hashCode()) * 1000003;
                h = ((this.lastPageProgress == null ? 0 : this.lastPageProgress.hashCode()) ^ h) * 1000003;
                h = ((this.lastProgress == null ? 0 : this.lastProgress.hashCode()) ^ h) * 1000003;
                h = ((this.lastRead == null ? 0 : this.lastRead.hashCode()) ^ h) * 1000003;
                h = ((this.lastReadChapterOID == null ? 0 : this.lastReadChapterOID.hashCode()) ^ h) * 1000003;
                h = ((this.lastReadPage == null ? 0 : this.lastReadPage.hashCode()) ^ h) * 1000003;
                h = (((this.msid == null ? 0 : this.msid.hashCode()) ^ h) * 1000003 ^ this.oid.hashCode()) * 1000003;
                h = ((this.readChapters == null ? 0 : this.readChapters.hashCode()) ^ h) * 1000003;
                this.$hashCode = (((this.showInRecent == null ? 0 : this.showInRecent.hashCode()) ^ h) * 1000003
                        ^ (this.updatedAt == null ? 0 : this.updatedAt.hashCode())) * 1000003 ^ this.userID.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        static {
            // The index order here is a contract. fromReader passes its reads to the constructor
            // in this order and ReadingHistoryMarshaller writes by these indices, so inserting or
            // moving a field means updating both. The boolean argument marks the field optional;
            // false marks the four fields the constructor rejects when null.
            ResponseField[] responseFieldArr = new ResponseField[14];
            responseFieldArr[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // createdAt, lastRead and updatedAt use AWSDATETIME, id uses ID, and readChapters uses
            // AWSJSON; these five entries are the ones later cast to CustomTypeField.
            responseFieldArr[1] = ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList());
            responseFieldArr[2] = ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList());
            responseFieldArr[3] = ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList());
            responseFieldArr[4] = ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.emptyList());
            responseFieldArr[5] = ResponseField.forCustomType("lastRead", "lastRead", null, true, ScalarType.AWSDATETIME, Collections.emptyList());
            responseFieldArr[6] = ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList());
            responseFieldArr[7] = ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList());
            responseFieldArr[8] = ResponseField.forInt("msid", "msid", null, true, Collections.emptyList());
            responseFieldArr[9] = ResponseField.forString("oid", "oid", null, false, Collections.emptyList());
            responseFieldArr[10] = ResponseField.forCustomType("readChapters", "readChapters", null, true, ScalarType.AWSJSON, Collections.emptyList());
            responseFieldArr[11] = ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList());
            responseFieldArr[12] = ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList());
            responseFieldArr[13] = ResponseField.forString("userID", "userID", null, false, Collections.emptyList());
            $responseFields = responseFieldArr;
        }

        /**
         * map delegates to the static fromReader, so ReadingHistoryReader can decode an element
         * without an instance.
         */
        public static final class ListOtherSourceUserReadingHistoryByLastReadMapper implements ResponseFieldMapper {
            @Override
            public Object map(ResponseReader reader) {
                return fromReader(reader);
            }

            public static ListOtherSourceUserReadingHistoryByLastRead fromReader(ResponseReader reader) {
                // Reads the fourteen fields in $responseFields order and passes them straight to
                // the constructor, so a null in a required response field surfaces as the
                // constructor's NullPointerException. The String casts need the scalar adapters
                // for ID, AWSDateTime and AWSJSON to yield strings; any other type throws
                // ClassCastException.
                return new ListOtherSourceUserReadingHistoryByLastRead(reader.readString(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[0]), (String) reader.readCustomType((ResponseField.CustomTypeField) ListOtherSourceUserReadingHistoryByLastRead.$responseFields[1]), (String) reader.readCustomType((ResponseField.CustomTypeField) ListOtherSourceUserReadingHistoryByLastRead.$responseFields[2]), reader.readDouble(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[3]), reader.readDouble(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[4]), (String) reader.readCustomType((ResponseField.CustomTypeField) ListOtherSourceUserReadingHistoryByLastRead.$responseFields[5]), reader.readString(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[6]), reader.readInt(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[7]), reader.readInt(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[8]), reader.readString(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[9]), (String) reader.readCustomType((ResponseField.CustomTypeField) ListOtherSourceUserReadingHistoryByLastRead.$responseFields[10]), reader.readInt(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[11]), (String) reader.readCustomType((ResponseField.CustomTypeField) ListOtherSourceUserReadingHistoryByLastRead.$responseFields[12]), reader.readString(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[13]));
            }
        }
    }

    /**
     * Root of the response: one optional list of reading-history rows, which QueryDataMapper
     * stores exactly as readList returns it, null included.
     */
    public static final class QueryData implements Operation.Data {
        static final ResponseField[] $responseFields;
        public final List<ListOtherSourceUserReadingHistoryByLastRead> listOtherSourceUserReadingHistoryByLastRead;
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        public QueryData(List<ListOtherSourceUserReadingHistoryByLastRead> listOtherSourceUserReadingHistoryByLastRead2) {
            this.listOtherSourceUserReadingHistoryByLastRead = listOtherSourceUserReadingHistoryByLastRead2;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            // Writes the list under $responseFields[0], casting each element and wrapping it in a
            // ReadingHistoryMarshaller, so the list must hold only
            // ListOtherSourceUserReadingHistoryByLastRead objects.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeList(QueryData.$responseFields[0], QueryData.this.listOtherSourceUserReadingHistoryByLastRead, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(new ReadingHistoryMarshaller((ListOtherSourceUserReadingHistoryByLastRead) item));
                        }
                    });
                }
            };
        }

        /**
         * Cached on first call, the same way as in the row class; a null list prints as
         * Data{listOtherSourceUserReadingHistoryByLastRead=null}.
         */
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{listOtherSourceUserReadingHistoryByLastRead=" + this.listOtherSourceUserReadingHistoryByLastRead + "}";
            }
            return this.$toString;
        }

        /**
         * Delegates to List.equals, which compares elements in order using the row's equals; two
         * null lists count as equal, and a null list never equals a non-null one.
         */
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof QueryData)) {
                return false;
            }
            QueryData that = (QueryData) o;
            if (this.listOtherSourceUserReadingHistoryByLastRead != null) {
                z = this.listOtherSourceUserReadingHistoryByLastRead.equals(that.listOtherSourceUserReadingHistoryByLastRead);
            } else if (that.listOtherSourceUserReadingHistoryByLastRead != null) {
                z = false;
            }
            return z;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Example: a null list gives 0 ^ 1000003 = 1000003; a non-null list XORs its
                // List.hashCode with 1000003.
                this.$hashCode = (this.listOtherSourceUserReadingHistoryByLastRead == null ? 0 : this.listOtherSourceUserReadingHistoryByLastRead.hashCode()) ^ 1000003;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        static {
            // Each field argument refers to the query variable of the same name.
            UnmodifiableMapBuilder mapBuilder = new UnmodifiableMapBuilder<>(2);
            // Each argument value is a two-entry map with kind Variable and a variableName, the
            // shape Apollo uses to bind a field argument to a query variable instead of a literal.
            UnmodifiableMapBuilder limitBuilder = new UnmodifiableMapBuilder<>(2);
            limitBuilder.put("kind", "Variable");
            limitBuilder.put("variableName", "limit");
            mapBuilder.put("limit", limitBuilder.build());
            UnmodifiableMapBuilder lastReadBuilder = new UnmodifiableMapBuilder<>(2);
            lastReadBuilder.put("kind", "Variable");
            lastReadBuilder.put("variableName", "lastRead");
            mapBuilder.put("lastRead", lastReadBuilder.build());
            ResponseField[] responseFieldArr = new ResponseField[1];
            // The true flag makes the list optional, so QueryDataMapper may receive null for it.
            responseFieldArr[0] = ResponseField.forList("listOtherSourceUserReadingHistoryByLastRead", "listOtherSourceUserReadingHistoryByLastRead", mapBuilder.build(), true, Collections.emptyList());
            $responseFields = responseFieldArr;
        }

        public static final class QueryDataMapper implements ResponseFieldMapper {
            final ListOtherSourceUserReadingHistoryByLastRead.ListOtherSourceUserReadingHistoryByLastReadMapper listOtherSourceUserReadingHistoryByLastReadFieldMapper = new ListOtherSourceUserReadingHistoryByLastRead.ListOtherSourceUserReadingHistoryByLastReadMapper();

            @Override
            public Object map(ResponseReader reader) {
                // readList calls ListReader once for each element, and ListReader decodes that
                // element through ReadingHistoryReader and fromReader.
                List list = reader.readList(QueryData.$responseFields[0], new ListReader(this));
                return new QueryData(list);
            }
        }
    }

    /**
     * Mutable holder with public fields for the two variables; its constructor is package-private,
     * so code outside the package gets one only through builder().
     */
    public static final class Builder {
        public String lastRead;
        public Integer limit;

        Builder() {
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps lastRead ahead of limit in iteration order, and transient keeps the
         * map out of Java serialization; null values are stored as entries, not left out.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final String lastRead;
        private final Integer limit;

        Variables(String lastRead2, Integer limit2) {
            this.lastRead = lastRead2;
            this.limit = limit2;
            this.valueMap.put("lastRead", lastRead2);
            this.valueMap.put("limit", limit2);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot change the variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes lastRead and then limit on every call, passing null values on to the writer
            // unchanged.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("lastRead", Variables.this.lastRead);
                    writer.writeInt("limit", Variables.this.limit);
                }
            };
        }
    }
}
