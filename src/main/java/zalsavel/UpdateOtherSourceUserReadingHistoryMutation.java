/*
 * Describes one GraphQL mutation for the Apollo client: it sends a single ProgressRecord as the
 * "input" variable and maps the reply into a ReadingHistory. The constructor wraps the record in
 * Variables, whose marshaller writes it under "input" through the record's own marshaller. The
 * client gets the request text from queryDocument and operationId, and decodes the reply through
 * responseFieldMapper, which reads the single object field described by Data.$responseFields. Data
 * and ReadingHistory are immutable value objects that cache toString and hashCode on first use.
 * ReadingHistory's $responseFields array fixes the field order shared by its constructor,
 * marshaller, equals and Mapper.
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

public final class UpdateOtherSourceUserReadingHistoryMutation implements Mutation {
    /**
     * One shared anonymous OperationName, returned by name() for every instance of this mutation.
     */
    private static final OperationName OPERATION = new OperationName() {
        @Override
        public final String name() {
            return "UpdateOtherSourceUserReadingHistory";
        }
    };
    private final Variables variables;

    @Override
    public final Operation.Variables variables() {
        return variables;
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // The cast means only a Data produced for this operation may be passed; any other
        // Operation.Data implementation throws ClassCastException.
        return (Data) data;
    }

    /**
     * A null record is rejected here with a NullPointerException whose message is "input == null",
     * before any Variables are built.
     */
    public UpdateOtherSourceUserReadingHistoryMutation(ProgressRecord progressRecord) {
        if (progressRecord == null) {
            throw new NullPointerException(String.valueOf("input == null"));
        } else {
            variables = new Variables(progressRecord);
        }
    }

    @Override
    public final String operationId() {
        // A fixed identifier, the same for every instance whatever the variables hold.
        return "a3a3afc3c8b55f66fdd7574bc2975fd1fcdddc1f688bf2c4a63be724ee327e8a";
    }

    @Override
    public final String queryDocument() {
        // The selection set lists the same fields in the same order as
        // ReadingHistory.$responseFields, so a field added or removed here must also change that
        // array, the constructor, the marshaller and fromReader.
        return "mutation UpdateOtherSourceUserReadingHistory($input: UpdateUserReadingHistoryInput!) {\n  updateOtherSourceUserReadingHistory(input: $input) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        // A new Mapper is created on each call; it keeps no state between responses.
        return new Data.Mapper();
    }

    public static Builder builder() {
        // The returned Builder starts with input set to null.
        return new Builder();
    }

    @Override
    public final OperationName name() {
        return OPERATION;
    }

    public final static class Builder {
        public ProgressRecord input;

        Builder() {
        }

    }

    public final static class Variables extends Operation.Variables {
        /**
         * Insertion-ordered map holding the single "input" entry; it is transient, so Java
         * serialization leaves it out.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();
        private final ProgressRecord input;

        Variables(ProgressRecord progressRecord) {
            input = progressRecord;
            valueMap.put("input", progressRecord);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot add or remove entries through it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public final Writer marshaller() {
            return new Writer() {
                @Override
                public final void marshal(InputFieldWriter inputFieldWriter) throws IOException {
                    // The outer constructor rejects null, so input is set whenever Variables is
                    // built through it.
                    inputFieldWriter.writeObject("input", input.marshaller());
                }
            };
        }
    }

    public final static class Data implements Operation.Data {
        /**
         * A one-entry table: index 0 describes the optional object field
         * updateOtherSourceUserReadingHistory, and both the marshaller and Mapper read it, which
         * keeps writing and reading in step.
         */
        static final ResponseField[] $responseFields;
        /**
         * Cached hash; a separate flag marks it as computed because 0 is a valid hash value.
         */
        private volatile int $hashCode;
        /**
         * Set only after $hashCode is written; because both fields are volatile, a thread that
         * sees true also sees the stored hash. Two threads may both compute it, which is harmless
         * because the result depends only on final fields.
         */
        private volatile boolean $hashCodeMemoized;
        /**
         * Built on first toString call; concurrent first calls may each build an equal string.
         */
        private volatile String $toString;
        final ReadingHistory readingHistory;

        static {
            // The "input" argument refers to the operation variable of the same name.
            UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder<>(1);
            // Two entries, kind and variableName, which together describe a reference to an
            // operation variable rather than a literal value.
            UnmodifiableMapBuilder inputVariable = new UnmodifiableMapBuilder<>(2);
            inputVariable.put("kind", "Variable");
            inputVariable.put("variableName", "input");
            Map inputMap = inputVariable.build();
            arguments.put("input", inputMap);
            // The true argument marks the field as optional, so a reply may carry null here and
            // Data then holds a null readingHistory.
            $responseFields = new ResponseField[]{ResponseField.forObject("updateOtherSourceUserReadingHistory", "updateOtherSourceUserReadingHistory", arguments.build(), true, Collections.emptyList())};
        }

        public Data(ReadingHistory readingHistory) {
            this.readingHistory = readingHistory;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter responseWriter) {
                    // A null readingHistory is written as a null object rather than skipped.
                    responseWriter.writeObject(Data.$responseFields[0], readingHistory != null ? readingHistory.marshaller() : null);
                }
            };
        }

        @Override
        public final String toString() {
            if ($toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Data{");
                stringBuilder.append("updateOtherSourceUserReadingHistory=");
                // A null readingHistory appends the text "null".
                stringBuilder.append(readingHistory);
                stringBuilder.append("}");
                $toString = stringBuilder.toString();
            }
            return $toString;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else {
                boolean result;
                if (obj instanceof Data) {
                    Data data = (Data) obj;
                    ReadingHistory own = readingHistory;
                    ReadingHistory other = data.readingHistory;
                    // Null-safe comparison: two Data objects that both hold null are equal.
                    if (own == null) {
                        result = other == null;
                    } else {
                        result = own.equals(other);
                    }
                } else {
                    result = false;
                }
                return result;
            }
        }

        @Override
        public final int hashCode() {
            if (!$hashCodeMemoized) {
                ReadingHistory history = readingHistory;
                int historyHash;
                if (history == null) {
                    historyHash = 0;
                } else {
                    historyHash = history.hashCode();
                }

                // With a null readingHistory the hash is 0 ^ 1000003 = 1000003; otherwise the
                // history's hash is XORed with the same constant.
                $hashCode = historyHash ^ 1000003;
                $hashCodeMemoized = true;
            }

            return $hashCode;
        }

        public final static class Mapper implements ResponseFieldMapper<Data> {
            final ReadingHistory.Mapper readingHistoryFieldMapper = new ReadingHistory.Mapper();

            @Override
            public final Data map(ResponseReader reader) {
                // The nested object is decoded by ReadingHistory.Mapper.fromReader, so this mapper
                // and ReadingHistory.Mapper produce the same objects.
                return new Data((ReadingHistory) reader.readObject(Data.$responseFields[0], new ResponseReader.ObjectReader<ReadingHistory>() {
                    @Override
                    public final ReadingHistory read(ResponseReader responseReader) {
                        return ReadingHistory.Mapper.fromReader(responseReader);
                    }
                }));
            }
        }
    }

    public final static class ReadingHistory {
        /**
         * Index order here must match the constructor arguments, the marshaller and fromReader,
         * which all address fields by position. Only __typename, id, oid and userID are declared
         * non-optional, and these are the four the constructor null-checks. Indices 1, 2, 5, 10
         * and 12 are custom-type fields backed by ScalarType constants.
         */
        static final ResponseField[] $responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList()),
                ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList()),
                ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.emptyList()),
                ResponseField.forCustomType("lastRead", "lastRead", null, true, ScalarType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList()),
                ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList()),
                ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()),
                ResponseField.forString("oid", "oid", null, false, Collections.emptyList()),
                ResponseField.forCustomType("readChapters", "readChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()),
                ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList()),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forString("userID", "userID", null, false, Collections.emptyList())
        };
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
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;
        private volatile String $toString;

        /**
         * Required fields are checked in the order typename, id, oid, userID, and the first null
         * throws a NullPointerException naming that field. Optional fields are stored as given,
         * null included.
         */
        public ReadingHistory(String typename, String createdAt, String id, Double lastPageProgress, Double lastProgress, String lastRead, String lastReadChapterOID, Integer lastReadPage, Integer msid, String oid, String readChapters, Integer showInRecent, String updatedAt, String userID) {
            if (typename == null) {
                throw new NullPointerException(String.valueOf("__typename == null"));
            } else {
                this.typename = typename;
                this.createdAt = createdAt;
                if (id == null) {
                    throw new NullPointerException(String.valueOf("id == null"));
                } else {
                    this.id = id;
                    this.lastPageProgress = lastPageProgress;
                    this.lastProgress = lastProgress;
                    this.lastRead = lastRead;
                    this.lastReadChapterOID = lastReadChapterOID;
                    this.lastReadPage = lastReadPage;
                    this.msid = msid;
                    if (oid == null) {
                        throw new NullPointerException(String.valueOf("oid == null"));
                    } else {
                        this.oid = oid;
                        this.readChapters = readChapters;
                        this.showInRecent = showInRecent;
                        this.updatedAt = updatedAt;
                        if (userID == null) {
                            throw new NullPointerException(String.valueOf("userID == null"));
                        } else {
                            this.userID = userID;
                        }
                    }
                }
            }
        }

        /**
         * Produces text such as "UpdateOtherSourceUserReadingHistory{__typename=X, createdAt=null,
         * ...}", with every field in declaration order and nulls printed as "null"; the string is
         * cached after the first call.
         */
        public final String toString() {
            if ($toString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("UpdateOtherSourceUserReadingHistory{");
                stringBuilder.append("__typename=");
                stringBuilder.append(typename);
                stringBuilder.append(", ");
                stringBuilder.append("createdAt=");
                stringBuilder.append(createdAt);
                stringBuilder.append(", ");
                stringBuilder.append("id=");
                stringBuilder.append(id);
                stringBuilder.append(", ");
                stringBuilder.append("lastPageProgress=");
                stringBuilder.append(lastPageProgress);
                stringBuilder.append(", ");
                stringBuilder.append("lastProgress=");
                stringBuilder.append(lastProgress);
                stringBuilder.append(", ");
                stringBuilder.append("lastRead=");
                stringBuilder.append(lastRead);
                stringBuilder.append(", ");
                stringBuilder.append("lastReadChapterOID=");
                stringBuilder.append(lastReadChapterOID);
                stringBuilder.append(", ");
                stringBuilder.append("lastReadPage=");
                stringBuilder.append(lastReadPage);
                stringBuilder.append(", ");
                stringBuilder.append("msid=");
                stringBuilder.append(msid);
                stringBuilder.append(", ");
                stringBuilder.append("oid=");
                stringBuilder.append(oid);
                stringBuilder.append(", ");
                stringBuilder.append("readChapters=");
                stringBuilder.append(readChapters);
                stringBuilder.append(", ");
                stringBuilder.append("showInRecent=");
                stringBuilder.append(showInRecent);
                stringBuilder.append(", ");
                stringBuilder.append("updatedAt=");
                stringBuilder.append(updatedAt);
                stringBuilder.append(", ");
                stringBuilder.append("userID=");
                stringBuilder.append(userID);
                stringBuilder.append("}");
                $toString = stringBuilder.toString();
            }

            return $toString;
        }

        /**
         * Compares every field in declaration order and returns false at the first mismatch. The
         * four required fields are compared with equals directly, which the constructor's null
         * checks allow; the optional ones treat two nulls as equal. The Double fields use
         * Double.equals, so two NaN values are equal but 0.0 and -0.0 are not.
         */
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else {
                boolean result;
                if (obj instanceof ReadingHistory) {
                    ReadingHistory readingHistory = (ReadingHistory) obj;
                    // typename is never null after construction, so it is safe to call equals on
                    // it without a null check.
                    if (typename.equals(readingHistory.typename)) {
                        String ownText = createdAt;
                        String otherCreatedAt = readingHistory.createdAt;
                        if (ownText == null) {
                            if (otherCreatedAt != null) {
                                result = false;
                                return result;
                            }
                        } else if (!ownText.equals(otherCreatedAt)) {
                            result = false;
                            return result;
                        }

                        if (id.equals(readingHistory.id)) {
                            Double ownPageProgress = lastPageProgress;
                            Double otherPageProgress = readingHistory.lastPageProgress;
                            if (ownPageProgress == null) {
                                if (otherPageProgress != null) {
                                    result = false;
                                    return result;
                                }
                            } else if (!ownPageProgress.equals(otherPageProgress)) {
                                result = false;
                                return result;
                            }

                            Double ownProgress = lastProgress;
                            Double otherProgress = readingHistory.lastProgress;
                            if (ownProgress == null) {
                                if (otherProgress != null) {
                                    result = false;
                                    return result;
                                }
                            } else if (!ownProgress.equals(otherProgress)) {
                                result = false;
                                return result;
                            }

                            ownText = lastRead;
                            String otherText = readingHistory.lastRead;
                            if (ownText == null) {
                                if (otherText != null) {
                                    result = false;
                                    return result;
                                }
                            } else if (!ownText.equals(otherText)) {
                                result = false;
                                return result;
                            }

                            ownText = lastReadChapterOID;
                            otherText = readingHistory.lastReadChapterOID;
                            if (ownText == null) {
                                if (otherText != null) {
                                    result = false;
                                    return result;
                                }
                            } else if (!ownText.equals(otherText)) {
                                result = false;
                                return result;
                            }

                            Integer ownNumber = lastReadPage;
                            Integer otherNumber = readingHistory.lastReadPage;
                            if (ownNumber == null) {
                                if (otherNumber != null) {
                                    result = false;
                                    return result;
                                }
                            } else if (!ownNumber.equals(otherNumber)) {
                                result = false;
                                return result;
                            }

                            ownNumber = msid;
                            otherNumber = readingHistory.msid;
                            if (ownNumber == null) {
                                if (otherNumber != null) {
                                    result = false;
                                    return result;
                                }
                            } else if (!ownNumber.equals(otherNumber)) {
                                result = false;
                                return result;
                            }

                            // oid is required, so it is compared directly without a null check.
                            if (oid.equals(readingHistory.oid)) {
                                ownText = readChapters;
                                otherText = readingHistory.readChapters;
                                if (ownText == null) {
                                    if (otherText != null) {
                                        result = false;
                                        return result;
                                    }
                                } else if (!ownText.equals(otherText)) {
                                    result = false;
                                    return result;
                                }

                                ownNumber = showInRecent;
                                otherNumber = readingHistory.showInRecent;
                                if (ownNumber == null) {
                                    if (otherNumber != null) {
                                        result = false;
                                        return result;
                                    }
                                } else if (!ownNumber.equals(otherNumber)) {
                                    result = false;
                                    return result;
                                }

                                ownText = updatedAt;
                                otherText = readingHistory.updatedAt;
                                if (ownText == null) {
                                    if (otherText != null) {
                                        result = false;
                                        return result;
                                    }
                                } else if (!ownText.equals(otherText)) {
                                    result = false;
                                    return result;
                                }

                                // Reaching this point means every other field matched, so userID
                                // alone decides the result.
                                if (userID.equals(readingHistory.userID)) {
                                    return true;
                                }

                                result = false;
                                return result;
                            }

                            result = false;
                            return result;
                        }

                        result = false;
                        return result;
                    }

                    result = false;
                    return result;
                }

                result = false;
                return result;
            }
        }

        /**
         * The hash folds the fields in declaration order: it starts at typename.hashCode() ^
         * 1000003, then each later field updates it as h = h * 1000003 ^ fieldHash, with null
         * fields counting as 0. Arithmetic wraps on int overflow. Equal objects by equals
         * therefore get equal hashes.
         */
        public final int hashCode() {
            if (!$hashCodeMemoized) {
                int hash = (((((typename.hashCode() ^ 1000003) * 1000003 ^ (createdAt == null ? 0 : createdAt.hashCode())) * 1000003 ^ id.hashCode()) * 1000003 ^ (lastPageProgress == null ? 0 : lastPageProgress.hashCode())) * 1000003 ^ (lastProgress == null ? 0 : lastProgress.hashCode())) * 1000003 ^ (lastRead == null ? 0 : lastRead.hashCode());
                String chapterOid = lastReadChapterOID;
                int chapterOidHash;
                if (chapterOid == null) {
                    chapterOidHash = 0;
                } else {
                    chapterOidHash = chapterOid.hashCode();
                }

                // The final multiply by 1000003 readies the hash for userID, which is XORed in on
                // the next line.
                hash = (((((((hash * 1000003 ^ chapterOidHash) * 1000003 ^ (lastReadPage == null ? 0 : lastReadPage.hashCode())) * 1000003 ^ (msid == null ? 0 : msid.hashCode())) * 1000003 ^ oid.hashCode()) * 1000003 ^ (readChapters == null ? 0 : readChapters.hashCode())) * 1000003 ^ (showInRecent == null ? 0 : showInRecent.hashCode())) * 1000003 ^ (updatedAt == null ? 0 : updatedAt.hashCode())) * 1000003;

                // The flag is set after the hash is stored, so a reader that sees it true reads a
                // complete value.
                $hashCode = hash ^ userID.hashCode();
                $hashCodeMemoized = true;
            }

            return $hashCode;
        }

        /**
         * Writes the fields in $responseFields order. The casts to CustomTypeField rely on indices
         * 1, 2, 5, 10 and 12 being built with forCustomType; reordering the array without updating
         * these indices would throw ClassCastException.
         */
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(ReadingHistory.$responseFields[0], typename);
                    responseWriter.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[1], createdAt);
                    responseWriter.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[2], id);
                    responseWriter.writeDouble(ReadingHistory.$responseFields[3], lastPageProgress);
                    responseWriter.writeDouble(ReadingHistory.$responseFields[4], lastProgress);
                    responseWriter.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[5], lastRead);
                    responseWriter.writeString(ReadingHistory.$responseFields[6], lastReadChapterOID);
                    responseWriter.writeInt(ReadingHistory.$responseFields[7], lastReadPage);
                    responseWriter.writeInt(ReadingHistory.$responseFields[8], msid);
                    responseWriter.writeString(ReadingHistory.$responseFields[9], oid);
                    responseWriter.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[10], readChapters);
                    responseWriter.writeInt(ReadingHistory.$responseFields[11], showInRecent);
                    responseWriter.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[12], updatedAt);
                    responseWriter.writeString(ReadingHistory.$responseFields[13], userID);
                }
            };
        }

        /**
         * Stateless mapper whose map method delegates to the static fromReader, so Data.Mapper can
         * decode nested objects without an instance.
         */
        public final static class Mapper implements ResponseFieldMapper<ReadingHistory> {
            @Override
            public final ReadingHistory map(ResponseReader reader) {
                return fromReader(reader);
            }

            /**
             * Reads each field by its index and passes the values straight to the constructor. A
             * null in any of the four required fields therefore surfaces as a NullPointerException
             * from the constructor. Custom-type values are cast to String, so the adapters
             * registered for those scalars must produce Strings or this throws ClassCastException.
             */
            public static ReadingHistory fromReader(ResponseReader reader) {
                return new ReadingHistory(
                        reader.readString(ReadingHistory.$responseFields[0]),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.$responseFields[1]),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.$responseFields[2]),
                        reader.readDouble(ReadingHistory.$responseFields[3]),
                        reader.readDouble(ReadingHistory.$responseFields[4]),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.$responseFields[5]),
                        reader.readString(ReadingHistory.$responseFields[6]),
                        reader.readInt(ReadingHistory.$responseFields[7]),
                        reader.readInt(ReadingHistory.$responseFields[8]),
                        reader.readString(ReadingHistory.$responseFields[9]),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.$responseFields[10]),
                        reader.readInt(ReadingHistory.$responseFields[11]),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.$responseFields[12]),
                        reader.readString(ReadingHistory.$responseFields[13])
                );
            }
        }
    }
}
