package zalsavel;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Generated-style query for a user's reading-history entries. The query text, the response field
 * table, the entry constructor, the mapper and ReadingHistoryMarshaller must all list the same
 * fields in the same order.
 */
public final class ListOtherSourceUserReadingHistoryByLastReadQuery implements u17fu19a {
    /**
     * Opaque constant returned as-is with the query text. Treat it as a value, not something to
     * compute.
     */
    private static final String OPERATION_ID = "fb40fb94c69818ab55a6847e118703c31be6bc4a980a9fb92c7c8807c97b1a12";
    /**
     * Selects 14 fields in the same order as
     * ListOtherSourceUserReadingHistoryByLastRead.$responseFields. Adding or removing one here
     * means changing that table, the constructor, the mapper and the marshaller too.
     */
    private static final String QUERY_DOCUMENT = "query ListOtherSourceUserReadingHistoryByLastRead($lastRead: AWSDateTime, $limit: Int) {\n  listOtherSourceUserReadingHistoryByLastRead(lastRead: $lastRead, limit: $limit) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";
    private static final u142u24d OPERATION_NAME = new u142u24d() {
        @Override
        public final String ˋ() {
            return "ListOtherSourceUserReadingHistoryByLastRead";
        }
    };
    private final Variables variables;

    /**
     * Returns a Builder whose lastRead and limit both start as null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both arguments may be null. They go into Variables unchanged, and Variables still keeps a
     * key for each.
     */
    public ListOtherSourceUserReadingHistoryByLastReadQuery(String lastRead, Integer limit) {
        this.variables = new Variables(lastRead, limit);
    }

    @Override
    public String ॱ() {
        return OPERATION_ID;
    }

    @Override
    public String ˏ() {
        return QUERY_DOCUMENT;
    }

    @Override
    public u17fu140.If ʻ() {
        return this.variables;
    }

    @Override
    public u197u140<QueryData> ˋ() {
        return new QueryData.QueryDataMapper();
    }

    @Override
    public u142u24d ˊ() {
        return OPERATION_NAME;
    }

    /**
     * Throws ClassCastException when given anything other than QueryData.
     */
    @Override
    public Object ˋ(u17fu140.u269 data) {
        return (QueryData) data;
    }

    /**
     * Immutable entry. __typename, id, oid and userID are the only non-null fields, matching the
     * entries marked false in $responseFields. Every other field may be null.
     */
    public static final class ListOtherSourceUserReadingHistoryByLastRead {
        static final u17fu142[] $responseFields;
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
         * Lazily cached. A race only recomputes the same value, because every field it depends on
         * is final.
         */
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;
        private volatile String $toString;

