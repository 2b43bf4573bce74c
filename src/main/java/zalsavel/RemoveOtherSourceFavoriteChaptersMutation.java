/*
 * Describes one GraphQL mutation for an Apollo client: it carries the chapter OID list and the
 * series OID as variables, the query text, a fixed operation id, and mappers that turn a response
 * into Data. The constructor rejects null inputs and builds Variables, whose marshaller writes
 * them for the request and whose valueMap exposes them by name. A response is read by
 * Data.DataMapper, which reads the single removeOtherSourceFavoriteChapters object and hands it to
 * FavoriteChapterMapper. The FavoriteChapter.fields array, the query's selection set, the mapper
 * and the marshaller all rely on the same eleven fields in the same index order, so they must
 * change together. Both result types cache toString and hashCode lazily.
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

public final class RemoveOtherSourceFavoriteChaptersMutation
        implements Mutation {
    /**
     * One shared name object; name() returns this same instance for every mutation, and its name
     * matches the operation name declared in queryDocument.
     */
    private static final OperationName operationDef =
            new OperationName() {
                @Override public String name() {
                    return "RemoveOtherSourceFavoriteChapters";
                }
            };

    /**
     * Set once by the constructor, whose null checks guarantee that the list and the series OID
     * inside it are non-null, though the list itself may be empty.
     */
    private final Variables variables;

    @Override public Operation.Variables variables() {
        return variables;
    }

    /**
     * The cast assumes the client passes the Data built by responseFieldMapper; any other
     * Operation.Data type would throw ClassCastException here.
     */
    @Override public Object wrapData(final Operation.Data data) {
        return (Data) data;
    }

    /**
     * Both arguments are required because the query declares them as non-null variables
     * ($chapterOIDs: [String]! and $seriesOID: String!); a null throws NullPointerException before
     * any Variables object exists. Individual list elements are not checked, matching the nullable
     * String inside the declared list type.
     */
    public RemoveOtherSourceFavoriteChaptersMutation(
            final List<String> chapterOIDs,
            final String seriesOID
    ) {
        if (chapterOIDs == null) {
            throw new NullPointerException(
                    String.valueOf("chapterOIDs == null"));
        }

        if (seriesOID == null) {
            throw new NullPointerException(
                    String.valueOf("seriesOID == null"));
        }

        // The list reference is stored as given, so later changes the caller makes to that list
        // show up when the variables are written.
        variables = new Variables(chapterOIDs, seriesOID);
    }

    /**
     * Constant identifier for this operation, the same for every instance whatever the variable
     * values.
     */
    @Override public String operationId() {
        return "cdb1a017a4662c1ce59a2498d2b41d2cb5343cfa62a4e3973f7b65a3"
                + "952e485e";
    }

    /**
     * The selection set lists the eleven FavoriteChapter fields in the same order as
     * FavoriteChapter.fields; adding, removing or reordering a field here without changing that
     * array, the mapper and the marshaller breaks the index-based reads and writes.
     */
    @Override public String queryDocument() {
        return "mutation RemoveOtherSourceFavoriteChapters("
                + "$chapterOIDs: [String]!, $seriesOID: String!) {\n"
                + "  removeOtherSourceFavoriteChapters("
                + "chapterOIDs: $chapterOIDs, seriesOID: $seriesOID) {\n"
                + "    __typename\n"
                + "    createdAt\n"
                + "    deleted\n"
                + "    deletedUpdatedChapters\n"
                + "    id\n"
                + "    lastUpdated\n"
                + "    msid\n"
                + "    oid\n"
                + "    updatedAt\n"
                + "    updatedChapters\n"
                + "    userID\n"
                + "  }\n"
                + "}";
    }

    /**
     * Returns a new mapper on each call; each DataMapper owns its own FavoriteChapterMapper, which
     * keeps no state between reads.
     */
    @Override public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    /**
     * Returns a Builder with both fields null; callers fill its public fields directly.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override public OperationName name() {
        return operationDef;
    }

    // Result object returned by the removeOtherSourceFavoriteChapters field.
    public static final class FavoriteChapter {
        /**
         * Index order here is the contract shared by FavoriteChapterMapper.map and marshaller,
         * which address entries as fields[0] to fields[10]. The fourth argument marks a field
         * optional: the four marked false (__typename, id, oid, userID) are exactly the ones the
         * constructor rejects as null. Entries built with forCustomType are CustomTypeField
         * instances, which is what lets the later casts of indexes 1, 3, 4, 5, 8 and 9 succeed.
         */
        static final ResponseField[] fields = {
                ResponseField.forString(
                        "__typename",
                        "__typename",
                        null,
                        false,
                        Collections.emptyList()),
                ResponseField.forCustomType(
                        "createdAt",
                        "createdAt",
                        null,
                        true,
                        ScalarType.AWSDATETIME,
                        Collections.emptyList()),
                ResponseField.forInt(
                        "deleted",
                        "deleted",
                        null,
                        true,
                        Collections.emptyList()),
                ResponseField.forCustomType(
                        "deletedUpdatedChapters",
                        "deletedUpdatedChapters",
                        null,
                        true,
                        ScalarType.AWSJSON,
                        Collections.emptyList()),
                ResponseField.forCustomType(
                        "id",
                        "id",
                        null,
                        false,
                        ScalarType.ID,
                        Collections.emptyList()),
                ResponseField.forCustomType(
                        "lastUpdated",
                        "lastUpdated",
                        null,
                        true,
                        ScalarType.AWSDATETIME,
                        Collections.emptyList()),
                ResponseField.forInt(
                        "msid",
                        "msid",
                        null,
                        true,
                        Collections.emptyList()),
                ResponseField.forString(
                        "oid",
                        "oid",
                        null,
                        false,
                        Collections.emptyList()),
                ResponseField.forCustomType(
                        "updatedAt",
                        "updatedAt",
                        null,
                        true,
                        ScalarType.AWSDATETIME,
                        Collections.emptyList()),
                ResponseField.forCustomType(
                        "updatedChapters",
                        "updatedChapters",
                        null,
                        true,
                        ScalarType.AWSJSON,
                        Collections.emptyList()),
                ResponseField.forString(
                        "userID",
                        "userID",
                        null,
                        false,
                        Collections.emptyList())
        };

        /**
         * Values taken from the response; the custom-typed ones (timestamps, JSON and id) are held
         * as plain strings, and deleted and msid are boxed so that an absent value stays null.
         */
        final String typename;
        final String createdAt;
        final Integer deleted;
        final String deletedUpdatedChapters;
        final String id;
        final String lastUpdated;
        final Integer msid;
        final String oid;
        final String updatedAt;
        final String updatedChapters;
        final String userID;

        /**
         * Lazy caches for toString and hashCode; because every other field is final, two threads
         * racing on the first call compute and store equal values, so no locking is needed.
         */
        private volatile String toStringValue;
        private volatile int hashCodeValue;
        private volatile boolean hashCodeComputed;

        /**
         * Four values are required and throw NullPointerException when null: typename, id, oid and
         * userID. The checks are interleaved with the assignments, but a throw leaves no object
         * for the caller, so every constructed instance has all four set.
         */
        public FavoriteChapter(
                final String typename,
                final String createdAt,
                final Integer deleted,
                final String deletedUpdatedChapters,
                final String id,
                final String lastUpdated,
                final Integer msid,
                final String oid,
                final String updatedAt,
                final String updatedChapters,
                final String userID
        ) {
            if (typename == null) {
                throw new NullPointerException(
                        String.valueOf("__typename == null"));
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
                throw new NullPointerException(
                        String.valueOf("userID == null"));
            }
            this.userID = userID;
        }

        /**
         * Writes the fields in the same index order the mapper reads them, passing the nullable
         * values through unchanged.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // The cast relies on fields[1] having been created with forCustomType;
                    // building that entry with another factory would make this line throw
                    // ClassCastException.
                    writer.writeCustom(
                            (ResponseField.CustomTypeField) fields[1],
                            createdAt);
                    writer.writeInt(fields[2], deleted);
                    writer.writeCustom(
                            (ResponseField.CustomTypeField) fields[3],
                            deletedUpdatedChapters);
                    writer.writeCustom(
                            (ResponseField.CustomTypeField) fields[4],
                            id);
                    writer.writeCustom(
                            (ResponseField.CustomTypeField) fields[5],
                            lastUpdated);
                    writer.writeInt(fields[6], msid);
                    writer.writeString(fields[7], oid);
                    writer.writeCustom(
                            (ResponseField.CustomTypeField) fields[8],
                            updatedAt);
                    writer.writeCustom(
                            (ResponseField.CustomTypeField) fields[9],
                            updatedChapters);
                    writer.writeString(fields[10], userID);
                }
            };
        }

        /**
         * Built on the first call and reused afterwards; the prefix is the response field name
         * rather than the class name, and null fields print as "null".
         */
        @Override public String toString() {
            if (toStringValue == null) {
                toStringValue = "RemoveOtherSourceFavoriteChapters{"
                        + "__typename=" + typename + ", "
                        + "createdAt=" + createdAt + ", "
                        + "deleted=" + deleted + ", "
                        + "deletedUpdatedChapters=" + deletedUpdatedChapters + ", "
                        + "id=" + id + ", "
                        + "lastUpdated=" + lastUpdated + ", "
                        + "msid=" + msid + ", "
                        + "oid=" + oid + ", "
                        + "updatedAt=" + updatedAt + ", "
                        + "updatedChapters=" + updatedChapters + ", "
                        + "userID=" + userID
                        + "}";
            }
            return toStringValue;
        }

        /**
         * Compares all eleven fields; the four required ones use equals directly since they are
         * never null, and the seven nullable ones treat two nulls as equal.
         */
        @Override public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }

            if (!(o instanceof FavoriteChapter)) {
                return false;
            }

            final FavoriteChapter other = (FavoriteChapter) o;
            return this.typename.equals(
                    other.typename)
                    && (
                            (this.createdAt == null)
                                    ? (other.createdAt == null)
                                    : this.createdAt.equals(other.createdAt))
                    && (    (this.deleted == null)
                                    ? (other.deleted == null)
                                    : this.deleted.equals(other.deleted))
                    && (    (this.deletedUpdatedChapters == null)
                                    ? (other.deletedUpdatedChapters == null)
                                    : this.deletedUpdatedChapters.equals(
                                            other.deletedUpdatedChapters))
                    && this.id.equals(other.id)
                    && (    (this.lastUpdated == null)
                                    ? (other.lastUpdated == null)
                                    : this.lastUpdated.equals(
                                            other.lastUpdated))
                    && (    (this.msid == null)
                                    ? (other.msid == null)
                                    : this.msid.equals(other.msid))
                    && this.oid.equals(other.oid)
                    && (    this.updatedAt == null
                                    ? (other.updatedAt == null)
                                    : this.updatedAt.equals(other.updatedAt))
                    && (    (this.updatedChapters == null)
                                    ? (other.updatedChapters == null)
                                    : this.updatedChapters.equals(
                                            other.updatedChapters))
                    && this.userID.equals(other.userID);
        }

        /**
         * Uses the flag instead of testing hashCodeValue for zero because zero is a possible hash.
         * Starting from 1, each field is folded in by multiplying by 1000003 and XOR-ing its hash,
         * with null contributing 0, so the order of fields affects the result. Objects equal under
         * equals get the same value, keeping the pair consistent for hash-based collections.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^=     (createdAt == null)
                                ? 0
                                : createdAt.hashCode();
                h *= 1000003;
                h ^=     (deleted == null)
                                ? 0
                                : deleted.hashCode();
                h *= 1000003;
                h ^=     (deletedUpdatedChapters == null)
                                ? 0
                                : deletedUpdatedChapters.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^=     (lastUpdated == null)
                                ? 0
                                : lastUpdated.hashCode();
                h *= 1000003;
                h ^=     (msid == null)
                                ? 0
                                : msid.hashCode();
                h *= 1000003;
                h ^= oid.hashCode();
                h *= 1000003;
                h ^=     (updatedAt == null)
                                ? 0
                                : updatedAt.hashCode();
                h *= 1000003;
                h ^=     (updatedChapters == null)
                                ? 0
                                : updatedChapters.hashCode();
                h *= 1000003;
                h ^= userID.hashCode();
                // The value is written before the flag; since both are volatile, a thread that
                // sees hashCodeComputed as true also sees the finished value.
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        /**
         * Stateless reader that turns one removeOtherSourceFavoriteChapters object in a response
         * into a FavoriteChapter.
         */
        public static final class FavoriteChapterMapper
                implements ResponseFieldMapper<FavoriteChapter> {
            /**
             * Reads each entry of fields by index and converts the custom scalars through
             * readCustomType; a null read for a required field such as id makes the constructor
             * below throw NullPointerException.
             */
            @Override public FavoriteChapter map(final ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String createdAt = reader.readCustomType(
                        (ResponseField.CustomTypeField) fields[1]);
                final Integer deleted = reader.readInt(fields[2]);
                final String deletedUpdatedChapters = reader.readCustomType(
                        (ResponseField.CustomTypeField) fields[3]);
                final String id = reader.readCustomType(
                        (ResponseField.CustomTypeField) fields[4]);
                final String lastUpdated = reader.readCustomType(
                        (ResponseField.CustomTypeField) fields[5]);
                final Integer msid = reader.readInt(fields[6]);
                final String oid = reader.readString(fields[7]);
                final String updatedAt = reader.readCustomType(
                        (ResponseField.CustomTypeField) fields[8]);
                final String updatedChapters = reader.readCustomType(
                        (ResponseField.CustomTypeField) fields[9]);
                final String userID = reader.readString(fields[10]);

                return new FavoriteChapter(
                        typename,
                        createdAt,
                        deleted,
                        deletedUpdatedChapters,
                        id,
                        lastUpdated,
                        msid,
                        oid,
                        updatedAt,
                        updatedChapters,
                        userID);
            }
        }
    }

    /**
     * Top-level response holding the single mutation result; the root field is declared optional,
     * so favoriteChapter may be null and every method here handles that case.
     */
    public static final class Data implements Operation.Data {
        static final ResponseField[] fields;

        static {
            // One-element array because the mutation selects a single root field; fields[0] is
            // shared by DataMapper and the marshaller.
            ResponseField[] responseFields = new ResponseField[1];
            // Field arguments, each bound to the operation variable of the
            // same name.
            UnmodifiableMapBuilder<String, Object> arguments =
                    new UnmodifiableMapBuilder<>(2);
            UnmodifiableMapBuilder<String, Object> chapterOIDsArgument =
                    new UnmodifiableMapBuilder<>(2);
            chapterOIDsArgument.put("kind", "Variable");
            chapterOIDsArgument.put("variableName", "chapterOIDs");
            Map<String, Object> chapterOIDsMap =
                    chapterOIDsArgument.build();
            arguments.put("chapterOIDs", chapterOIDsMap);
            UnmodifiableMapBuilder<String, Object> seriesOIDArgument =
                    new UnmodifiableMapBuilder<>(2);
            seriesOIDArgument.put("kind", "Variable");
            seriesOIDArgument.put("variableName", "seriesOID");
            Map<String, Object> seriesOIDMap =
                    seriesOIDArgument.build();
            arguments.put("seriesOID", seriesOIDMap);
            // Marked optional (true), matching the nullable favoriteChapter that the Data
            // constructor accepts without a check.
            responseFields[0] = ResponseField.forObject(
                    "removeOtherSourceFavoriteChapters",
                    "removeOtherSourceFavoriteChapters",
                    arguments.build(),
                    true,
                    Collections.emptyList());
            fields = responseFields;
        }

        /**
         * Null when readObject returns null for the root field.
         */
        final FavoriteChapter favoriteChapter;

        private volatile String toStringValue;
        private volatile int hashCodeValue;
        private volatile boolean hashCodeComputed;

        public Data(final FavoriteChapter favoriteChapter) {
            this.favoriteChapter = favoriteChapter;
        }

        /**
         * Passes a null marshaller when there is no result, so the root field is written without a
         * nested object.
         */
        @Override public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeObject(
                            fields[0],
                            (favoriteChapter != null)
                                ? favoriteChapter.marshaller()
                                : null);
                }
            };
        }

        /**
         * Cached the same way as FavoriteChapter.toString; a missing result prints as
         * "removeOtherSourceFavoriteChapters=null".
         */
        @Override public String toString() {
            if (toStringValue == null) {
                toStringValue = "Data{"
                        + "removeOtherSourceFavoriteChapters="
                            + favoriteChapter
                        + "}";
            }
            return toStringValue;
        }

        /**
         * Two Data objects are equal when both results are null or when the results are equal by
         * FavoriteChapter.equals.
         */
        @Override public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }

            if (o instanceof Data) {
                final Data other = (Data) o;
                return this.favoriteChapter == null
                        ? (other.favoriteChapter == null)
                        : this.favoriteChapter.equals(other.favoriteChapter);
            }

            return false;
        }

        /**
         * Same caching scheme as FavoriteChapter.hashCode. With no result: h = 1 * 1000003 =
         * 1000003, and XOR with 0 leaves 1000003, so every empty Data hashes to 1000003.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (favoriteChapter == null)
                        ? 0
                        : favoriteChapter.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        /**
         * The mapper the client gets from responseFieldMapper; it delegates the nested object to
         * one FavoriteChapterMapper created per DataMapper.
         */
        public static final class DataMapper
                implements ResponseFieldMapper<Data> {
            final FavoriteChapter.FavoriteChapterMapper favoriteChapterMapper =
                    new FavoriteChapter.FavoriteChapterMapper();

            @Override public Data map(final ResponseReader reader) {
                // The ObjectReader receives a reader for the nested object and hands it to
                // favoriteChapterMapper, which applies FavoriteChapter.fields to that object.
                final FavoriteChapter favoriteChapter = reader.readObject(
                        fields[0],
                        new ResponseReader.ObjectReader<FavoriteChapter>() {
                            @Override public FavoriteChapter read(
                                    final ResponseReader reader
                            ) {
                                return favoriteChapterMapper.map(reader);
                            }
                        });

                return new Data(favoriteChapter);
            }
        }
    }

    /**
     * Request values for the two operation arguments, exposed both as a name-to-value map and as a
     * marshaller that writes them into the request.
     */
    public static final class Variables
            extends Operation.Variables {
        private final List<String> chapterOIDs;
        private final String seriesOID;

        /**
         * LinkedHashMap keeps insertion order, so valueMap lists chapterOIDs before seriesOID;
         * transient keeps the map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap =
                new LinkedHashMap<>();

        /**
         * Package-private, so only the mutation constructor creates Variables, after its null
         * checks; no checks are repeated here.
         */
        Variables(
                final List<String> chapterOIDs,
                final String seriesOID) {
            this.chapterOIDs = chapterOIDs;
            this.seriesOID = seriesOID;
            valueMap.put("chapterOIDs", chapterOIDs);
            valueMap.put("seriesOID", seriesOID);
        }

        /**
         * Returns a read-only view, so callers cannot add, replace or remove entries through it.
         */
        @Override public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * Writes chapterOIDs first and seriesOID second, the same order as valueMap.
         */
        @Override public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter inputFieldWriter)
                        throws IOException {
                    // Items are written one by one in the list's iteration order; an empty list
                    // makes the loop write no items.
                    inputFieldWriter.writeList(
                            "chapterOIDs",
                            new InputFieldWriter.ListWriter() {
                                @Override public void write(
                                        InputFieldWriter.ListItemWriter listItemWriter
                                ) throws IOException {
                                    for (final String item: chapterOIDs) {
                                        listItemWriter.writeString(item);
                                    }
                                }
                            });
                    inputFieldWriter.writeString("seriesOID", seriesOID);
                }
            };
        }
    }

    /**
     * Holds the two variable values as public, mutable fields and performs no validation of its
     * own.
     */
    public static final class Builder {
        public List<String> chapterOIDs;
        public String seriesOID;

        Builder() {}
    }

}
