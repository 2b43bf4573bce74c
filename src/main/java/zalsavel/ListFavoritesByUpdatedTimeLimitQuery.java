/*
 * Describes one GraphQL query for the Apollo client that lists favorites by an updatedAt timestamp
 * and a limit. Variables carries the two inputs both as a read-only map and as a marshaller that
 * writes them into the request. Data holds the response list: its DataMapper builds each item
 * through Favorite2.FavoriteMapper, and its marshaller writes the items back out. Favorite2's
 * $responseFields array is the shared schema, and the mapper, the marshaller and the constructor's
 * argument order all depend on the same index positions.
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

public final class ListFavoritesByUpdatedTimeLimitQuery implements Query {
    public static final String OPERATION_ID = "eee7bd1b5966ae5cc9b20a279a79bab0d1ed099e54e5f07870e7bc3da72be60b";
    /**
     * A single shared instance whose name matches the operation name in the query text that
     * queryDocument() returns.
     */
    private static final OperationName operationName = new OperationName() {
        @Override
        public final String name() {
            return "ListFavoritesByUpdatedTimeLimit";
        }
    };
    private final Variables variables;

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // The cast means passing any Operation.Data other than this query's Data throws
        // ClassCastException.
        return (Data) data;
    }

    /**
     * Either argument may be null; both are handed to Variables without checks.
     */
    public ListFavoritesByUpdatedTimeLimitQuery(String updatedAt, Integer limit) {
        this.variables = new Variables(updatedAt, limit);
    }

    @Override
    public final String operationId() {
        return OPERATION_ID;
    }

    @Override
    public final String queryDocument() {
        // The selected fields appear in the same order as Favorite2.$responseFields, with
        // __typename first and userID last.
        return "query ListFavoritesByUpdatedTimeLimit($updatedAt: AWSDateTime, $limit: Int) {\n  listFavoritesByUpdatedTimeLimit(updatedAt: $updatedAt, limit: $limit) {\n    __typename\n    createdAt\n    deleted\n    deletedUpdatedChapters\n    id\n    lastUpdated\n    msid\n    oid\n    updatedAt\n    updatedChapters\n    userID\n  }\n}";
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final OperationName name() {
        return operationName;
    }

    public static final class Builder {
        public Integer limit;
        public String updatedAt;

        Builder() {
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * transient keeps the map out of Java serialization; LinkedHashMap keeps updatedAt before
         * limit, the order in which the constructor puts them.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final Integer limit;
        private final String updatedAt;

        /**
         * Each value is stored twice, in fields for the marshaller and in valueMap for map access;
         * neither is changed afterwards, so both views stay identical.
         */
        Variables(String updatedAt, Integer limit) {
            this.updatedAt = updatedAt;
            this.limit = limit;
            this.valueMap.put("updatedAt", updatedAt);
            this.valueMap.put("limit", limit);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Callers get a read-only view, so attempts to modify it throw
            // UnsupportedOperationException.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter inputFieldWriter) throws IOException {
                    // Writes updatedAt as a string and limit as an int, matching the $updatedAt:
                    // AWSDateTime and $limit: Int declarations in the query text; null values are
                    // passed to the writer as they are.
                    inputFieldWriter.writeString("updatedAt", Variables.this.updatedAt);
                    inputFieldWriter.writeInt("limit", Variables.this.limit);
                }
            };
        }
    }

    public static final class Data implements Operation.Data {
        /**
         * Holds the single top-level field, which both the marshaller and DataMapper address as
         * index 0.
         */
        static final ResponseField[] $responseFields;
        /**
         * Cached hash and string; volatile so a value computed on one thread is seen by others,
         * and a duplicate computation only produces the same value again.
         */
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;
        private volatile String $toString;
        public final List<Favorite2> listFavorites;

        static {
            // field arguments bound to the query variables
            UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder<>(2);
            // Each argument is a two-entry map of kind Variable plus the variable's name, so the
            // field takes limit and updatedAt from the operation's variables rather than from
            // literal values.
            UnmodifiableMapBuilder limitArgument = new UnmodifiableMapBuilder<>(2);
            limitArgument.put("kind", "Variable");
            limitArgument.put("variableName", "limit");
            arguments.put("limit", limitArgument.build());
            UnmodifiableMapBuilder updatedAtArgument = new UnmodifiableMapBuilder<>(2);
            updatedAtArgument.put("kind", "Variable");
            updatedAtArgument.put("variableName", "updatedAt");
            arguments.put("updatedAt", updatedAtArgument.build());
            // The list field is built with its optional flag set to true, so listFavorites may be
            // null.
            $responseFields = new ResponseField[]{ResponseField.forList("listFavoritesByUpdatedTimeLimit", "listFavoritesByUpdatedTimeLimit", arguments.build(), true, Collections.emptyList())};
        }

        public Data(List<Favorite2> list) {
            this.listFavorites = list;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter responseWriter) {
                    // Each list element is written as a nested object whose fields follow the
                    // index order of Favorite2.$responseFields, the same order in which the mapper
                    // reads them.
                    responseWriter.writeList(Data.$responseFields[0], Data.this.listFavorites, new ResponseWriter.ListWriter() {
                        @Override
                        public final void write(Object obj, ResponseWriter.ListItemWriter objectWriter) {
                            final Favorite2 favorite = (Favorite2) obj;
                            objectWriter.writeObject(new ResponseFieldMarshaller() {
                                @Override
                                public final void marshal(ResponseWriter writer) {
                                    writer.writeString(Favorite2.$responseFields[0], favorite.typename);
                                    // The CustomTypeField cast is needed for writeCustom and is
                                    // valid for indexes 1, 3, 4, 5, 8 and 9, whose entries are
                                    // built with forCustomType.
                                    writer.writeCustom((ResponseField.CustomTypeField) Favorite2.$responseFields[1], favorite.createdAt);
                                    writer.writeInt(Favorite2.$responseFields[2], favorite.deleted);
                                    writer.writeCustom((ResponseField.CustomTypeField) Favorite2.$responseFields[3], favorite.deletedUpdatedChapters);
                                    writer.writeCustom((ResponseField.CustomTypeField) Favorite2.$responseFields[4], favorite.id);
                                    writer.writeCustom((ResponseField.CustomTypeField) Favorite2.$responseFields[5], favorite.lastUpdated);
                                    writer.writeInt(Favorite2.$responseFields[6], favorite.msid);
                                    writer.writeString(Favorite2.$responseFields[7], favorite.oid);
                                    writer.writeCustom((ResponseField.CustomTypeField) Favorite2.$responseFields[8], favorite.updatedAt);
                                    writer.writeCustom((ResponseField.CustomTypeField) Favorite2.$responseFields[9], favorite.updatedChapters);
                                    writer.writeString(Favorite2.$responseFields[10], favorite.userId);
                                }
                            });
                        }
                    });
                }
            };
        }

        @Override
        public final String toString() {
            // Built once and cached, with the list's own toString supplying the element text; a
            // later change to a mutable list would not show in the cached string.
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder("Data{listFavoritesByUpdatedTimeLimit=");
                sb.append(this.listFavorites);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public final boolean equals(Object obj) {
            // Equal when it is the same object, when both lists are null, or when both are
            // non-null and List.equals agrees element by element.
            if (obj != this) {
                if (!(obj instanceof Data)) {
                    return false;
                }
                Data data = (Data) obj;
                List<Favorite2> list = this.listFavorites;
                List<Favorite2> otherList = data.listFavorites;
                if (list == null) {
                    if (otherList != null) {
                        return false;
                    }
                } else if (!list.equals(otherList)) {
                    return false;
                }
                return true;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            if (!this.$hashCodeMemoized) {
                List<Favorite2> list = this.listFavorites;
                // Example: a null list hashes to 0 ^ 1000003 = 1000003; otherwise the list's hash
                // is XORed with 1000003.
                this.$hashCode = (list == null ? 0 : list.hashCode()) ^ 1000003;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final Favorite2.FavoriteMapper favoriteFieldMapper = new Favorite2.FavoriteMapper();

            @Override
            public final Data map(ResponseReader responseReader) {
                // readList gives one item reader per element, and each element is read as a nested
                // object built by FavoriteMapper.fromResponse.
                return new Data(responseReader.readList(Data.$responseFields[0], new ResponseReader.ListReader<Favorite2>() {
                    @Override
                    public final Favorite2 read(ResponseReader.ListItemReader fieldReader) {
                        return (Favorite2) fieldReader.readObject(new ResponseReader.ObjectReader<Favorite2>() {
                            @Override
                            public final Favorite2 read(ResponseReader responseReader) {
                                return Favorite2.FavoriteMapper.fromResponse(responseReader);
                            }
                        });
                    }
                }));
            }
        }
    }

    public static final class Favorite2 {
        /**
         * The index order is the contract. The four entries built non-optional, 0 __typename, 4
         * id, 7 oid and 10 userID, are the values the constructor rejects when null. The other
         * seven are optional.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()), ResponseField.forCustomType("deletedUpdatedChapters", "deletedUpdatedChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList()), ResponseField.forCustomType("lastUpdated", "lastUpdated", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()), ResponseField.forString("oid", "oid", null, false, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("updatedChapters", "updatedChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()), ResponseField.forString("userID", "userID", null, false, Collections.emptyList())};
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;
        private volatile String $toString;
        /**
         * createdAt, lastUpdated and updatedAt come from AWSDateTime scalars, and the two chapters
         * fields from AWSJSON scalars, all kept as raw strings.
         */
        public final String createdAt;
        public final Integer deleted;
        public final String deletedUpdatedChapters;
        final String id;
        public final String lastUpdated;
        final Integer msid;
        public final String oid;
        final String typename;
        public final String updatedAt;
        public final String updatedChapters;
        final String userId;

        /**
         * Arguments follow the response-field order; a null __typename, id, oid or userID throws
         * NullPointerException with the GraphQL field name, as in "userID == null".
         */
        public Favorite2(String typename, String createdAt, Integer deleted, String deletedUpdatedChapters, String id, String lastUpdated, Integer msid, String oid, String updatedAt, String updatedChapters, String userId) {
            if (typename == null) {
                throw new NullPointerException("__typename == null");
            }
            this.typename = typename;
            this.createdAt = createdAt;
            this.deleted = deleted;
            this.deletedUpdatedChapters = deletedUpdatedChapters;
            if (id == null) {
                throw new NullPointerException("id == null");
            }
            this.id = id;
            this.lastUpdated = lastUpdated;
            this.msid = msid;
            if (oid == null) {
                throw new NullPointerException("oid == null");
            }
            this.oid = oid;
            this.updatedAt = updatedAt;
            this.updatedChapters = updatedChapters;
            if (userId == null) {
                throw new NullPointerException("userID == null");
            }
            this.userId = userId;
        }

        @Override
        public final String toString() {
            if (this.$toString == null) {
                // Labels use the GraphQL field names, so typename prints as __typename and userId
                // as userID.
                StringBuilder sb = new StringBuilder("ListFavoritesByUpdatedTimeLimit{__typename=");
                sb.append(this.typename);
                sb.append(", createdAt=");
                sb.append(this.createdAt);
                sb.append(", deleted=");
                sb.append(this.deleted);
                sb.append(", deletedUpdatedChapters=");
                sb.append(this.deletedUpdatedChapters);
                sb.append(", id=");
                sb.append(this.id);
                sb.append(", lastUpdated=");
                sb.append(this.lastUpdated);
                sb.append(", msid=");
                sb.append(this.msid);
                sb.append(", oid=");
                sb.append(this.oid);
                sb.append(", updatedAt=");
                sb.append(this.updatedAt);
                sb.append(", updatedChapters=");
                sb.append(this.updatedChapters);
                sb.append(", userID=");
                sb.append(this.userId);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public final boolean equals(Object obj) {
            // Compares all eleven fields in declaration order and returns false at the first
            // difference. The four required fields, which are never null after construction, use
            // equals directly; for the optional fields, two nulls count as equal.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Favorite2)) {
                return false;
            }
            Favorite2 favorite2 = (Favorite2) obj;
            if (this.typename.equals(favorite2.typename)) {
                String createdAt = this.createdAt;
                String otherCreatedAt = favorite2.createdAt;
                if (createdAt == null ? otherCreatedAt == null : createdAt.equals(otherCreatedAt)) {
                    Integer deleted = this.deleted;
                    Integer otherDeleted = favorite2.deleted;
                    if (deleted == null ? otherDeleted == null : deleted.equals(otherDeleted)) {
                        String deletedUpdatedChapters = this.deletedUpdatedChapters;
                        String otherDeletedUpdatedChapters = favorite2.deletedUpdatedChapters;
                        if (deletedUpdatedChapters == null ? otherDeletedUpdatedChapters == null : deletedUpdatedChapters.equals(otherDeletedUpdatedChapters)) {
                            if (this.id.equals(favorite2.id)) {
                                String lastUpdated = this.lastUpdated;
                                String otherLastUpdated = favorite2.lastUpdated;
                                if (lastUpdated == null ? otherLastUpdated == null : lastUpdated.equals(otherLastUpdated)) {
                                    Integer msid = this.msid;
                                    Integer otherMsid = favorite2.msid;
                                    if (msid == null ? otherMsid == null : msid.equals(otherMsid)) {
                                        if (this.oid.equals(favorite2.oid)) {
                                            String updatedAt = this.updatedAt;
                                            String otherUpdatedAt = favorite2.updatedAt;
                                            if (updatedAt == null ? otherUpdatedAt == null : updatedAt.equals(otherUpdatedAt)) {
                                                String updatedChapters = this.updatedChapters;
                                                String otherUpdatedChapters = favorite2.updatedChapters;
                                                if (updatedChapters == null ? otherUpdatedChapters == null : updatedChapters.equals(otherUpdatedChapters)) {
                                                    return this.userId.equals(favorite2.userId);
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
            if (!this.$hashCodeMemoized) {
                // Starting from typename.hashCode() ^ 1000003, each step multiplies by 1000003 and
                // then XORs in the next field's hash, with 0 for a null optional field. userID is
                // XORed in last, with no multiply after it. Example: if typename hashed to 1, the
                // start would be 1 ^ 1000003 = 1000002.
                int throughCreatedAt = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 1000003;
                Integer deleted = this.deleted;
                int updatedChaptersHash = 0;
                int throughLastUpdated = (((((((throughCreatedAt ^ (deleted == null ? 0 : deleted.hashCode())) * 1000003) ^ (this.deletedUpdatedChapters == null ? 0 : this.deletedUpdatedChapters.hashCode())) * 1000003) ^ this.id.hashCode()) * 1000003) ^ (this.lastUpdated == null ? 0 : this.lastUpdated.hashCode())) * 1000003;
                Integer msid = this.msid;
                int throughUpdatedAt = (((((throughLastUpdated ^ (msid == null ? 0 : msid.hashCode())) * 1000003) ^ this.oid.hashCode()) * 1000003) ^ (this.updatedAt == null ? 0 : this.updatedAt.hashCode())) * 1000003;
                if (this.updatedChapters != null) {
                    updatedChaptersHash = this.updatedChapters.hashCode();
                }
                this.$hashCode = ((throughUpdatedAt ^ updatedChaptersHash) * 1000003) ^ this.userId.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class FavoriteMapper implements ResponseFieldMapper<Favorite2> {
            @Override
            public final Favorite2 map(ResponseReader responseReader) {
                // Delegates to the static fromResponse, which DataMapper also calls directly
                // without a mapper instance.
                return fromResponse(responseReader);
            }

            public static Favorite2 fromResponse(ResponseReader responseReader) {
                // Reads all eleven fields by index, in constructor order. Custom scalars are cast
                // to String, so an adapter yielding another type fails here with
                // ClassCastException. A null required field fails in the constructor.
                return new Favorite2(responseReader.readString(Favorite2.$responseFields[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) Favorite2.$responseFields[1]), responseReader.readInt(Favorite2.$responseFields[2]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) Favorite2.$responseFields[3]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) Favorite2.$responseFields[4]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) Favorite2.$responseFields[5]), responseReader.readInt(Favorite2.$responseFields[6]), responseReader.readString(Favorite2.$responseFields[7]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) Favorite2.$responseFields[8]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) Favorite2.$responseFields[9]), responseReader.readString(Favorite2.$responseFields[10]));
            }
        }
    }
}
