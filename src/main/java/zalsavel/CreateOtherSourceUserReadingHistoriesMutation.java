/*
 * Defines an Apollo GraphQL mutation that sends a non-null list of CreateUserReadingHistoryInput
 * objects as the $input variable and parses the list of reading-history records that comes back.
 * The constructor rejects a null list and wraps it in Variables, whose marshaller writes each
 * element through that element's own marshaller. Parsing runs DataMapper, then readList, then
 * ReadingHistory.Mapper.read for each item, which reads fourteen fields by index from
 * ReadingHistory.$responseFields. Data.marshaller writes those fields back in the same index
 * order. Data and ReadingHistory lazily cache their toString and hashCode results in volatile
 * fields.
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
import java.util.List;
import java.util.Map;

public final class CreateOtherSourceUserReadingHistoriesMutation implements Mutation {
    /**
     * Set once by the constructor, which has already rejected a null list, so it is never null.
     */
    private final CreateOtherSourceUserReadingHistoriesMutation.Variables variables;

    @Override
    public final CreateOtherSourceUserReadingHistoriesMutation.Variables variables() {
        return this.variables;
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // The cast throws ClassCastException if it is handed Operation.Data that is not this
        // mutation's Data.
        return (CreateOtherSourceUserReadingHistoriesMutation.Data) data;
    }

    @Override
    public final String operationId() {
        // A fixed identifier, the same for every instance whatever the variables hold.
        return "49f11ec21f7936b10d8cf63d08f5335af6401e6c59d4bb3fd739ad6a6e3b9386";
    }

    @Override
    public final String queryDocument() {
        // The selection set names the same fourteen fields as ReadingHistory.$responseFields.
        // Adding or removing a field means changing that table, Mapper.read, the marshaller, the
        // constructor, equals and hashCode together. The type of $input is a required list whose
        // element type the schema allows to be null.
        return "mutation CreateOtherSourceUserReadingHistories($input: [CreateUserReadingHistoryInput]!) {\n  createOtherSourceUserReadingHistories(input: $input) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a fresh DataMapper on each call; it keeps no per-response state.
        return new Data.DataMapper();
    }

    public static final class Builder {
        public List<CreateUserReadingHistoryInput> readingHistories;

        /**
         * The constructor is package-private, so callers get a Builder through builder(); the list
         * is left in the public field readingHistories.
         */
        Builder() {
        }
    }

    public static final class Data implements Operation.Data {
        static final ResponseField[] $responseFields;

        static {
            // Builds the single root field: a list named createOtherSourceUserReadingHistories
            // whose input argument is the map {kind: Variable, variableName: input}. The request
            // therefore binds that argument to the operation's $input rather than to a literal.
            ResponseField[] responseFieldArr = new ResponseField[1];
            UnmodifiableMapBuilder localMapBuilder1 = new UnmodifiableMapBuilder(1);
            UnmodifiableMapBuilder localMapBuilder2 = new UnmodifiableMapBuilder(2);
            localMapBuilder2.put("kind", "Variable");
            localMapBuilder2.put("variableName", "input");
            Map<String, Object> map = localMapBuilder2.build();
            localMapBuilder1.put("input", map);
            // The true flag marks the field optional, so readingHistories can be null; equals,
            // hashCode and toString all handle that case.
            responseFieldArr[0] = ResponseField.forList("createOtherSourceUserReadingHistories", "createOtherSourceUserReadingHistories", localMapBuilder1.build(), true, Collections.emptyList());
            $responseFields = responseFieldArr;
        }

        /**
         * The constructor does not null-check this list; equals and hashCode treat null as a value
         * of its own.
         */
        public final List<ReadingHistory> readingHistories;
        private volatile boolean hashCodeComputed;
        private volatile int hashCodeCache;
        private volatile String stringCache;

        public Data(List<ReadingHistory> readingHistories2) {
            this.readingHistories = readingHistories2;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    // Writes the list through field 0; each element becomes an object written by
                    // the nested marshaller below.
                    writer.writeList(Data.$responseFields[0], Data.this.readingHistories, new ResponseWriter.ListWriter() {
                        @Override
                        public final void write(Object obj, ResponseWriter.ListItemWriter listItemWriter) {
                            final ReadingHistory item = (ReadingHistory) obj;
                            listItemWriter.writeObject(new ResponseFieldMarshaller() {
                                @Override
                                public final void marshal(ResponseWriter writer) {
                                    // Indexes 0 to 13 must match the order of
                                    // ReadingHistory.$responseFields and of Mapper.read. The
                                    // entries at indexes 1, 2, 5, 10 and 12 come from
                                    // forCustomType, which is why the cast to CustomTypeField
                                    // holds there.
                                    writer.writeString(ReadingHistory.$responseFields[0], item.typename);
                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[1], item.createdAt);
                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[2], item.id);
                                    writer.writeDouble(ReadingHistory.$responseFields[3], item.lastPageProgress);
                                    writer.writeDouble(ReadingHistory.$responseFields[4], item.lastProgress);
                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[5], item.lastRead);
                                    writer.writeString(ReadingHistory.$responseFields[6], item.lastReadChapterOID);
                                    writer.writeInt(ReadingHistory.$responseFields[7], item.lastReadPage);
                                    writer.writeInt(ReadingHistory.$responseFields[8], item.msid);
                                    writer.writeString(ReadingHistory.$responseFields[9], item.oid);
                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[10], item.readChapters);
                                    writer.writeInt(ReadingHistory.$responseFields[11], item.showInRecent);
                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[12], item.updatedAt);
                                    writer.writeString(ReadingHistory.$responseFields[13], item.userID);
                                }
                            });
                        }
                    });
                }
            };
        }

        @Override
        public final String toString() {
            if (this.stringCache == null) {
                // Concatenating the list calls List.toString, which uses each ReadingHistory's
                // cached toString; the result is built once and then reused.
                this.stringCache = "Data{createOtherSourceUserReadingHistories=" + this.readingHistories + "}";
            }
            return this.stringCache;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Data)) {
                return false;
            }
            Data that = (Data) o;
            // The check is null-safe: two Data objects with null lists are equal, and otherwise
            // List.equals compares the elements in order.
            return this.readingHistories == null ? that.readingHistories == null : this.readingHistories.equals(that.readingHistories);
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // A null list hashes to 0 ^ 1000003 = 1000003. hashCodeCache is written before
                // hashCodeComputed, and both are volatile, so a thread that sees the flag as true
                // also sees the stored hash. Swapping these two lines would let a reader return 0.
                this.hashCodeCache = (this.readingHistories == null ? 0 : this.readingHistories.hashCode()) ^ 1000003;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class DataMapper implements ResponseFieldMapper {
            final ReadingHistory.Mapper itemMapper = new ReadingHistory.Mapper();

            public DataMapper() {
            }

            @Override
            public final Object map(ResponseReader responseReader) {
                // Each list item is read as an object and handed to the static
                // ReadingHistory.Mapper.read, which builds one ReadingHistory from that item's
                // fields.
                List list = responseReader.readList(Data.$responseFields[0], new ResponseReader.ListReader() {
                    @Override
                    public final ReadingHistory read(ResponseReader.ListItemReader listItemReader) {
                        return (ReadingHistory) listItemReader.readObject(new ResponseReader.ObjectReader() {
                            @Override
                            public final ReadingHistory read(ResponseReader objectReader) {
                                return ReadingHistory.Mapper.read(objectReader);
                            }
                        });
                    }
                });
                // The raw List goes to Data without a type check; its elements are the
                // ReadingHistory objects built above.
                return new Data(list);
            }
        }
    }

    public static final class ReadingHistory {
        /**
         * This is the field table that Mapper.read and Data.marshaller index by position. Only
         * __typename, id, oid and userID have optional set to false, matching the four null checks
         * in the constructor. The AWSDATETIME, ID and AWSJSON custom scalars are all held as
         * String.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList()), ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList()), ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.emptyList()), ResponseField.forCustomType("lastRead", "lastRead", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList()), ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList()), ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()), ResponseField.forString("oid", "oid", null, false, Collections.emptyList()), ResponseField.forCustomType("readChapters", "readChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()), ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("userID", "userID", null, false, Collections.emptyList())};
        final String createdAt;
        final String id;
        final Double lastPageProgress;
        final Double lastProgress;
        final String lastRead;
        final String lastReadChapterOID;
        final Integer lastReadPage;
        /**
         * Every field is final and of an immutable type, so two threads that race to fill these
         * caches compute identical values.
         */
        private volatile boolean hashCodeComputed;
        private volatile int hashCodeCache;
        private volatile String stringCache;
        final Integer msid;
        final String oid;
        final String readChapters;
        final Integer showInRecent;
        final String typename;
        final String updatedAt;
        final String userID;

        /**
         * Rejects null for the four required fields with a NullPointerException that names the
         * GraphQL field, so Mapper.read fails on a response that lacks one of them; the other ten
         * fields may be null.
         */
        public ReadingHistory(String typename2, String createdAt2, String id2, Double lastPageProgress2, Double lastProgress2, String lastRead2, String lastReadChapterOID2, Integer lastReadPage2, Integer msid2, String oid2, String readChapters2, Integer showInRecent2, String updatedAt2, String userID2) {
            if (typename2 == null) {
                throw new NullPointerException("__typename == null");
            }
            this.typename = typename2;
            this.createdAt = createdAt2;
            if (id2 == null) {
                throw new NullPointerException("id == null");
            }
            this.id = id2;
            this.lastPageProgress = lastPageProgress2;
            this.lastProgress = lastProgress2;
            this.lastRead = lastRead2;
            this.lastReadChapterOID = lastReadChapterOID2;
            this.lastReadPage = lastReadPage2;
            this.msid = msid2;
            if (oid2 == null) {
                throw new NullPointerException("oid == null");
            }
            this.oid = oid2;
            this.readChapters = readChapters2;
            this.showInRecent = showInRecent2;
            this.updatedAt = updatedAt2;
            if (userID2 == null) {
                throw new NullPointerException("userID == null");
            }
            this.userID = userID2;
        }

        @Override
        public final String toString() {
            if (this.stringCache == null) {
                // The label reads CreateOtherSourceUserReadingHistory rather than the class name;
                // fields appear in table order, and nulls print as null.
                StringBuilder sb = new StringBuilder("CreateOtherSourceUserReadingHistory{__typename=");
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
                this.stringCache = sb.toString();
            }
            return this.stringCache;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ReadingHistory)) {
                return false;
            }
            ReadingHistory that = (ReadingHistory) o;
            // Required fields are compared with equals directly, since the constructor keeps them
            // non-null; optional fields use a null-aware comparison. Double.equals counts NaN as
            // equal to NaN and 0.0 as unequal to -0.0.
            if (this.typename.equals(that.typename)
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
                    && this.userID.equals(that.userID)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // Folds each field in table order as h = (h ^ fieldHash) * 1000003, starting from
                // h = 1000003. A null field contributes 0, and int overflow simply wraps. For
                // example, the first step gives (typename.hashCode() ^ 1000003) * 1000003. The
                // fields are the same ones equals compares, so equal objects hash alike.
                int hashCode = (this.typename.hashCode() ^ 1000003) * 1000003;
                // This line folds in two fields, createdAt and then id; id needs no null check
                // because the constructor rejects null.
                int hashCode2 = ((((this.createdAt == null ? 0 : this.createdAt.hashCode()) ^ hashCode) * 1000003) ^ this.id.hashCode()) * 1000003;
                int hashCode3 = ((this.lastPageProgress == null ? 0 : this.lastPageProgress.hashCode()) ^ hashCode2) * 1000003;
                int hashCode4 = ((this.lastProgress == null ? 0 : this.lastProgress.hashCode()) ^ hashCode3) * 1000003;
                int hashCode5 = ((this.lastRead == null ? 0 : this.lastRead.hashCode()) ^ hashCode4) * 1000003;
                int hashCode6 = ((this.lastReadChapterOID == null ? 0 : this.lastReadChapterOID.hashCode()) ^ hashCode5) * 1000003;
                int hashCode7 = ((this.lastReadPage == null ? 0 : this.lastReadPage.hashCode()) ^ hashCode6) * 1000003;
                int hashCode8 = ((((this.msid == null ? 0 : this.msid.hashCode()) ^ hashCode7) * 1000003) ^ this.oid.hashCode()) * 1000003;
                int hashCode9 = ((this.readChapters == null ? 0 : this.readChapters.hashCode()) ^ hashCode8) * 1000003;
                // In this final step, showInRecent and updatedAt are folded as usual, and then
                // userID is XORed in without a further multiply; * binds tighter than ^, so the
                // product is computed first.
                this.hashCodeCache = ((((this.showInRecent == null ? 0 : this.showInRecent.hashCode()) ^ hashCode9) * 1000003) ^ (this.updatedAt == null ? 0 : this.updatedAt.hashCode())) * 1000003 ^ this.userID.hashCode();
                // The flag is set after the cache, for the same reason as in Data.hashCode.
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper {
            public Mapper() {
            }

            @Override
            public final Object map(ResponseReader responseReader) {
                // Delegates to the static read, so DataMapper can map items without a Mapper
                // instance.
                return read(responseReader);
            }

            public static ReadingHistory read(ResponseReader responseReader) {
                // Each read uses the ResponseField at the matching index, so the field name and
                // type come from the table. A null for __typename, id, oid or userID surfaces as
                // the constructor's NullPointerException.
                String typename = responseReader.readString($responseFields[0]);
                // These casts expect the custom-type values for AWSDATETIME, ID and AWSJSON to
                // arrive as String; any other type throws ClassCastException here.
                String createdAt = (String) responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                String id = (String) responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
                Double lastPageProgress = responseReader.readDouble($responseFields[3]);
                Double lastProgress = responseReader.readDouble($responseFields[4]);
                String lastRead = (String) responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
                String lastReadChapterOID = responseReader.readString($responseFields[6]);
                Integer lastReadPage = responseReader.readInt($responseFields[7]);
                Integer msid = responseReader.readInt($responseFields[8]);
                String oid = responseReader.readString($responseFields[9]);
                String readChapters = (String) responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
                Integer showInRecent = responseReader.readInt($responseFields[11]);
                String updatedAt = (String) responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[12]);
                String userID = responseReader.readString($responseFields[13]);
                return new ReadingHistory(typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * The map is insertion-ordered and transient; it holds only the input entry and is exposed
         * only through a read-only view.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final List<CreateUserReadingHistoryInput> input;

        Variables(List<CreateUserReadingHistoryInput> input2) {
            this.input = input2;
            // The key input matches $input in queryDocument and the name that the marshaller
            // writes.
            this.valueMap.put("input", input2);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Callers get a view that rejects changes; it reflects this map rather than copying
            // it.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter inputFieldWriter) throws IOException {
                    // Writes input as a list in element order, with each element serialised by its
                    // own marshaller(). Elements must be non-null, because marshaller() is called
                    // on each one.
                    inputFieldWriter.writeList("input", new InputFieldWriter.ListWriter() {
                        @Override
                        public final void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (CreateUserReadingHistoryInput userReadingHistoryInput : input) {
                                listItemWriter.writeObject(userReadingHistoryInput.marshaller());
                            }
                        }
                    });
                }
            };
        }
    }

    /**
     * One instance is shared by every mutation object, since the name never changes.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "CreateOtherSourceUserReadingHistories";
        }
    };

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }

    public CreateOtherSourceUserReadingHistoriesMutation(List<CreateUserReadingHistoryInput> list) {
        // The message uses the GraphQL variable name input, in the same style as the
        // required-field checks in ReadingHistory.
        if (list == null) {
            throw new NullPointerException("input == null");
        }
        this.variables = new Variables(list);
    }

    /**
     * Returns an empty Builder whose readingHistories field starts as null.
     */
    public static Builder builder() {
        return new Builder();
    }
}