        /**
         * Parameters follow $responseFields index order 0 to 13, which is the order map() passes
         * them in. Construction fails with NullPointerException if any of the four required fields
         * is missing.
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

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "ListOtherSourceUserReadingHistoryByLastRead{__typename=" + this.__typename + ", createdAt=" + this.createdAt + ", id=" + this.id + ", lastPageProgress=" + this.lastPageProgress + ", lastProgress=" + this.lastProgress + ", lastRead=" + this.lastRead + ", lastReadChapterOID=" + this.lastReadChapterOID + ", lastReadPage=" + this.lastReadPage + ", msid=" + this.msid + ", oid=" + this.oid + ", readChapters=" + this.readChapters + ", showInRecent=" + this.showInRecent + ", updatedAt=" + this.updatedAt + ", userID=" + this.userID + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof ListOtherSourceUserReadingHistoryByLastRead)) {
                return false;
            }
            ListOtherSourceUserReadingHistoryByLastRead that = (ListOtherSourceUserReadingHistoryByLastRead) o;
            // Required fields are compared directly because they can never be null. Nullable
            // fields count two nulls as equal. The Double fields use Double.equals, so NaN equals
            // NaN but 0.0 and -0.0 differ.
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

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Each field is mixed in as (fieldHash ^ h) * 1000003, with null counting as 0.
                // Overflow just wraps.
                int h = (this.__typename.hashCode() ^ 1000003) * 1000003;
                h = (((this.createdAt == null ? 0 : this.createdAt.hashCode()) ^ h) * 1000003 ^ this.id.hashCode()) * 1000003;
                h = ((this.lastPageProgress == null ? 0 : this.lastPageProgress.hashCode()) ^ h) * 1000003;
                h = ((this.lastProgress == null ? 0 : this.lastProgress.hashCode()) ^ h) * 1000003;
                h = ((this.lastRead == null ? 0 : this.lastRead.hashCode()) ^ h) * 1000003;
                h = ((this.lastReadChapterOID == null ? 0 : this.lastReadChapterOID.hashCode()) ^ h) * 1000003;
                h = ((this.lastReadPage == null ? 0 : this.lastReadPage.hashCode()) ^ h) * 1000003;
                h = (((this.msid == null ? 0 : this.msid.hashCode()) ^ h) * 1000003 ^ this.oid.hashCode()) * 1000003;
                h = ((this.readChapters == null ? 0 : this.readChapters.hashCode()) ^ h) * 1000003;
                // $hashCode is written before the volatile flag is set. A thread that sees the
                // flag set is therefore guaranteed to see the finished hash, so keep this order.
                this.$hashCode = (((this.showInRecent == null ? 0 : this.showInRecent.hashCode()) ^ h) * 1000003
                        ^ (this.updatedAt == null ? 0 : this.updatedAt.hashCode())) * 1000003 ^ this.userID.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        static {
            // Indexes are positional. The mapper reads and ReadingHistoryMarshaller writes by
            // these same numbers, so reordering this table silently mixes up the field values.
            u17fu142[] responseFieldArr = new u17fu142[14];
            responseFieldArr[0] = u17fu142.ˊ("__typename", "__typename", null, false, Collections.emptyList());
            // The AWSDATETIME, ID and AWSJSON entries are custom scalars. They are read and
            // written through the u17fu142.if_ cast and held as String. readChapters therefore
            // holds JSON text, not a parsed structure.
            responseFieldArr[1] = u17fu142.ˊ("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList());
            responseFieldArr[2] = u17fu142.ˊ("id", "id", null, false, ScalarType.ID, Collections.emptyList());
            responseFieldArr[3] = u17fu142.ˎ("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList());
            responseFieldArr[4] = u17fu142.ˎ("lastProgress", "lastProgress", null, true, Collections.emptyList());
            responseFieldArr[5] = u17fu142.ˊ("lastRead", "lastRead", null, true, ScalarType.AWSDATETIME, Collections.emptyList());
            responseFieldArr[6] = u17fu142.ˊ("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList());
            responseFieldArr[7] = u17fu142.ˏ("lastReadPage", "lastReadPage", null, true, Collections.emptyList());
            responseFieldArr[8] = u17fu142.ˏ("msid", "msid", null, true, Collections.emptyList());
            responseFieldArr[9] = u17fu142.ˊ("oid", "oid", null, false, Collections.emptyList());
            responseFieldArr[10] = u17fu142.ˊ("readChapters", "readChapters", null, true, ScalarType.AWSJSON, Collections.emptyList());
            responseFieldArr[11] = u17fu142.ˏ("showInRecent", "showInRecent", null, true, Collections.emptyList());
            responseFieldArr[12] = u17fu142.ˊ("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList());
            responseFieldArr[13] = u17fu142.ˊ("userID", "userID", null, false, Collections.emptyList());
            $responseFields = responseFieldArr;
        }

        public static final class ListOtherSourceUserReadingHistoryByLastReadMapper implements u197u140 {
            @Override
            public Object ˎ(u19au142 reader) {
                return map(reader);
            }

            /**
             * Reads each field by its table index in constructor order. Throws
             * NullPointerException when the response lacks a required field.
             */
            public static ListOtherSourceUserReadingHistoryByLastRead map(u19au142 reader) {
                return new ListOtherSourceUserReadingHistoryByLastRead(reader.ॱ(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[0]), (String) reader.ˊ((u17fu142.if_) ListOtherSourceUserReadingHistoryByLastRead.$responseFields[1]), (String) reader.ˊ((u17fu142.if_) ListOtherSourceUserReadingHistoryByLastRead.$responseFields[2]), reader.ˊ(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[3]), reader.ˊ(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[4]), (String) reader.ˊ((u17fu142.if_) ListOtherSourceUserReadingHistoryByLastRead.$responseFields[5]), reader.ॱ(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[6]), reader.ˎ(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[7]), reader.ˎ(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[8]), reader.ॱ(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[9]), (String) reader.ˊ((u17fu142.if_) ListOtherSourceUserReadingHistoryByLastRead.$responseFields[10]), reader.ˎ(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[11]), (String) reader.ˊ((u17fu142.if_) ListOtherSourceUserReadingHistoryByLastRead.$responseFields[12]), reader.ॱ(ListOtherSourceUserReadingHistoryByLastRead.$responseFields[13]));
            }
        }
    }

    /**
     * Top-level response. The list field is nullable, so the list may be null as well as empty.
     */
    public static final class QueryData implements u17fu140.u269 {
        static final u17fu142[] $responseFields;
        public final List<ListOtherSourceUserReadingHistoryByLastRead> listOtherSourceUserReadingHistoryByLastRead;
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        public QueryData(List<ListOtherSourceUserReadingHistoryByLastRead> listOtherSourceUserReadingHistoryByLastRead2) {
            this.listOtherSourceUserReadingHistoryByLastRead = listOtherSourceUserReadingHistoryByLastRead2;
        }

        @Override
        public u197u17f ˏ() {
            return new u197u17f() {
                @Override
                public void ˎ(u198 writer) {
                    // Writes the list back out, wrapping each element in a
                    // ReadingHistoryMarshaller.
                    writer.ˏ(QueryData.$responseFields[0], QueryData.this.listOtherSourceUserReadingHistoryByLastRead, new u198.u131() {
                        @Override
                        public void ˊ(Object item, u198.u269 listItemWriter) {
                            listItemWriter.ˏ(new ReadingHistoryMarshaller((ListOtherSourceUserReadingHistoryByLastRead) item));
                        }
                    });
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{listOtherSourceUserReadingHistoryByLastRead=" + this.listOtherSourceUserReadingHistoryByLastRead + "}";
            }
            return this.$toString;
        }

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
                // A null list hashes to 0 ^ 1000003 = 1000003. An empty list hashes to 1 ^ 1000003
                // = 1000002, so null and empty stay distinct.
                this.$hashCode = (this.listOtherSourceUserReadingHistoryByLastRead == null ? 0 : this.listOtherSourceUserReadingHistoryByLastRead.hashCode()) ^ 1000003;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        static {
            // Each field argument refers to the query variable of the same name.
            u1c0u26a mapBuilder = new u1c0u26a<>(2);
            u1c0u26a limitBuilder = new u1c0u26a<>(2);
            limitBuilder.ˎ.put("kind", "Variable");
            limitBuilder.ˎ.put("variableName", "limit");
            mapBuilder.ˎ.put("limit", Collections.unmodifiableMap(limitBuilder.ˎ));
            u1c0u26a lastReadBuilder = new u1c0u26a<>(2);
            lastReadBuilder.ˎ.put("kind", "Variable");
            lastReadBuilder.ˎ.put("variableName", "lastRead");
            mapBuilder.ˎ.put("lastRead", Collections.unmodifiableMap(lastReadBuilder.ˎ));
            u17fu142[] responseFieldArr = new u17fu142[1];
            // The argument maps are wrapped unmodifiable because this static table is shared by
            // every instance. The field is marked nullable (true).
            responseFieldArr[0] = u17fu142.ॱ("listOtherSourceUserReadingHistoryByLastRead", "listOtherSourceUserReadingHistoryByLastRead", Collections.unmodifiableMap(mapBuilder.ˎ), true, Collections.emptyList());
            $responseFields = responseFieldArr;
        }

        public static final class QueryDataMapper implements u197u140 {
            final ListOtherSourceUserReadingHistoryByLastRead.ListOtherSourceUserReadingHistoryByLastReadMapper listOtherSourceUserReadingHistoryByLastReadFieldMapper = new ListOtherSourceUserReadingHistoryByLastRead.ListOtherSourceUserReadingHistoryByLastReadMapper();

            @Override
            public Object ˎ(u19au142 reader) {
                // Each list element is decoded through ListReader and then ReadingHistoryReader
                // into an entry.
                List list = reader.ॱ(QueryData.$responseFields[0], new ListReader(this));
                return new QueryData(list);
            }
        }
    }

    public static final class Builder {
        public String lastRead;
        public Integer limit;

        Builder() {
        }
    }

    public static final class Variables extends u17fu140.If {
        /**
         * LinkedHashMap keeps the order lastRead, then limit. Null values are stored, so both keys
         * are always present.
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
        public Map<String, Object> ˋ() {
            // Read-only view of the live map, not a copy.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public u142u142 ॱ() {
            return new u142u142() {
                @Override
                public void ˏ(u14b writer) throws IOException {
                    // Both variables are written on every call, lastRead as a string and limit as
                    // an integer, whether or not they are null.
                    writer.ॱ("lastRead", Variables.this.lastRead);
                    writer.ˎ("limit", Variables.this.limit);
                }
            };
        }
    }
}
