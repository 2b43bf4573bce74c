/*
 * Describes one GraphQL mutation for the Apollo runtime: it carries a ProgressRecord as the $input
 * variable, supplies the query text and a fixed operation id, and parses the response into Data
 * holding one UpdateUserReadingHistory record. Data.FIELDS, UpdateUserReadingHistory.FIELDS,
 * Mapper.readFrom, the response marshaller and the query's selection set all use the same field
 * order, so reading, writing and the request stay aligned by index. Response objects cache their
 * hash and string forms after the first call, which relies on every field being final.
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
import com.apollographql.apollo.api.ResponseReader.ObjectReader;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UpdateUserReadingHistoryMutation implements Mutation {
    /**
     * Shared, stateless name object returned by name(); one instance serves every mutation.
     */
    private static final OperationName operationName = new OperationName() {
        @Override
        public final String name() {
            return "UpdateUserReadingHistory";
        }
    };

    /**
     * Built once in the constructor from the non-null ProgressRecord and never replaced.
     */
    private final Variables variables;

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // Returns the data unchanged; the cast throws ClassCastException when given any
        // Operation.Data other than this class's Data.
        return (Data) data;
    }

    /**
     * Rejecting a null record here lets Variables.marshaller call input.marshaller() without its
     * own null check.
     */
    public UpdateUserReadingHistoryMutation(ProgressRecord progressRecord) {
        if (progressRecord == null) {
            throw new NullPointerException("input == null");
        }
        this.variables = new Variables(progressRecord);
    }

    @Override
    public final String operationId() {
        // Fixed identifier returned as is on every call; nothing here derives it from the query
        // text.
        return "aa3ee3f881da4bb932060b6e74f0179d750d2e743af9240f929d923d6819bcb6";
    }

    @Override
    public final String queryDocument() {
        // The selection set lists fourteen fields in the exact order of
        // UpdateUserReadingHistory.FIELDS, from __typename at index 0 to userID at index 13;
        // adding or reordering a field here means changing FIELDS, readFrom, the marshaller and
        // the constructor together.
        return "mutation UpdateUserReadingHistory($input: UpdateUserReadingHistoryInput!) {\n  updateUserReadingHistory(input: $input) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        // A new mapper per call; Data.Mapper holds nothing tied to one response.
        return new Data.Mapper();
    }

    /**
     * Root of the response, holding the single updateUserReadingHistory object, which may be null
     * because FIELDS declares that field nullable.
     */
    public static final class Data implements Operation.Data {
        /**
         * One entry, the mutation's top-level field with its input argument.
         */
        static final ResponseField[] FIELDS;
        final UpdateUserReadingHistory updateUserReadingHistory;
        /**
         * Valid only once hashCodeComputed is true; hashCode stores this value before setting the
         * flag, so a thread that sees the flag also sees the value.
         */
        private volatile int cachedHashCode;
        /**
         * Null until toString first runs.
         */
        private volatile String cachedToString;
        private volatile boolean hashCodeComputed;

        public static final class Mapper implements ResponseFieldMapper {
            final UpdateUserReadingHistory.Mapper updateUserReadingHistoryFieldMapper = new UpdateUserReadingHistory.Mapper();

            @Override
            public final Object map(ResponseReader responseReader) {
                // Reads the object under FIELDS[0] and hands its nested reader to
                // UpdateUserReadingHistory.Mapper.readFrom, which pulls all fourteen fields by
                // index.
                UpdateUserReadingHistory updateUserReadingHistory = responseReader.readObject(Data.FIELDS[0], new ObjectReader<UpdateUserReadingHistory>() {
                    @Override
                    public final UpdateUserReadingHistory read(ResponseReader reader) {
                        return UpdateUserReadingHistory.Mapper.readFrom(reader);
                    }
                });
                // Whatever the reader returned, null included, becomes the record of the new Data.
                return new Data(updateUserReadingHistory);
            }
        }

        static {
            ResponseField[] fields = new ResponseField[1];
            // The field argument "input" refers to the $input variable of the mutation.
            UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder<>(1);
            // The keys kind and variableName, with values Variable and input, mark the argument as
            // a reference whose value Variables.valueMap holds under the same key input.
            UnmodifiableMapBuilder variableReference = new UnmodifiableMapBuilder<>(2);
            variableReference.put("kind", "Variable");
            variableReference.put("variableName", "input");
            Map inputValue = variableReference.build();
            arguments.put("input", inputValue);
            // Response name and field name are both updateUserReadingHistory; true marks the
            // object nullable, and the empty list means no conditions apply.
            fields[0] = ResponseField.forObject("updateUserReadingHistory", "updateUserReadingHistory", arguments.build(), true, Collections.emptyList());
            FIELDS = fields;
        }

        public Data(UpdateUserReadingHistory updateUserReadingHistory) {
            this.updateUserReadingHistory = updateUserReadingHistory;
        }

        /**
         * Writes this Data back through a ResponseWriter, the reverse of Mapper.map: a non-null
         * record gets a nested marshaller for all fourteen fields, a null record gets a null
         * marshaller, and writeObject runs for FIELDS[0] in both cases.
         */
        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    ResponseFieldMarshaller fieldMarshaller;
                    ResponseField field = Data.FIELDS[0];
                    if (Data.this.updateUserReadingHistory != null) {
                        // Captured in a final local so the nested anonymous marshaller can read it
                        // when it runs later.
                        final UpdateUserReadingHistory history = Data.this.updateUserReadingHistory;
                        fieldMarshaller = new ResponseFieldMarshaller() {
                            @Override
                            public final void marshal(ResponseWriter responseWriter) {
                                // Each write uses the same index and value kind that readFrom
                                // reads: string for 0, 6, 9 and 13, custom for 1, 2, 5, 10 and 12,
                                // double for 3 and 4, int for 7, 8 and 11. The CustomTypeField
                                // casts hold only because those indices are built with
                                // forCustomType.
                                responseWriter.writeString(UpdateUserReadingHistory.FIELDS[0], history.typename);
                                responseWriter.writeCustom((ResponseField.CustomTypeField) UpdateUserReadingHistory.FIELDS[1], history.createdAt);
                                responseWriter.writeCustom((ResponseField.CustomTypeField) UpdateUserReadingHistory.FIELDS[2], history.id);
                                responseWriter.writeDouble(UpdateUserReadingHistory.FIELDS[3], history.lastPageProgress);
                                responseWriter.writeDouble(UpdateUserReadingHistory.FIELDS[4], history.lastProgress);
                                responseWriter.writeCustom((ResponseField.CustomTypeField) UpdateUserReadingHistory.FIELDS[5], history.lastRead);
                                responseWriter.writeString(UpdateUserReadingHistory.FIELDS[6], history.lastReadChapterOID);
                                responseWriter.writeInt(UpdateUserReadingHistory.FIELDS[7], history.lastReadPage);
                                responseWriter.writeInt(UpdateUserReadingHistory.FIELDS[8], history.msid);
                                responseWriter.writeString(UpdateUserReadingHistory.FIELDS[9], history.oid);
                                responseWriter.writeCustom((ResponseField.CustomTypeField) UpdateUserReadingHistory.FIELDS[10], history.readChapters);
                                responseWriter.writeInt(UpdateUserReadingHistory.FIELDS[11], history.showInRecent);
                                responseWriter.writeCustom((ResponseField.CustomTypeField) UpdateUserReadingHistory.FIELDS[12], history.updatedAt);
                                responseWriter.writeString(UpdateUserReadingHistory.FIELDS[13], history.userID);
                            }
                        };
                    } else {
                        fieldMarshaller = null;
                    }
                    writer.writeObject(field, fieldMarshaller);
                }
            };
        }

        /**
         * Built on the first call and kept; two threads may both build it, but both get the same
         * text from final fields.
         */
        @Override
        public final String toString() {
            if (this.cachedToString == null) {
                StringBuilder stringBuilder = new StringBuilder("Data{");
                stringBuilder.append("updateUserReadingHistory=");
                // A null record appends as the text null.
                stringBuilder.append(this.updateUserReadingHistory);
                stringBuilder.append("}");
                this.cachedToString = stringBuilder.toString();
            }
            return this.cachedToString;
        }

        /**
         * Two Data objects are equal when both records are null or the records are equal; any
         * non-Data argument, including null, gives false.
         */
        @Override
        public final boolean equals(Object o) {
            boolean equal = false;
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data data = (Data) o;
                if (this.updateUserReadingHistory == null) {
                    if (data.updateUserReadingHistory == null) {
                        equal = true;
                    }
                } else {
                    equal = this.updateUserReadingHistory.equals(data.updateUserReadingHistory);
                }
            }
            return equal;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // Mixes the record's hash with 1000003 by XOR; a Data with a null record hashes to
                // 0 ^ 1000003 = 1000003. Equal Data objects get equal hashes because equals also
                // looks only at this record.
                this.cachedHashCode = (this.updateUserReadingHistory == null ? 0 : this.updateUserReadingHistory.hashCode()) ^ 1000003;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * Holds the operation variables: the same ProgressRecord is kept as a field for marshalling
     * and in valueMap under the key input for lookup by name.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * transient keeps the map out of Java serialization; it only ever gets the one entry put
         * by the constructor.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final ProgressRecord input;

        Variables(ProgressRecord progressRecord) {
            this.input = progressRecord;
            this.valueMap.put("input", progressRecord);
        }

        /**
         * Returns a read-only view, so callers cannot add or remove variables.
         */
        @Override
        public final Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the input variable as a nested object through the record's own
                    // marshaller.
                    writer.writeObject("input", Variables.this.input.marshaller());
                }
            };
        }
    }

    /**
     * One reading-history record from the response; __typename, id, oid and userID are required
     * and checked non-null by the constructor, and every other field may be null, as the nullable
     * flags in FIELDS allow.
     */
    public static final class UpdateUserReadingHistory {
        /**
         * Fourteen field descriptors whose indices are the contract shared with readFrom, the Data
         * marshaller and the query text.
         */
        static final ResponseField[] FIELDS;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        /**
         * createdAt, lastRead and updatedAt hold date-time custom scalars as strings, and
         * readChapters holds a JSON custom scalar as a string, all cast from readCustomType.
         */
        final String createdAt;
        final String id;
        /**
         * Boxed types let absent numbers stay null instead of becoming zero.
         */
        final Double lastPageProgress;
        final Double lastProgress;
        final String lastRead;
        final String lastReadChapterOID;
        final Integer lastReadPage;
        final Integer msid;
        final String oid;
        final String readChapters;
        final Integer showInRecent;
        /**
         * Backs the __typename field under a different Java name.
         */
        final String typename;
        final String updatedAt;
        final String userID;

        public static final class Mapper implements ResponseFieldMapper {
            /**
             * Delegates to readFrom, which Data.Mapper also calls for the nested object.
             */
            @Override
            public final Object map(ResponseReader responseReader) {
                return readFrom(responseReader);
            }

            /**
             * Reads fields in index order 0 to 13 and passes them to the constructor in that same
             * order; the five custom-type results are cast to String, and a missing required value
             * makes the constructor throw NullPointerException, so a response lacking one fails at
             * this point.
             */
            public static UpdateUserReadingHistory readFrom(ResponseReader responseReader) {
                return new UpdateUserReadingHistory(responseReader.readString(UpdateUserReadingHistory.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) UpdateUserReadingHistory.FIELDS[1]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) UpdateUserReadingHistory.FIELDS[2]), responseReader.readDouble(UpdateUserReadingHistory.FIELDS[3]), responseReader.readDouble(UpdateUserReadingHistory.FIELDS[4]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) UpdateUserReadingHistory.FIELDS[5]), responseReader.readString(UpdateUserReadingHistory.FIELDS[6]), responseReader.readInt(UpdateUserReadingHistory.FIELDS[7]), responseReader.readInt(UpdateUserReadingHistory.FIELDS[8]), responseReader.readString(UpdateUserReadingHistory.FIELDS[9]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) UpdateUserReadingHistory.FIELDS[10]), responseReader.readInt(UpdateUserReadingHistory.FIELDS[11]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) UpdateUserReadingHistory.FIELDS[12]), responseReader.readString(UpdateUserReadingHistory.FIELDS[13]));
            }
        }

        static {
            // The non-nullable entries, indices 0, 2, 9 and 13, are exactly the four values the
            // constructor rejects when null; changing one side without the other lets them
            // disagree.
            ResponseField[] fields = new ResponseField[14];
            fields[0] = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
            // The scalar type given here is what readCustomType and writeCustom are told for
            // createdAt, id, lastRead, readChapters and updatedAt.
            fields[1] = ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList());
            fields[2] = ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList());
            fields[3] = ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList());
            fields[4] = ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.emptyList());
            fields[5] = ResponseField.forCustomType("lastRead", "lastRead", null, true, ScalarType.AWSDATETIME, Collections.emptyList());
            fields[6] = ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList());
            fields[7] = ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList());
            fields[8] = ResponseField.forInt("msid", "msid", null, true, Collections.emptyList());
            fields[9] = ResponseField.forString("oid", "oid", null, false, Collections.emptyList());
            fields[10] = ResponseField.forCustomType("readChapters", "readChapters", null, true, ScalarType.AWSJSON, Collections.emptyList());
            fields[11] = ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList());
            fields[12] = ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList());
            fields[13] = ResponseField.forString("userID", "userID", null, false, Collections.emptyList());
            FIELDS = fields;
        }

        /**
         * Checks required values in parameter order, so a record missing both id and oid fails
         * with the message about id; optional values are stored as given.
         */
        public UpdateUserReadingHistory(String typename, String createdAt, String id, Double lastPageProgress, Double lastProgress, String lastRead, String lastReadChapterOID, Integer lastReadPage, Integer msid, String oid, String readChapters, Integer showInRecent, String updatedAt, String userID) {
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
            if (this.cachedToString == null) {
                StringBuilder stringBuilder = new StringBuilder("UpdateUserReadingHistory{");
                stringBuilder.append("__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", ");
                stringBuilder.append("createdAt=");
                stringBuilder.append(this.createdAt);
                stringBuilder.append(", ");
                stringBuilder.append("id=");
                stringBuilder.append(this.id);
                stringBuilder.append(", ");
                stringBuilder.append("lastPageProgress=");
                stringBuilder.append(this.lastPageProgress);
                stringBuilder.append(", ");
                stringBuilder.append("lastProgress=");
                stringBuilder.append(this.lastProgress);
                stringBuilder.append(", ");
                stringBuilder.append("lastRead=");
                stringBuilder.append(this.lastRead);
                stringBuilder.append(", ");
                stringBuilder.append("lastReadChapterOID=");
                stringBuilder.append(this.lastReadChapterOID);
                stringBuilder.append(", ");
                stringBuilder.append("lastReadPage=");
                stringBuilder.append(this.lastReadPage);
                stringBuilder.append(", ");
                stringBuilder.append("msid=");
                stringBuilder.append(this.msid);
                stringBuilder.append(", ");
                stringBuilder.append("oid=");
                stringBuilder.append(this.oid);
                stringBuilder.append(", ");
                stringBuilder.append("readChapters=");
                stringBuilder.append(this.readChapters);
                stringBuilder.append(", ");
                stringBuilder.append("showInRecent=");
                stringBuilder.append(this.showInRecent);
                stringBuilder.append(", ");
                stringBuilder.append("updatedAt=");
                stringBuilder.append(this.updatedAt);
                stringBuilder.append(", ");
                stringBuilder.append("userID=");
                stringBuilder.append(this.userID);
                stringBuilder.append("}");
                this.cachedToString = stringBuilder.toString();
            }
            return this.cachedToString;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateUserReadingHistory) {
                UpdateUserReadingHistory that = (UpdateUserReadingHistory) o;
                // Required fields are compared directly since the constructor guarantees them
                // non-null; optional ones count two nulls as equal.
                return this.typename.equals(that.typename)
                        && (this.createdAt == null ? that.createdAt == null : this.createdAt.equals(that.createdAt))
                        && this.id.equals(that.id)
                        && (this.lastPageProgress == null ? that.lastPageProgress == null : this.lastPageProgress.equals(that.lastPageProgress))
                        && (this.lastProgress == null ? that.lastProgress == null : this.lastProgress.equals(that.lastProgress))
                        && (this.lastRead == null ? that.lastRead == null : this.lastRead.equals(that.lastRead))
                        && (this.lastReadChapterOID == null ? that.lastReadChapterOID == null : this.lastReadChapterOID.equals(that.lastReadChapterOID))
                        && (this.lastReadPage == null ? that.lastReadPage == null : this.lastReadPage.equals(that.lastReadPage))
                        && (this.msid == null ? that.msid == null : this.msid.equals(that.msid))
                        && this.oid.equals(that.oid)
                        && (this.readChapters == null ? that.readChapters == null : this.readChapters.equals(that.readChapters))
                        && (this.showInRecent == null ? that.showInRecent == null : this.showInRecent.equals(that.showInRecent))
                        && (this.updatedAt == null ? that.updatedAt == null : this.updatedAt.equals(that.updatedAt))
                        && this.userID.equals(that.userID);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // Starts at 1 and, for each of the fourteen fields in declaration order,
                // multiplies by 1000003 and then XORs in the field's hash, with null as 0, letting
                // int overflow wrap. After the first field h is 1000003 ^ typename.hashCode(); a
                // null field still adds its multiplication, so position matters.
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
                // Stored before the flag is set, so a thread that sees the flag true reads the
                // finished value.
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * Holds an input record in a public field; its constructor is package-private, so outside code
     * gets instances from builder().
     */
    public static final class Builder {
        public ProgressRecord input;

        Builder() {
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns the shared constant, whose name() is UpdateUserReadingHistory.
     */
    @Override
    public final OperationName name() {
        return operationName;
    }
}
