/*
 * Apollo GraphQL mutation that sends deleteOtherSourceFavorite for one seriesOID and parses the
 * record the server returns. The constructor rejects a null id and wraps it in Variables, which
 * exposes it both as a read-only map and through a marshaller that writes it as the single string
 * input. Apollo sends queryDocument and reads the response through responseFieldMapper: DataMapper
 * reads the one nullable object and hands its fields to readSourceFavorite, which reads the eleven
 * fields by position in SourceFavorite.$responseFields. Data and SourceFavorite hold final fields,
 * cache toString and hashCode lazily, and marshal back in that same field order.
 */
package zalsavel;

import com.apollographql.apollo.api.InputFieldMarshaller;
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
import java.util.Map;

public final class DeleteOtherSourceFavoriteMutation implements Mutation {
    /**
     * A single shared name object, so name() returns the same instance for every mutation.
     */
    private static final OperationName operation = new OperationName() {
        @Override
        public final String name() {
            return "DeleteOtherSourceFavorite";
        }
    };
    /**
     * Built once in the constructor and returned by variables(); it carries the only input the
     * query needs.
     */
    private final Variables variables;

    /**
     * Holds seriesOID as a plain public field with no validation of its own; instances come only
     * from builder().
     */
    public static final class Builder {
        public String seriesOID;

        Builder() {
        }
    }

    public DeleteOtherSourceFavoriteMutation(String seriesOID) {
        // The query declares $seriesOID as String!, so a null is refused here with
        // NullPointerException instead of being sent.
        if (seriesOID == null) {
            throw new NullPointerException(String.valueOf("seriesOID == null"));
        }
        this.variables = new Variables(seriesOID);
    }

    @Override
    public final String operationId() {
        // Apollo asks for this id along with queryDocument; it is a fixed constant and does not
        // vary with the variables.
        return "d848095f5e96768883a6826ff6f0102fc55f7d67eeb2014ef50b10ae8afa2e4a";
    }

    @Override
    public final String queryDocument() {
        // The eleven selected fields appear in the same order as the entries of
        // SourceFavorite.$responseFields, and $seriesOID matches the key that Variables puts in
        // its map.
        return "mutation DeleteOtherSourceFavorite($seriesOID: String!) {\n  deleteOtherSourceFavorite(seriesOID: $seriesOID) {\n    __typename\n    createdAt\n    deleted\n    deletedUpdatedChapters\n    id\n    lastUpdated\n    msid\n    oid\n    updatedAt\n    updatedChapters\n    userID\n  }\n}";
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // Apollo passes back the Data that DataMapper built; any other Operation.Data would throw
        // ClassCastException here.
        return (Data) data;
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        // A new mapper is made on each call; it keeps no state that a parse changes, so one
        // response cannot affect the next.
        return new Data.DataMapper();
    }

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order; transient keeps the map out of default Java
         * serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();
        private final String seriesOID;

