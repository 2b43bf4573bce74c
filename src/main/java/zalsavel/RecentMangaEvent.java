/*
 * Describes one GraphQL query for a user's reading history and turns its response into immutable
 * Java objects for an Apollo client. The outer class carries the query text, a fixed operation id,
 * the operation name and the three arguments held in Variables, and hands out
 * responseFieldMapper() to parse a reply. Parsing runs top-down. Data.Mapper reads the single root
 * object, ListUserReadingHistoryData.Mapper reads its typename, item list and nextToken, and
 * ReadingHistoryItem.Mapper reads each item. Each level's static FIELDS array is indexed by both
 * the mappers and the marshaller, so adding or removing a field means changing that array, the
 * mapper, the marshaller and QUERY_DOCUMENT together.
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

public final class RecentMangaEvent implements Query {
    /**
     * Constant id handed out by operationId(). It is not computed from QUERY_DOCUMENT at run time,
     * so editing the query text leaves it unchanged.
     */
    public static final String OPERATION_ID = "6af7a2195d666d1eab8c84174b3aabbf301dcc291353cc108eeca96efce57467";
    
    /**
     * Shared, stateless name object returned by name(). Its string matches the operation name
     * declared at the top of QUERY_DOCUMENT.
     */
    private static final OperationName operationName2 = new OperationName() {
        @Override
        public String name() {
            return "ListUserReadingHistoryByUpdatedTimeRevised";
        }
    };
    /**
     * Arguments are fixed at construction and have no setter, so a different limit, token or time
     * needs a new query object.
     */
    private final Variables variables;
    
    @Override
    public Operation.Variables variables() {
        return variables;
    }
    
    /**
     * Casts the parsed root back to this query's Data, so it throws ClassCastException if handed
     * data from another operation.
     */
    @Override
    public Object wrapData(Operation.Data data) {
        return (Data) data;
    }
    
    /**
     * Any of the three arguments may be null. Variables keeps nulls as they are, both in its value
     * map and when marshalling.
     */
    public RecentMangaEvent(Integer limit, String nextToken, String updatedAt) {
        this.variables = new Variables(limit, nextToken, updatedAt);
    }
    
    @Override
    public String operationId() {
        return OPERATION_ID;
    }
    
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }
    
    /**
     * Each call builds a new Data.Mapper, which in turn creates one
     * ListUserReadingHistoryData.Mapper and one ReadingHistoryItem.Mapper. That small mapper tree
     * is then reused for every item in one reply.
     */
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }
    
    /**
     * Returns a Builder whose three public fields all start as null.
     */
    public static Builder builder() {
        return new Builder();
    }
    
    @Override
    public OperationName name() {
        return operationName2;
    }

    
    /**
     * Root of the parsed reply. It wraps the one field the query selects, and that field may be
     * null because FIELDS marks it optional.
     */
    public static final class Data implements Operation.Data {
        /**
         * Holds a single entry, filled in the static block below. Mapper reads index 0 and the
         * marshaller writes it.
         */
        static final ResponseField[] FIELDS;
        
        public final ListUserReadingHistoryData listUserReadingHistory;
        
        /**
         * Lazily cached results of toString and hashCode. The fields are volatile and
         * hashCodeValue is stored before the flag is set, so a thread that sees hashCodeComputed
         * as true also sees the finished hash. Two threads may both compute it at once and store
         * the same value.
         */
        private volatile String toStringValue;
        private volatile int hashCodeValue;
        private volatile boolean hashCodeComputed;
        
        public Data(ListUserReadingHistoryData listUserReadingHistory) {
            this.listUserReadingHistory = listUserReadingHistory;
        }
        
        /**
         * Writes the fields back out in the shape Mapper reads. A null root is written as a null
         * object; otherwise nested marshallers write the typename, each item and the token,
         * following the index order of each FIELDS array.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(FIELDS[0],
                            listUserReadingHistory != null ? new ResponseFieldMarshaller() {
                                @Override
                                public void marshal(ResponseWriter writer) {
                                    writer.writeString(ListUserReadingHistoryData.FIELDS[0], listUserReadingHistory.typename);
                                    // Each list element arrives as Object and is cast to
                                    // ReadingHistoryItem, which is the element type of items and
                                    // what the item mapper produces.
                                    writer.writeList(ListUserReadingHistoryData.FIELDS[1], listUserReadingHistory.items, new ResponseWriter.ListWriter() {
                                        @Override
                                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                                            listItemWriter.writeObject(new ResponseFieldMarshaller() {
                                                @Override
                                                public void marshal(ResponseWriter writer) {
                                                    // The fourteen writes follow
                                                    // ReadingHistoryItem.FIELDS index by index. Custom
                                                    // scalars (the id, the date-times and the JSON
                                                    // value) need the CustomTypeField cast and are
                                                    // written from their String form.
                                                    writer.writeString(ReadingHistoryItem.FIELDS[0], ((ReadingHistoryItem) value).typename);
                                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistoryItem.FIELDS[1], ((ReadingHistoryItem) value).createdAt);
                                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistoryItem.FIELDS[2], ((ReadingHistoryItem) value).id);
                                                    writer.writeDouble(ReadingHistoryItem.FIELDS[3], ((ReadingHistoryItem) value).lastPageProgress);
                                                    writer.writeDouble(ReadingHistoryItem.FIELDS[4], ((ReadingHistoryItem) value).lastProgress);
                                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistoryItem.FIELDS[5], ((ReadingHistoryItem) value).lastRead);
                                                    writer.writeString(ReadingHistoryItem.FIELDS[6], ((ReadingHistoryItem) value).lastReadChapterOID);
                                                    writer.writeInt(ReadingHistoryItem.FIELDS[7], ((ReadingHistoryItem) value).lastReadPage);
                                                    writer.writeInt(ReadingHistoryItem.FIELDS[8], ((ReadingHistoryItem) value).msid);
                                                    writer.writeString(ReadingHistoryItem.FIELDS[9], ((ReadingHistoryItem) value).oid);
                                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistoryItem.FIELDS[10], ((ReadingHistoryItem) value).readChapters);
                                                    writer.writeInt(ReadingHistoryItem.FIELDS[11], ((ReadingHistoryItem) value).showInRecent);
                                                    writer.writeCustom((ResponseField.CustomTypeField) ReadingHistoryItem.FIELDS[12], ((ReadingHistoryItem) value).updatedAt);
                                                    writer.writeString(ReadingHistoryItem.FIELDS[13], ((ReadingHistoryItem) value).userID);
                                                }
                                            });
                                        }
                                    });
                                    // The token is written last, matching its index 2 in
                                    // ListUserReadingHistoryData.FIELDS.
                                    writer.writeString(ListUserReadingHistoryData.FIELDS[2], listUserReadingHistory.nextToken);
                                }
                            }: null);
                }
            };
        }
        
        /**
         * The string is built once, on the first call. Its label uses the GraphQL field name
         * rather than the Java field name.
         */
        @Override
        public String toString() {
            if (toStringValue == null) {
                toStringValue =
                        "Data{"
                        + "listUserReadingHistoryByUpdatedTimeRevised=" + listUserReadingHistory
                        + "}";
            }
            return toStringValue;
        }
        
        /**
         * Two Data objects are equal when both roots are null or their page objects are equal,
         * which recurses into ListUserReadingHistoryData.equals and then into each item.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.listUserReadingHistory == null) ? (that.listUserReadingHistory == null) : this.listUserReadingHistory.equals(that.listUserReadingHistory));
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // Starts at 1, multiplies by 1000003 and XORs in the field's hash, with null
                // counting as 0. With a null root the result is 1 * 1000003 ^ 0 = 1000003.
                h *= 1000003;
                h ^= (listUserReadingHistory == null) ? 0 : listUserReadingHistory.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }
        
        static {
            // Field arguments, each bound to the query variable of the same name
            UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<String, Object>(3);
            // A two-entry map holding kind Variable and a variableName is how a variable reference
            // is described. The actual values come from Variables, not from this map.
            UnmodifiableMapBuilder<String, Object> nextTokenArgument = new UnmodifiableMapBuilder<String, Object>(2);
            nextTokenArgument.put("kind", "Variable");
            nextTokenArgument.put("variableName", "nextToken");
            arguments.put("nextToken", nextTokenArgument.build());
            UnmodifiableMapBuilder<String, Object> limitArgument = new UnmodifiableMapBuilder<String, Object>(2);
            limitArgument.put("kind", "Variable");
            limitArgument.put("variableName", "limit");
            arguments.put("limit", limitArgument.build());
            UnmodifiableMapBuilder<String, Object> updatedAtArgument = new UnmodifiableMapBuilder<String, Object>(2);
            updatedAtArgument.put("kind", "Variable");
            updatedAtArgument.put("variableName", "updatedAt");
            arguments.put("updatedAt", updatedAtArgument.build());
            // A single root field, marked optional (true) and with no conditions. Its response
            // name and field name are the same because the query uses no alias.
            FIELDS = new ResponseField[]{
                    ResponseField.forObject("listUserReadingHistoryByUpdatedTimeRevised",
                            "listUserReadingHistoryByUpdatedTimeRevised",
                            arguments.build(), true, Collections.emptyList())
            };
        }
        
        /**
         * Reads the root object through a delegating ObjectReader and wraps the result, null
         * included, in Data.
         */
        public static final class Mapper implements ResponseFieldMapper<Data> {
            final ListUserReadingHistoryData.Mapper listUserReadingHistoryFieldMapper = new ListUserReadingHistoryData.Mapper();
            
            @Override
            public Data map(ResponseReader reader) {
                final ListUserReadingHistoryData listUserReadingHistory = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ListUserReadingHistoryData>() {
                    @Override
                    public ListUserReadingHistoryData read(ResponseReader reader) {
                        return listUserReadingHistoryFieldMapper.map(reader);
                    }
                });
                return new Data(listUserReadingHistory);
            }
        }
    }
    
    /**
     * The page object. typename is required, while items and nextToken may be null, matching the
     * optional flags in FIELDS.
     */
    public static final class ListUserReadingHistoryData {
        static final ResponseField[] FIELDS;
        
        final String nextToken;
        public final List<ReadingHistoryItem> items;
        
        private volatile String toStringValue;
        private volatile int hashCodeValue;
        private volatile boolean hashCodeComputed;
        final String typename;
        
        /**
         * Throws NullPointerException when typename is missing. A reply lacking __typename
         * therefore fails here, not later in equals or hashCode, which call typename methods
         * without a null check.
         */
        public ListUserReadingHistoryData(String typename, List<ReadingHistoryItem> items, String nextToken) {
            if (typename == null) {
                throw new NullPointerException("__typename == null");
            }
            this.typename = typename;
            this.items = items;
            this.nextToken = nextToken;
        }
        
        /**
         * Cached after the first call. The item list is printed through List.toString, which in
         * turn calls each item's cached toString.
         */
        @Override
        public String toString() {
            if (toStringValue == null) {
                toStringValue =
                        "ListUserReadingHistoryByUpdatedTimeRevised{"
                        + "__typename=" + typename + ", "
                        + "items=" + items + ", "
                        + "nextToken=" + nextToken
                        + "}";
            }
            return toStringValue;
        }
        
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ListUserReadingHistoryData) {
                ListUserReadingHistoryData that = (ListUserReadingHistoryData) o;
                // typename is compared directly because the constructor already rejected null.
                // items uses List.equals, which compares the elements pairwise in order.
                return this.typename.equals(that.typename)
                        && ((this.items == null) ? (that.items == null) : this.items.equals(that.items))
                        && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
            }
            return false;
        }
        
        /**
         * Uses the same scheme as Data.hashCode over three fields, in the order typename, items,
         * nextToken. Changing that order changes the hash value but not equality.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (items == null) ? 0 : items.hashCode();
                h *= 1000003;
                h ^= (nextToken == null) ? 0 : nextToken.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }
        
        static {
            // The index order here is the read order in Mapper and the write order in Data's
            // marshaller. Only __typename is non-optional.
            FIELDS = new ResponseField[]{
                    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                    ResponseField.forList("items", "items", null, true, Collections.emptyList()),
                    ResponseField.forString("nextToken", "nextToken", null, true, Collections.emptyList())
            };
        }
        
        /**
         * A single item mapper is shared by every element of the list.
         */
        public static final class Mapper implements ResponseFieldMapper<ListUserReadingHistoryData> {
            final ReadingHistoryItem.Mapper itemFieldMapper = new ReadingHistoryItem.Mapper();
            
            @Override
            public ListUserReadingHistoryData map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // Each list entry is read as an object and handed to itemFieldMapper. An item
                // missing a required field therefore throws from ReadingHistoryItem's constructor,
                // and the whole page fails to parse.
                final List<ReadingHistoryItem> items = reader.readList(FIELDS[1], new ResponseReader.ListReader<ReadingHistoryItem>() {
                    @Override
                    public ReadingHistoryItem read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<ReadingHistoryItem>() {
                            @Override
                            public ReadingHistoryItem read(ResponseReader reader) {
                                return itemFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // The token is read after the list, mirroring FIELDS and the selection order in
                // QUERY_DOCUMENT.
                final String nextToken = reader.readString(FIELDS[2]);
                return new ListUserReadingHistoryData(__typename, items, nextToken);
            }
        }
    }
    
    /**
     * One history entry. The id, the date-times and the JSON readChapters value are kept as raw
     * Strings, since the mapper reads them with readCustomType into String variables.
     */
    public static final class ReadingHistoryItem {
        static final ResponseField[] FIELDS;
        
        public final String lastReadChapterOID;
        public final String lastRead;
        public final Integer lastReadPage;
        public final String readChapters;
        public final Integer showInRecent;
        public final String updatedAt;
        
        private volatile String toStringValue;
        private volatile int hashCodeValue;
        private volatile boolean hashCodeComputed;
        final String typename;
        final String userID;
        final String createdAt;
        final String id;
        final Double lastPageProgress;
        final Double lastProgress;
        final Integer msid;
        public final String oid;
        
        /**
         * typename, id, oid and userID are required, matching the four non-optional entries in
         * FIELDS. The checks run in that order, so when several are null the exception names the
         * first one. All other arguments may be null.
         */
        public ReadingHistoryItem(String typename, String createdAt, String id, Double lastPageProgress,
                Double lastProgress, String lastRead, String lastReadChapterOID, Integer lastReadPage,
                Integer msid, String oid, String readChapters, Integer showInRecent, String updatedAt, String userID) {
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
        
        /**
         * Cached after the first call. Every one of the fourteen fields appears, with nulls
         * printed as null.
         */
        @Override
        public String toString() {
            if (toStringValue == null) {
                toStringValue =
                        "Item{"
                        + "__typename=" + typename + ", "
                        + "createdAt=" + createdAt + ", "
                        + "id=" + id + ", "
                        + "lastPageProgress=" + lastPageProgress + ", "
                        + "lastProgress=" + lastProgress + ", "
                        + "lastRead=" + lastRead + ", "
                        + "lastReadChapterOID=" + lastReadChapterOID + ", "
                        + "lastReadPage=" + lastReadPage + ", "
                        + "msid=" + msid + ", "
                        + "oid=" + oid + ", "
                        + "readChapters=" + readChapters + ", "
                        + "showInRecent=" + showInRecent + ", "
                        + "updatedAt=" + updatedAt + ", "
                        + "userID=" + userID
                        + "}";
            }
            return toStringValue;
        }
        
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ReadingHistoryItem) {
                ReadingHistoryItem that = (ReadingHistoryItem) o;
                // The four required fields are compared directly. Every other field counts two
                // nulls as equal and a single null as unequal.
                return this.typename.equals(that.typename)
                        && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
                        && this.id.equals(that.id)
                        && ((this.lastPageProgress == null) ? (that.lastPageProgress == null) : this.lastPageProgress.equals(that.lastPageProgress))
                        && ((this.lastProgress == null) ? (that.lastProgress == null) : this.lastProgress.equals(that.lastProgress))
                        && ((this.lastRead == null) ? (that.lastRead == null) : this.lastRead.equals(that.lastRead))
                        && ((this.lastReadChapterOID == null) ? (that.lastReadChapterOID == null) : this.lastReadChapterOID.equals(that.lastReadChapterOID))
                        && ((this.lastReadPage == null) ? (that.lastReadPage == null) : this.lastReadPage.equals(that.lastReadPage))
                        && ((this.msid == null) ? (that.msid == null) : this.msid.equals(that.msid))
                        && this.oid.equals(that.oid)
                        && ((this.readChapters == null) ? (that.readChapters == null) : this.readChapters.equals(that.readChapters))
                        && ((this.showInRecent == null) ? (that.showInRecent == null) : this.showInRecent.equals(that.showInRecent))
                        && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt))
                        && this.userID.equals(that.userID);
            }
            return false;
        }
        
        /**
         * Folds all fourteen fields into h in constructor order, each step being h = h * 1000003 ^
         * fieldHash, with null as 0. For example, a typename hash of 5 gives 1 * 1000003 ^ 5 =
         * 1000006 after the first step.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (createdAt == null) ? 0 : createdAt.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (lastPageProgress == null) ? 0 : lastPageProgress.hashCode();
                h *= 1000003;
                h ^= (lastProgress == null) ? 0 : lastProgress.hashCode();
                h *= 1000003;
                h ^= (lastRead == null) ? 0 : lastRead.hashCode();
                h *= 1000003;
                h ^= (lastReadChapterOID == null) ? 0 : lastReadChapterOID.hashCode();
                h *= 1000003;
                h ^= (lastReadPage == null) ? 0 : lastReadPage.hashCode();
                h *= 1000003;
                h ^= (msid == null) ? 0 : msid.hashCode();
                h *= 1000003;
                h ^= oid.hashCode();
                h *= 1000003;
                h ^= (readChapters == null) ? 0 : readChapters.hashCode();
                h *= 1000003;
                h ^= (showInRecent == null) ? 0 : showInRecent.hashCode();
                h *= 1000003;
                h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
                h *= 1000003;
                h ^= userID.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }
        
        static {
            // Fourteen fields in the order of the query selection. createdAt, lastRead and
            // updatedAt use AWSDATETIME, id uses ID and readChapters uses AWSJSON. Only
            // __typename, id, oid and userID are non-optional.
            FIELDS = new ResponseField[]{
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
        }
        
        /**
         * Reads FIELDS strictly by index. Reordering FIELDS without reordering these reads would
         * feed the wrong values into the constructor.
         */
        public static final class Mapper implements ResponseFieldMapper<ReadingHistoryItem> {
            @Override
            public ReadingHistoryItem map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // readCustomType is generic, so its result is taken here as a String. The same
                // holds for id, lastRead, readChapters and updatedAt.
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
                return new ReadingHistoryItem(__typename, createdAt, id, lastPageProgress,
                        lastProgress, lastRead, lastReadChapterOID, lastReadPage,
                        msid, oid, readChapters, showInRecent, updatedAt, userID);
            }
        }
    }
    
    /**
     * Holds three public fields named after the query arguments. Each starts as null.
     */
    public static final class Builder {
        public Integer limit;
        public String nextToken;
        public String updatedAt;
        
        Builder() {
        }
        
    }
    
    /**
     * Argument holder sent with the query. It keeps the three values both as fields, for
     * marshaller, and in an ordered map, for valueMap.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps the insertion order limit, nextToken, updatedAt. transient leaves
         * the map out of Java serialization.
         */
        private final transient Map<String, Object> variables = new LinkedHashMap<>();
        
        private final Integer limit;
        private final String nextToken;
        private final String updatedAt;
        
        Variables(Integer limit, String nextToken, String updatedAt) {
            this.limit = limit;
            this.nextToken = nextToken;
            this.updatedAt = updatedAt;
            
            // Nulls are stored as real entries, so the map always has these three keys.
            this.variables.put("limit", limit);
            this.variables.put("nextToken", nextToken);
            this.variables.put("updatedAt", updatedAt);
        }
        
        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view. The map itself is not changed after the constructor.
            return Collections.unmodifiableMap(variables);
        }
        
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeInt("limit", limit);
                    writer.writeString("nextToken", nextToken);
                    writer.writeString("updatedAt", updatedAt);
                }
            };
        }
    }
    
    /**
     * Query text sent to the server. Its variable names must match the keys in Variables and the
     * argument maps in Data.FIELDS, and every field it selects must have an entry in the matching
     * FIELDS array.
     */
    public final static String QUERY_DOCUMENT =
          "query ListUserReadingHistoryByUpdatedTimeRevised($limit: Int, $nextToken: String, $updatedAt: AWSDateTime) {\n" +
          "  listUserReadingHistoryByUpdatedTimeRevised(limit: $limit, nextToken: $nextToken, updatedAt: $updatedAt) {\n" +
          "    __typename\n" +
          "    items {\n" +
          "      __typename\n" +
          "      createdAt\n" +
          "      id\n" +
          "      lastPageProgress\n" +
          "      lastProgress\n" +
          "      lastRead\n" +
          "      lastReadChapterOID\n" +
          "      lastReadPage\n" +
          "      msid\n" +
          "      oid\n" +
          "      readChapters\n" +
          "      showInRecent\n" +
          "      updatedAt\n" +
          "      userID\n" +
          "    }\n" +
          "    nextToken\n" +
          "  }\n" +
          "}";
}
