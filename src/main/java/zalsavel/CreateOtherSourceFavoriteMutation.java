/*
 * Describes one GraphQL mutation to the Apollo client: it wraps a SeriesUpdate in Variables,
 * supplies the fixed query text, operation name and operation id, and turns the response into Data
 * holding an OtherSourceFavorite. Outbound, Variables.marshaller writes the input through
 * SeriesUpdateMarshaller. Inbound, DataMapper reads the single top-level object and hands its
 * fields to OtherSourceFavorite.Mapper.fromResponse, which reads them by position in
 * OtherSourceFavorite.FIELDS. Data.marshaller writes the same fields back by the same positions.
 * The query's selection order, the FIELDS array, the reader, the writer and the constructor
 * arguments must therefore stay in one matching order.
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

public final class CreateOtherSourceFavoriteMutation implements Mutation {
    /**
     * One shared instance; the name it returns matches the operation name inside queryDocument.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "CreateOtherSourceFavorite";
        }
    };
    /**
     * Built once in the constructor and never replaced, so every call to variables() returns the
     * same object.
     */
    private final Variables variables;

    @Override
    public final Operation.Variables variables() {
        return variables;
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // Casts without checking, so passing any Operation.Data other than this class's Data
        // throws ClassCastException.
        return (Data)data;
    }

    /**
     * The input may be null; Variables then stores null under "input" and its marshaller writes a
     * null object.
     */
    public CreateOtherSourceFavoriteMutation(SeriesUpdate input) {
        variables = new Variables(input);
    }

    @Override
    public final String operationId() {
        // A fixed identifier string that the client can send in place of, or alongside, the query
        // text.
        return "f82e8053d461d4854235f0ecc3f3d4d06195eb912c0669c5c5a16a50db68cc1d";
    }

    @Override
    public final String queryDocument() {
        // Selects eleven fields in the same order as OtherSourceFavorite.FIELDS, starting with
        // __typename and ending with userID; adding or reordering a field here means changing
        // FIELDS, the reader, the writer and the constructor together.
        return "mutation CreateOtherSourceFavorite($input: CreateFavoritesInput) {\n  createOtherSourceFavorite(input: $input) {\n    __typename\n    createdAt\n    deleted\n    deletedUpdatedChapters\n    id\n    lastUpdated\n    msid\n    oid\n    updatedAt\n    updatedChapters\n    userID\n  }\n}";
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a fresh mapper on each call; the mapper keeps no state between responses.
        return new Data.DataMapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * The response root, holding the one possibly-null createOtherSourceFavorite object.
     */
    public static final class Data implements Operation.Data {
        static final ResponseField[] FIELDS;
        final OtherSourceFavorite createOtherSourceFavorite;
        /**
         * Lazily filled caches; the wrapped field is final, so a thread that sees an unfilled
         * cache recomputes the same value.
         */
        private volatile String toStringCache;
        private volatile int hashCodeCache;
        private volatile boolean hashCodeComputed;

        public Data(OtherSourceFavorite createOtherSourceFavorite) {
            this.createOtherSourceFavorite = createOtherSourceFavorite;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter responseWriter) {
                    // FIELDS[0] is the only root field, declared optional in the static block
                    // below.
                    ResponseField responseField = FIELDS[0];
                    ResponseFieldMarshaller marshaller;
                    // When there is no object, a null marshaller is passed for the field instead
                    // of a nested writer.
                    if (createOtherSourceFavorite != null) {
                        // Copied into a final local so the anonymous marshaller below can capture
                        // it.
                        final OtherSourceFavorite otherSourceFavorite1 = createOtherSourceFavorite;
                        marshaller = new ResponseFieldMarshaller() {
                            @Override
                            public final void marshal(ResponseWriter responseWriter) {
                                OtherSourceFavorite otherSourceFavorite = otherSourceFavorite1;
                                // Each write uses the FIELDS index that fromResponse reads from.
                                // Custom scalars (the date-time, JSON and ID fields) need the
                                // CustomTypeField cast, while plain strings and ints use
                                // writeString and writeInt.
                                responseWriter.writeString(OtherSourceFavorite.FIELDS[0], otherSourceFavorite.typename);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)OtherSourceFavorite.FIELDS[1], otherSourceFavorite.createdAt);
                                responseWriter.writeInt(OtherSourceFavorite.FIELDS[2], otherSourceFavorite.deleted);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)OtherSourceFavorite.FIELDS[3], otherSourceFavorite.deletedUpdatedChapters);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)OtherSourceFavorite.FIELDS[4], otherSourceFavorite.id);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)OtherSourceFavorite.FIELDS[5], otherSourceFavorite.lastUpdated);
                                responseWriter.writeInt(OtherSourceFavorite.FIELDS[6], otherSourceFavorite.msid);
                                responseWriter.writeString(OtherSourceFavorite.FIELDS[7], otherSourceFavorite.oid);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)OtherSourceFavorite.FIELDS[8], otherSourceFavorite.updatedAt);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)OtherSourceFavorite.FIELDS[9], otherSourceFavorite.updatedChapters);
                                responseWriter.writeString(OtherSourceFavorite.FIELDS[10], otherSourceFavorite.userID);
                            }
                        };
                    } else {
                        marshaller = null;
                    }
                    responseWriter.writeObject(responseField, marshaller);
                }
            };
        }

        @Override
        public final String toString() {
            if (toStringCache == null) {
                // Built only on first call; later calls return the cached text.
                toStringCache = new StringBuilder("Data{createOtherSourceFavorite=").append(createOtherSourceFavorite).append("}").toString();
            }
            return toStringCache;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean z = false;
            if (obj == this) {
                z = true;
            } else if (obj instanceof Data) {
                Data data = (Data)obj;
                // Null-aware equality on the single field, so two Data objects that both hold null
                // are equal.
                z = createOtherSourceFavorite == null ? data.createOtherSourceFavorite == null : createOtherSourceFavorite.equals(data.createOtherSourceFavorite);
            }
            return z;
        }

        @Override
        public final int hashCode() {
            if (!hashCodeComputed) {
                // Mixes the field's hash with the constant 1000003; with a null field the result
                // is 0 ^ 1000003 = 1000003.
                hashCodeCache = (createOtherSourceFavorite == null ? 0 : createOtherSourceFavorite.hashCode()) ^ 1000003;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        static {
            // Builds the argument map {input: {kind: Variable, variableName: input}}, which ties
            // the response field to the operation's $input variable, and marks the field optional
            // (true).
            ResponseField[] fieldArr = new ResponseField[1];
            UnmodifiableMapBuilder mapBuilder = new UnmodifiableMapBuilder(1);
            UnmodifiableMapBuilder mapBuilder2 = new UnmodifiableMapBuilder(2);
            mapBuilder2.put("kind", "Variable");
            mapBuilder2.put("variableName", "input");
            Map unmodifiableMap = mapBuilder2.build();
            mapBuilder.put("input", unmodifiableMap);
            fieldArr[0] = ResponseField.forObject("createOtherSourceFavorite", "createOtherSourceFavorite", mapBuilder.build(), true, Collections.emptyList());
            FIELDS = fieldArr;
        }

        public static final class DataMapper implements ResponseFieldMapper {
            final OtherSourceFavorite.Mapper mapper = new OtherSourceFavorite.Mapper();

            @Override
            public final Object map(ResponseReader responseReader) {
                // Reads FIELDS[0] as a nested object and delegates its fields to fromResponse. The
                // cast holds because that reader always returns an OtherSourceFavorite.
                return new Data((OtherSourceFavorite)responseReader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader responseReader) {
                        return OtherSourceFavorite.Mapper.fromResponse(responseReader);
                    }
                }));
            }
        }
    }

    public static final class OtherSourceFavorite {
        /**
         * Position in this array is the contract shared by the writer and fromResponse.
         * __typename, id, oid and userID are declared non-optional (false), and the constructor
         * enforces those same four. Date-time fields use AWSDATETIME, JSON fields AWSJSON, and id
         * uses ID.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()), ResponseField.forCustomType("deletedUpdatedChapters", "deletedUpdatedChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList()), ResponseField.forCustomType("lastUpdated", "lastUpdated", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()), ResponseField.forString("oid", "oid", null, false, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("updatedChapters", "updatedChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()), ResponseField.forString("userID", "userID", null, false, Collections.emptyList())};
        final String createdAt;
        final Integer deleted;
        final String deletedUpdatedChapters;
        final String id;
        final String lastUpdated;
        final Integer msid;
        final String oid;
        /**
         * Lazily computed caches for hashCode and toString; every data field is final, so the
         * cached values never go stale.
         */
        private volatile int hashCodeCache;
        private volatile boolean hashCodeComputed;
        private volatile String stringCache;
        final String typename;
        final String updatedAt;
        final String updatedChapters;
        final String userID;

        /**
         * Throws NullPointerException for each of the four required fields, checked in argument
         * order. A response missing __typename therefore fails before id, oid or userID are
         * checked.
         */
        public OtherSourceFavorite(String typename, String createdAt, Integer deleted, String deletedUpdatedChapters, String id, String lastUpdated, Integer msid, String oid, String updatedAt, String updatedChapters, String userID) {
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
            if (stringCache == null) {
                // Lists all eleven fields in declaration order, printing null for absent optional
                // values; built once, then cached.
                stringCache = new StringBuilder("CreateOtherSourceFavorite{__typename=").append(typename).append(", createdAt=").append(createdAt).append(", deleted=").append(deleted).append(", deletedUpdatedChapters=").append(deletedUpdatedChapters).append(", id=").append(id).append(", lastUpdated=").append(lastUpdated).append(", msid=").append(msid).append(", oid=").append(oid).append(", updatedAt=").append(updatedAt).append(", updatedChapters=").append(updatedChapters).append(", userID=").append(userID).append("}").toString();
            }
            return stringCache;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean z = false;
            if (obj == this) {
                z = true;
            } else if (obj instanceof OtherSourceFavorite) {
                OtherSourceFavorite otherSourceFavorite = (OtherSourceFavorite)obj;
                // Required fields are compared directly, since the constructor guarantees they are
                // non-null; each optional field treats two nulls as equal.
                z = typename.equals(otherSourceFavorite.typename) && (createdAt == null ? otherSourceFavorite.createdAt == null : createdAt.equals(otherSourceFavorite.createdAt)) && (deleted == null ? otherSourceFavorite.deleted == null : deleted.equals(otherSourceFavorite.deleted)) && (deletedUpdatedChapters == null ? otherSourceFavorite.deletedUpdatedChapters == null : deletedUpdatedChapters.equals(otherSourceFavorite.deletedUpdatedChapters)) && id.equals(otherSourceFavorite.id) && (lastUpdated == null ? otherSourceFavorite.lastUpdated == null : lastUpdated.equals(otherSourceFavorite.lastUpdated)) && (msid == null ? otherSourceFavorite.msid == null : msid.equals(otherSourceFavorite.msid)) && oid.equals(otherSourceFavorite.oid) && (updatedAt == null ? otherSourceFavorite.updatedAt == null : updatedAt.equals(otherSourceFavorite.updatedAt)) && (updatedChapters == null ? otherSourceFavorite.updatedChapters == null : updatedChapters.equals(otherSourceFavorite.updatedChapters)) && userID.equals(otherSourceFavorite.userID);
            }
            return z;
        }

        @Override
        public final int hashCode() {
            if (!hashCodeComputed) {
                // Folds the fields in declaration order: start with typename.hashCode() ^ 1000003,
                // then for each later field multiply by 1000003 and XOR in its hash, using 0 for a
                // null optional. The int multiplication wraps on overflow, which is fine for
                // hashing.
                int hash = ((typename.hashCode() ^ 1000003) * 1000003 ^ (createdAt == null ? 0 : createdAt.hashCode())) * 1000003 ^ (deleted == null ? 0 : deleted.hashCode());
                hash = (hash * 1000003 ^ (deletedUpdatedChapters == null ? 0 : deletedUpdatedChapters.hashCode())) * 1000003 ^ id.hashCode();
                hash = (hash * 1000003 ^ (lastUpdated == null ? 0 : lastUpdated.hashCode())) * 1000003 ^ (msid == null ? 0 : msid.hashCode());
                hash = ((hash * 1000003 ^ oid.hashCode()) * 1000003 ^ (updatedAt == null ? 0 : updatedAt.hashCode())) * 1000003 ^ (updatedChapters == null ? 0 : updatedChapters.hashCode());
                // Last step: multiply by 1000003 once more, then XOR in userID's hash.
                hashCodeCache = (hash * 1000003) ^ userID.hashCode();
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper {
            @Override
            public final Object map(ResponseReader responseReader) {
                return fromResponse(responseReader);
            }

            public static OtherSourceFavorite fromResponse(ResponseReader responseReader) {
                // Reads indices 0 to 10 in the order of the constructor parameters. Custom-type
                // reads are cast to String. A required field that comes back null reaches the
                // constructor and throws NullPointerException there.
                return new OtherSourceFavorite(responseReader.readString(FIELDS[0]), (String)responseReader.readCustomType((ResponseField.CustomTypeField)FIELDS[1]), responseReader.readInt(FIELDS[2]), (String)responseReader.readCustomType((ResponseField.CustomTypeField)FIELDS[3]), (String)responseReader.readCustomType((ResponseField.CustomTypeField)FIELDS[4]), (String)responseReader.readCustomType((ResponseField.CustomTypeField)FIELDS[5]), responseReader.readInt(FIELDS[6]), responseReader.readString(FIELDS[7]), (String)responseReader.readCustomType((ResponseField.CustomTypeField)FIELDS[8]), (String)responseReader.readCustomType((ResponseField.CustomTypeField)FIELDS[9]), responseReader.readString(FIELDS[10]));
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * An insertion-ordered map holding the single "input" entry. It is transient, so Java
         * serialization skips it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final SeriesUpdate input;

        Variables(SeriesUpdate input) {
            this.input = input;
            // Stored even when input is null, so valueMap always has the "input" key.
            valueMap.put("input", input);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Hands out a read-only view of the same map, not a copy.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter inputFieldWriter) throws IOException {
                    SeriesUpdateMarshaller inputMarshaller;
                    // A null input gives a null marshaller, so "input" is still written, as a null
                    // object.
                    if (input != null) {
                        inputMarshaller = new SeriesUpdateMarshaller(input);
                    } else {
                        inputMarshaller = null;
                    }
                    inputFieldWriter.writeObject("input", inputMarshaller);
                }
            };
        }
    }

    /**
     * Holds an input value; instances come only from the static builder() method.
     */
    public static final class Builder {
        public SeriesUpdate input;

        Builder() {
        }
    }
}
