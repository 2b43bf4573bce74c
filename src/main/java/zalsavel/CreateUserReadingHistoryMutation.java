/*
 * Describes one GraphQL mutation for the Apollo client: its name, a fixed operation id, the query
 * text and a single required input variable. The client sends variables through Variables, and
 * responseFieldMapper turns the reply into Data, which wraps one nullable ReadingHistory read by
 * its own mapper. Each ResponseField array is read and written by index, so the array, the
 * marshaller, the mapper and the query text must list the same fields in the same order. Instances
 * come from the public constructor or from builder().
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
import java.util.Map;

public final class CreateUserReadingHistoryMutation implements Mutation {
    /**
     * One shared OperationName instance is returned by every call to name().
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "CreateUserReadingHistory";
        }
    };

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Set once in the constructor; input is never null.
     */
    private final Variables variables;

    @Override
    public final String operationId() {
        // A fixed identifier string for this operation, returned unchanged on every call.
        return "c25da6f266b6407bb27667aecd059afae4890e917038e91bec274ab749cc05a2";
    }

    @Override
    public final String queryDocument() {
        // Its selection set names the same fourteen fields as ReadingHistory.FIELDS, in the same
        // order.
        return "mutation CreateUserReadingHistory($input: CreateUserReadingHistoryInput!) {\n"
                + "  createUserReadingHistory(input: $input) {\n"
                + "    __typename\n"
                + "    createdAt\n"
                + "    id\n"
                + "    lastPageProgress\n"
                + "    lastProgress\n"
                + "    lastRead\n"
                + "    lastReadChapterOID\n"
                + "    lastReadPage\n"
                + "    msid\n"
                + "    oid\n"
                + "    readChapters\n"
                + "    showInRecent\n"
                + "    updatedAt\n"
                + "    userID\n"
                + "  }\n"
                + "}";
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // Only casts, so any Operation.Data that is not a Data throws ClassCastException.
        return (Data) data;
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        // A new mapper, with its own nested ReadingHistoryMapper, is built on each call.
        return new Data.DataMapper();
    }

    @Override
    public final Operation.Variables variables() {
        return variables;
    }

    /**
     * input is a public field; build refuses to run until it is set.
     */
    public static final class Builder {
        public CreateUserReadingHistoryInput input;

        Builder() {
        }

        public final CreateUserReadingHistoryMutation build() {
            // Throws here so a missing input shows up when build is called, not when the request
            // is sent.
            if (input == null) throw new NullPointerException("input == null");
            return new CreateUserReadingHistoryMutation(input);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public final static class Variables extends Operation.Variables {
        /**
         * Holds the single "input" entry in insertion order and is transient, so Java
         * serialization skips it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final CreateUserReadingHistoryInput input;

        Variables(CreateUserReadingHistoryInput input) {
            this.input = input;
            this.valueMap.put("input", input);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Returns an unmodifiable view, so callers cannot change the entry set.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public final Writer marshaller() {
            return new Writer() {
                @Override
                public final void marshal(InputFieldWriter writer) throws IOException {
                    // Delegates the input's fields to the input's own marshaller under the key
                    // "input".
                    writer.writeObject("input", input.marshaller());
                }
            };
        }
    }

    public final static class Data implements Operation.Data {
        static final ResponseField[] FIELDS;

        static {
            // Builds the argument map {input: {kind: Variable, variableName: input}}, which binds
            // the field's input argument to the operation's $input variable.
            UnmodifiableMapBuilder inputArgs = new UnmodifiableMapBuilder<>(1);
            UnmodifiableMapBuilder map = new UnmodifiableMapBuilder<>(2);
            map.put("kind", "Variable");
            map.put("variableName", "input");
            Map param0 = map.build();
            inputArgs.put("input", param0);
            // The true flag marks createUserReadingHistory as optional, so reading may be null.
            FIELDS = new ResponseField[]{ResponseField.forObject("createUserReadingHistory", "createUserReadingHistory", inputArgs.build(), true, Collections.emptyList())};
        }

        final CreateUserReadingHistoryMutation.ReadingHistory reading;

        /**
         * Filled on the first toString call; the value depends only on the final field reading, so
         * a second thread that rebuilds it gets the same text.
         */
        private volatile String stringCache;

        private volatile int hashCode;

        /**
         * Set only after hashCode is stored, so a reader that sees true also sees the stored
         * value.
         */
        private volatile boolean hashCodeComputed;

        public Data(ReadingHistory reading) {
            this.reading = reading;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null reading is written as a null object, not skipped.
                    writer.writeObject(FIELDS[0], reading != null ? reading.marshaller() : null);
                }
            };
        }

        @Override
        public final String toString() {
            if (stringCache == null) {
                stringCache = "Data{"
                        + "createUserReadingHistory=" + reading
                        + "}";
            }
            return stringCache;
        }

        @Override
        public final boolean equals(Object otherObject) {
            if (otherObject == this) {
                return true;
            } else if (otherObject instanceof Data) {
                Data thatObject = (Data)otherObject;
                // Two Data objects are equal when both readings are null or their readings are
                // equal.
                return this.reading == null ? thatObject.reading == null : this.reading.equals(thatObject.reading);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!hashCodeComputed) {
                // With a null reading the result is 1 × 1000003 XOR 0 = 1000003.
                int h = 1;
                h *= 1000003;
                h ^= reading == null ? 0 : reading.hashCode();
                hashCode = h;
                hashCodeComputed = true;
            }
            return hashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused for every map call.
             */
            final CreateUserReadingHistoryMutation.ReadingHistory.ReadingHistoryMapper readingHistoryMapper = new CreateUserReadingHistoryMutation.ReadingHistory.ReadingHistoryMapper();

            @Override
            public final Data map(ResponseReader reader) {
                // Reads FIELDS[0] as a nested object and hands its reader to readingHistoryMapper.
                ReadingHistory reading = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ReadingHistory>() {
                    @Override
                    public ReadingHistory read(ResponseReader reader) {
                        return readingHistoryMapper.map(reader);
                    }
                });
                return new Data(reading);
            }
        }
    }

    public final static class ReadingHistory {
        static final ResponseField[] FIELDS;

        static {
            // Fourteen fields in response order; only __typename, id, oid and userID are marked
            // required (false). The custom-type entries at indices 1, 2, 5, 10 and 12 are stored
            // as plain Strings here.
            FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList()), ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList()), ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.emptyList()), ResponseField.forCustomType("lastRead", "lastRead", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList()), ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList()), ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()), ResponseField.forString("oid", "oid", null, false, Collections.emptyList()), ResponseField.forCustomType("readChapters", "readChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()), ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("userID", "userID", null, false, Collections.emptyList())};
        }

        final String typename;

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

        private volatile String stringCache;

        private volatile int hashCode;

        private volatile boolean hashCodeComputed;

        /**
         * Throws NullPointerException if any of __typename, id, oid or userID is null; every other
         * field may be null.
         */
        public ReadingHistory(String typename, String createdAt, String id, Double lastPageProgress, Double lastProgress, String lastRead, String lastReadChapterOID, Integer lastReadPage, Integer msid, String oid, String readChapters, Integer showInRecent, String updatedAt, String userID) {
            if (typename == null) throw new NullPointerException("__typename == null");
            this.typename = typename;
            this.createdAt = createdAt == null ? null : createdAt;
            if (id == null) throw new NullPointerException("id == null");
            this.id = id;
            this.lastPageProgress = lastPageProgress == null ? null : lastPageProgress;
            this.lastProgress = lastProgress == null ? null : lastProgress;
            this.lastRead = lastRead == null ? null : lastRead;
            this.lastReadChapterOID = lastReadChapterOID == null ? null : lastReadChapterOID;
            this.lastReadPage = lastReadPage == null ? null : lastReadPage;
            this.msid = msid == null ? null : msid;
            if (oid == null) throw new NullPointerException("oid == null");
            this.oid = oid;
            this.readChapters = readChapters == null ? null : readChapters;
            this.showInRecent = showInRecent == null ? null : showInRecent;
            this.updatedAt = updatedAt == null ? null : updatedAt;
            if (userID == null) throw new NullPointerException("userID == null");
            this.userID = userID;
        }

        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes fields in FIELDS index order; the CustomTypeField casts hold because
                    // those entries were built with forCustomType.
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], id);
                    writer.writeDouble(FIELDS[3], lastPageProgress);
                    writer.writeDouble(FIELDS[4], lastProgress);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], lastRead);
                    writer.writeString(FIELDS[6], lastReadChapterOID);
                    writer.writeInt(FIELDS[7], lastReadPage);
                    writer.writeInt(FIELDS[8], msid);
                    writer.writeString(FIELDS[9], oid);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], readChapters);
                    writer.writeInt(FIELDS[11], showInRecent);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[12], updatedAt);
                    writer.writeString(FIELDS[13], userID);
                }
            };
        }

        @Override
        public final String toString() {
            if (this.stringCache == null) {
                // Built once and cached; the label is CreateUserReadingHistory, not
                // ReadingHistory.
                this.stringCache = "CreateUserReadingHistory{"
                        + "__typename=" + this.typename + ", "
                        + "createdAt=" + this.createdAt + ", "
                        + "id=" + this.id + ", "
                        + "lastPageProgress=" + this.lastPageProgress + ", "
                        + "lastProgress=" + this.lastProgress + ", "
                        + "lastRead=" + this.lastRead + ", "
                        + "lastReadChapterOID=" + this.lastReadChapterOID + ", "
                        + "lastReadPage=" + this.lastReadPage + ", "
                        + "msid=" + this.msid + ", "
                        + "oid=" + this.oid + ", "
                        + "readChapters=" + this.readChapters + ", "
                        + "showInRecent=" + this.showInRecent + ", "
                        + "updatedAt=" + this.updatedAt + ", "
                        + "userID=" + this.userID
                        + "}";
            }
            return this.stringCache;
        }

        @Override
        public final boolean equals(Object otherObject) {
            if (otherObject == this) {
                return true;
            } else if (otherObject instanceof ReadingHistory) {
                ReadingHistory thatObject = (ReadingHistory) otherObject;
                // Required fields are compared directly because the constructor bars nulls there;
                // optional fields match when both are null or equal. Double.equals treats NaN as
                // equal to NaN and 0.0 as unequal to -0.0.
                return this.typename.equals(thatObject.typename)
                        && (this.createdAt == null ? thatObject.createdAt == null : this.createdAt.equals(thatObject.createdAt))
                        && this.id.equals(thatObject.id)
                        && (this.lastPageProgress == null ? thatObject.lastPageProgress == null : this.lastPageProgress.equals(thatObject.lastPageProgress))
                        && (this.lastProgress == null ? thatObject.lastProgress == null : this.lastProgress.equals(thatObject.lastProgress))
                        && (this.lastRead == null ? thatObject.lastRead == null : this.lastRead.equals(thatObject.lastRead))
                        && (this.lastReadChapterOID == null ? thatObject.lastReadChapterOID == null : this.lastReadChapterOID.equals(thatObject.lastReadChapterOID))
                        && (this.lastReadPage == null ? thatObject.lastReadPage == null : this.lastReadPage.equals(thatObject.lastReadPage))
                        && (this.msid == null ? thatObject.msid == null : this.msid.equals(thatObject.msid))
                        && this.oid.equals(thatObject.oid)
                        && (this.readChapters == null ? thatObject.readChapters == null : this.readChapters.equals(thatObject.readChapters))
                        && (this.showInRecent == null ? thatObject.showInRecent == null : this.showInRecent.equals(thatObject.showInRecent))
                        && (this.updatedAt == null ? thatObject.updatedAt == null : this.updatedAt.equals(thatObject.updatedAt))
                        && this.userID.equals(thatObject.userID);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // For each field in FIELDS order, multiplies by 1000003 and XORs in the field's
                // hash, with 0 for a null optional field; equal objects get equal hashes because
                // the same fields are used as in equals.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.createdAt == null) ? 0 : this.createdAt.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= (this.lastPageProgress == null) ? 0 : this.lastPageProgress.hashCode();
                h *= 1000003;
                h ^= (this.lastProgress == null) ? 0 : this.lastProgress.hashCode();
                h *= 1000003;
                h ^= (this.lastRead == null) ? 0 : this.lastRead.hashCode();
                h *= 1000003;
                h ^= (this.lastReadChapterOID == null) ? 0 : this.lastReadChapterOID.hashCode();
                h *= 1000003;
                h ^= (this.lastReadPage == null) ? 0 : this.lastReadPage.hashCode();
                h *= 1000003;
                h ^= (this.msid == null) ? 0 : this.msid.hashCode();
                h *= 1000003;
                h ^= this.oid.hashCode();
                h *= 1000003;
                h ^= (this.readChapters == null) ? 0 : this.readChapters.hashCode();
                h *= 1000003;
                h ^= (this.showInRecent == null) ? 0 : this.showInRecent.hashCode();
                h *= 1000003;
                h ^= (this.updatedAt == null) ? 0 : this.updatedAt.hashCode();
                h *= 1000003;
                h ^= this.userID.hashCode();
                this.hashCode = h;
                this.hashCodeComputed = true;
            }
            return this.hashCode;
        }

        public static final class ReadingHistoryMapper implements ResponseFieldMapper<ReadingHistory> {
            @Override
            public final ReadingHistory map(ResponseReader reader) {
                // Each value is read by its FIELDS index; if the reader yields null for
                // __typename, id, oid or userID, the constructor throws.
                final String typename = reader.readString(FIELDS[0]);
                final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final Double lastPageProgress = reader.readDouble(FIELDS[3]);
                final Double lastProgress = reader.readDouble(FIELDS[4]);
                final String lastRead = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                final String lastReadChapterOID = reader.readString(FIELDS[6]);
                final Integer lastReadPage = reader.readInt(FIELDS[7]);
                final Integer msid = reader.readInt(FIELDS[8]);
                final String oid = reader.readString(FIELDS[9]);
                final String readChapters = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
                final Integer showInRecent = reader.readInt(FIELDS[11]);
                final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
                final String userID = reader.readString(FIELDS[13]);
                return new ReadingHistory(typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
            }
        }
    }

    public CreateUserReadingHistoryMutation(CreateUserReadingHistoryInput input) {
        // Rejects null here so Variables always holds an input.
        if (input == null) throw new NullPointerException("input == null");
        variables = new Variables(input);
    }
}