        Variables(String seriesOID) {
            this.seriesOID = seriesOID;
            // This key must match $seriesOID in queryDocument and the variableName in Data's
            // argument map, or the server gets no value for it.
            this.valueMap.put("seriesOID", seriesOID);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Returns a read-only view of the map rather than a copy, so callers cannot change the
            // variables after construction.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter inputFieldWriter) throws IOException {
                    // Writes the same value under the same name as the map; the outer constructor
                    // has already ruled out null.
                    inputFieldWriter.writeString("seriesOID", Variables.this.seriesOID);
                }
            };
        }
    }

    @Override
    public final OperationName name() {
        return operation;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Data implements Operation.Data {
        /**
         * One-entry field table that the mapper and the marshaller both index at 0, the
         * deleteOtherSourceFavorite object.
         */
        static final ResponseField[] $responseFields;
        /**
         * May be null: the field is declared optional, and a null response object gives a Data
         * with no favorite.
         */
        final SourceFavorite favorite;
        /**
         * Lazy caches for toString and hashCode; volatile so each thread sees values cached by
         * other threads.
         */
        private volatile String $toString = null;
        private volatile int $hashCode = 0;
        private volatile boolean $hashCodeMemoized = false;

        static {
            ResponseField[] responseFields = new ResponseField[1];
            // Builds the argument map {seriesOID: {kind: Variable, variableName: seriesOID}},
            // which tells Apollo that the field's argument comes from the seriesOID variable and
            // not from a literal.
            UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder<>(1);
            UnmodifiableMapBuilder variable = new UnmodifiableMapBuilder<>(2);
            variable.put("kind", "Variable");
            variable.put("variableName", "seriesOID");
            Map seriesOIDArgument = variable.build();
            arguments.put("seriesOID", seriesOIDArgument);
            // The true flag marks the object as optional, which matches the null-tolerant handling
            // of favorite in the marshaller and in equals.
            responseFields[0] = ResponseField.forObject("deleteOtherSourceFavorite", "deleteOtherSourceFavorite",
                    arguments.build(), true, Collections.emptyList());
            $responseFields = responseFields;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter responseWriter) {
                    ResponseFieldMarshaller objectMarshaller;
                    ResponseField responseField = Data.$responseFields[0];
                    // With no favorite, a null marshaller is passed on, so the field is written as
                    // null and not as an empty object.
                    if (Data.this.favorite != null) {
                        final SourceFavorite sourceFavorite = Data.this.favorite;
                        objectMarshaller = new ResponseFieldMarshaller() {
                            @Override
                            public final void marshal(ResponseWriter responseWriter2) {
                                // The eleven writes follow $responseFields order by index, the
                                // same order that readSourceFavorite reads in, so a round trip
                                // keeps every value in place.
                                responseWriter2.writeString(SourceFavorite.$responseFields[0], sourceFavorite.typename);
                                // This cast holds because the entry was built with forCustomType;
                                // the same applies to indices 3, 4, 5, 8 and 9.
                                responseWriter2.writeCustom((ResponseField.CustomTypeField) SourceFavorite.$responseFields[1], sourceFavorite.createdAt);
                                responseWriter2.writeInt(SourceFavorite.$responseFields[2], sourceFavorite.deleted);
                                responseWriter2.writeCustom((ResponseField.CustomTypeField) SourceFavorite.$responseFields[3], sourceFavorite.deletedUpdatedChapters);
                                responseWriter2.writeCustom((ResponseField.CustomTypeField) SourceFavorite.$responseFields[4], sourceFavorite.id);
                                responseWriter2.writeCustom((ResponseField.CustomTypeField) SourceFavorite.$responseFields[5], sourceFavorite.lastUpdated);
                                responseWriter2.writeInt(SourceFavorite.$responseFields[6], sourceFavorite.msid);
                                responseWriter2.writeString(SourceFavorite.$responseFields[7], sourceFavorite.oid);
                                responseWriter2.writeCustom((ResponseField.CustomTypeField) SourceFavorite.$responseFields[8], sourceFavorite.updatedAt);
                                responseWriter2.writeCustom((ResponseField.CustomTypeField) SourceFavorite.$responseFields[9], sourceFavorite.updatedChapters);
                                responseWriter2.writeString(SourceFavorite.$responseFields[10], sourceFavorite.userID);
                            }
                        };
                    } else {
                        objectMarshaller = null;
                    }
                    responseWriter.writeObject(responseField, objectMarshaller);
                }
            };
        }

        public Data(SourceFavorite sourceFavorite) {
            this.favorite = sourceFavorite;
        }

        @Override
        public final String toString() {
            // Built on the first call only; the fields are final, so the cached text stays
            // correct.
            if (this.$toString == null) {
                this.$toString = "Data{deleteOtherSourceFavorite=" + this.favorite + "}";
            }
            return this.$toString;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                SourceFavorite sourceFavorite = this.favorite;
                SourceFavorite sourceFavorite2 = ((Data) obj).favorite;
                // Two Data are equal when both favorites are null or when favorite.equals holds; a
                // null favorite never equals a non-null one and falls through to false.
                if (sourceFavorite != null) {
                    return sourceFavorite.equals(sourceFavorite2);
                }
                if (sourceFavorite2 == null) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // A null favorite hashes to 1000003 ^ 0 = 1000003; otherwise the favorite's own hash
            // is XORed with 1000003.
            if (!this.$hashCodeMemoized) {
                SourceFavorite sourceFavorite = this.favorite;
                this.$hashCode = 1000003 ^ (sourceFavorite == null ? 0 : sourceFavorite.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper {
            final SourceFavorite.SourceFavoriteMapper sourceFavoriteFieldMapper = new SourceFavorite.SourceFavoriteMapper();

            @Override
            public final Object map(ResponseReader responseReader) {
                // The nested ObjectReader parses the object through readSourceFavorite, whose
                // return type matches the cast.
                return new Data((SourceFavorite) responseReader.readObject(Data.$responseFields[0], new ResponseReader.ObjectReader() {
                    @Override
                    public final Object read(ResponseReader responseReader2) {
                        return SourceFavorite.SourceFavoriteMapper.readSourceFavorite(responseReader2);
                    }
                }));
            }
        }
    }

    public static final class SourceFavorite {

        /**
         * Order matters: the reader and the marshaller address these entries by index 0 to 10, so
         * inserting or moving one shifts every later field. The four entries marked non-optional
         * (__typename, id, oid, userID) are the ones the constructor null-checks, and the six
         * custom-scalar entries are read with readCustomType and cast to String.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()), ResponseField.forCustomType("deletedUpdatedChapters", "deletedUpdatedChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList()), ResponseField.forCustomType("lastUpdated", "lastUpdated", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()), ResponseField.forString("oid", "oid", null, false, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("updatedChapters", "updatedChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()), ResponseField.forString("userID", "userID", null, false, Collections.emptyList())};
        final String createdAt;
        final Integer deleted;
        final String deletedUpdatedChapters;
        final String id;
        final String lastUpdated;
        final Integer msid;
        final String oid;
        final String typename;
        final String updatedAt;
        final String updatedChapters;
        final String userID;
        private volatile String $toString = null;
        private volatile int $hashCode = 0;
        private volatile boolean $hashCodeMemoized = false;

        public static final class SourceFavoriteMapper implements ResponseFieldMapper {
            @Override
            public final Object map(ResponseReader responseReader) {
                return readSourceFavorite(responseReader);
            }

            /**
             * Static so that DataMapper can call it without a mapper instance; it reads all eleven
             * entries in index order and passes them straight to the constructor, whose parameter
             * order must match.
             */
            public static SourceFavorite readSourceFavorite(ResponseReader responseReader) {
                // If the reader returns null for __typename, id, oid or userID, the constructor
                // throws NullPointerException and the parse fails.
                return new SourceFavorite(responseReader.readString(SourceFavorite.$responseFields[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) SourceFavorite.$responseFields[1]), responseReader.readInt(SourceFavorite.$responseFields[2]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) SourceFavorite.$responseFields[3]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) SourceFavorite.$responseFields[4]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) SourceFavorite.$responseFields[5]), responseReader.readInt(SourceFavorite.$responseFields[6]), responseReader.readString(SourceFavorite.$responseFields[7]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) SourceFavorite.$responseFields[8]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) SourceFavorite.$responseFields[9]), responseReader.readString(SourceFavorite.$responseFields[10]));
            }
        }

        public SourceFavorite(String typename, String createdAt, Integer deleted, String deletedUpdatedChapters, String id, String lastUpdated, Integer msid, String oid, String updatedAt, String updatedChapters, String userID) {
            // Checks run in parameter order, so when both typename and id are null the message
            // names __typename and id is never checked.
            if (typename == null) {
                throw new NullPointerException(String.valueOf("__typename == null"));
            }
            this.typename = typename;
            this.createdAt = createdAt;
            this.deleted = deleted;
            this.deletedUpdatedChapters = deletedUpdatedChapters;
            if (id == null) {
                throw new NullPointerException(String.valueOf("id == null"));
            }
            this.id = id;
            this.lastUpdated = lastUpdated;
            this.msid = msid;
            if (oid == null) {
                throw new NullPointerException(String.valueOf("oid == null"));
            }
            this.oid = oid;
            this.updatedAt = updatedAt;
            this.updatedChapters = updatedChapters;
            if (userID == null) {
                throw new NullPointerException(String.valueOf("userID == null"));
            }
            this.userID = userID;
        }

        @Override
        public final String toString() {
            if (this.$toString == null) {
                // The label is DeleteOtherSourceFavorite and not the class name; the text is
                // cached because every field is final.
                this.$toString = "DeleteOtherSourceFavorite{__typename=" + this.typename + ", createdAt=" + this.createdAt + ", deleted=" + this.deleted + ", deletedUpdatedChapters=" + this.deletedUpdatedChapters + ", id=" + this.id + ", lastUpdated=" + this.lastUpdated + ", msid=" + this.msid + ", oid=" + this.oid + ", updatedAt=" + this.updatedAt + ", updatedChapters=" + this.updatedChapters + ", userID=" + this.userID + "}";
            }
            return this.$toString;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof SourceFavorite) {
                SourceFavorite sourceFavorite = (SourceFavorite) obj;
                // Required fields are compared with equals directly because the constructor ruled
                // out null; optional ones count two nulls as equal and null against a value as
                // unequal.
                if (this.typename.equals(sourceFavorite.typename)
                        && (this.createdAt != null ? this.createdAt.equals(sourceFavorite.createdAt) : sourceFavorite.createdAt == null)
                        && (this.deleted != null ? this.deleted.equals(sourceFavorite.deleted) : sourceFavorite.deleted == null)
                        && (this.deletedUpdatedChapters != null ? this.deletedUpdatedChapters.equals(sourceFavorite.deletedUpdatedChapters) : sourceFavorite.deletedUpdatedChapters == null)
                        && this.id.equals(sourceFavorite.id)
                        && (this.lastUpdated != null ? this.lastUpdated.equals(sourceFavorite.lastUpdated) : sourceFavorite.lastUpdated == null)
                        && (this.msid != null ? this.msid.equals(sourceFavorite.msid) : sourceFavorite.msid == null)
                        && this.oid.equals(sourceFavorite.oid)
                        && (this.updatedAt != null ? this.updatedAt.equals(sourceFavorite.updatedAt) : sourceFavorite.updatedAt == null)
                        && (this.updatedChapters != null ? this.updatedChapters.equals(sourceFavorite.updatedChapters) : sourceFavorite.updatedChapters == null)
                        && this.userID.equals(sourceFavorite.userID)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Each step XORs the running value with the next field's hash (0 for null) and
                // multiplies by 1000003, in $responseFields order; userID at the end is XORed
                // without a final multiply. The first step gives (typename.hashCode() ^ 1000003) *
                // 1000003, and int overflow wraps silently.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                String str = this.createdAt;
                int i = 0;
                int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
                Integer num = this.deleted;
                int hashCode3 = (hashCode2 ^ (num == null ? 0 : num.hashCode())) * 1000003;
                String str2 = this.deletedUpdatedChapters;
                int hashCode4 = (((hashCode3 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003) ^ this.id.hashCode()) * 1000003;
                String str3 = this.lastUpdated;
                int hashCode5 = (hashCode4 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
                Integer num2 = this.msid;
                int hashCode6 = (((hashCode5 ^ (num2 == null ? 0 : num2.hashCode())) * 1000003) ^ this.oid.hashCode()) * 1000003;
                String str4 = this.updatedAt;
                int hashCode7 = (hashCode6 ^ (str4 == null ? 0 : str4.hashCode())) * 1000003;
                String str5 = this.updatedChapters;
                // Here the preset i = 0 takes the place of a ternary and gives the same result: 0
                // when updatedChapters is null.
                if (str5 != null) {
                    i = str5.hashCode();
                }
                this.$hashCode = ((hashCode7 ^ i) * 1000003) ^ this.userID.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }
}
