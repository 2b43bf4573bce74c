/*
 * Defines one GraphQL query that fetches a list of reading history entries, filtered by a lastRead
 * time and a limit, and maps the response into immutable objects. Variables holds the two inputs
 * and writes them into the request, and Data's static field table declares the single list field
 * and binds its arguments to those variables by name. On response, DataMapper reads that list and
 * builds each ReadingHistory through ReadingHistoryMapper.fromReader, while the marshallers write
 * the same objects back in the same field order. Equality, hashing and string forms come from
 * field values and are cached, which holds because the value fields are final.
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

public final class RecentMangaNode implements Query {
  /**
   * Shared by all instances; name() returns it, and its text matches the operation name in
   * queryDocument.
   */
  private static final OperationName operationName = new OperationName() {
    @Override public final String name() {
      return "ListUserReadingHistoryByLastRead";
    }
  };

    /**
     * Returns the Variables built in the constructor, so the inputs cannot change after
     * construction.
     */
    @Override
    public final Operation.Variables variables() {
        return variables;
    }

    /**
     * The cast assumes data came from this query's mapper; any other Operation.Data type throws
     * ClassCastException.
     */
    @Override public final Object wrapData(Operation.Data data) {
        return (Data) data;
    }

    /**
     * Keeps the two inputs twice: as fields for the marshaller and as entries of valueMap,
     * inserted as lastRead then limit, so both views agree once construction ends.
     */
    public static final class Variables extends Operation.Variables {
    /**
     * Transient, so Java serialization of Variables skips it; LinkedHashMap keeps the insertion
     * order when iterated.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    private final String lastRead;

    private final Integer limit;

    /**
     * Package-private, so instances come from the RecentMangaNode constructor; either input may be
     * null and is stored as given.
     */
    Variables(String lastRead, Integer limit) {
      this.lastRead = lastRead;
      this.limit = limit;
      this.valueMap.put("lastRead", lastRead);
      this.valueMap.put("limit", limit);
    }

    /**
     * Returns a read-only view of the backing map rather than a copy; since the map is filled only
     * in the constructor, the view never changes.
     */
    @Override public final Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes lastRead as a string and limit as an int under the same names the query document
     * declares as $lastRead and $limit.
     */
    @Override public final InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("lastRead", lastRead);
          writer.writeInt("limit", limit);
        }
      };
    }
  }

    private final Variables variables;

    /**
     * Inputs go straight into a new Variables; nothing is validated here.
     */
    public RecentMangaNode(String lastRead, Integer limit) {
        this.variables = new Variables(lastRead, limit);
    }

    @Override
    public final String operationId() {
        return "a5bac59e140d8004ddbcc21b61e679eecac976407f9ffe4762727db9841ffb06";
    }

    /**
     * Requests the same fourteen fields listed in ReadingHistory.$responseFields, in the same
     * order; a field added here without an entry there is never read by the mapper.
     */
    @Override public final String queryDocument() {
    return "query ListUserReadingHistoryByLastRead($lastRead: AWSDateTime, $limit: Int) {\n"
    + "  listUserReadingHistoryByLastRead(lastRead: $lastRead, limit: $limit) {\n"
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

  /**
   * Returns a fresh mapper per call; the mapper keeps no per-response state.
   */
  @Override public final ResponseFieldMapper<Data> responseFieldMapper() {
      return new Data.DataMapper();
    }

  /**
   * Returns a new Builder with lastRead and limit both null.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable holder for the two inputs; its constructor is package-private, so outside code gets
   * one only through builder().
   */
  public static final class Builder {
    public String lastRead;
    public Integer limit;

    Builder() {
    }
  }

    @Override
    public final OperationName name() {
        return operationName;
    }

    /**
     * Root of the response: one nullable list of reading history entries under the
     * listUserReadingHistoryByLastRead field.
     */
    public static final class Data implements Operation.Data {
    static final ResponseField[] $responseFields;

    static {
      // Builds the field table once at class load. Each argument map pairs a query argument with
      // kind Variable and a variableName, telling the library to take the value from the
      // operation's variables rather than a literal.
      ResponseField[] responseFields = new ResponseField[1];
      UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder<>(2);
      UnmodifiableMapBuilder limitArgument = new UnmodifiableMapBuilder<>(2);
      limitArgument.put("kind", "Variable");
      limitArgument.put("variableName", "limit");
      Map limitMap = limitArgument.build();
      arguments.put("limit", limitMap);
      UnmodifiableMapBuilder lastReadArgument = new UnmodifiableMapBuilder<>(2);
      lastReadArgument.put("kind", "Variable");
      lastReadArgument.put("variableName", "lastRead");
      Map lastReadMap = lastReadArgument.build();
      arguments.put("lastRead", lastReadMap);
      // The true argument marks the list optional, so readList may yield null, which equals and
      // hashCode handle.
      responseFields[0] = ResponseField.forList("listUserReadingHistoryByLastRead", "listUserReadingHistoryByLastRead",
        arguments.build(), true, Collections.emptyList());
      $responseFields = responseFields;
    }

    public final List<ReadingHistory> readingHistories;

    /**
     * Caches for toString and hashCode; volatile makes a value written by one thread visible to
     * others, and a race only recomputes the same result.
     */
    private volatile String toStringCache;

    private volatile int hashCodeValue;

    private volatile boolean hashCodeComputed;

    public Data(List<ReadingHistory> readingHistories) {
      this.readingHistories = readingHistories;
    }

    @Override public final ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public final void marshal(ResponseWriter writer) {
          // Each list item is written as a nested object, field by field, using the same
          // $responseFields indices that fromReader reads from.
          writer.writeList($responseFields[0], readingHistories, new ResponseWriter.ListWriter() {
            @Override
            public final void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // The cast holds because the items handed to this writer come from readingHistories
              // itself.
              final ReadingHistory readingHistory = (ReadingHistory) value;
              listItemWriter.writeObject(new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                  writer.writeString(ReadingHistory.$responseFields[0], readingHistory.typename);
                  // Custom scalars go through writeCustom, which needs the CustomTypeField cast;
                  // the field at each such index was created with forCustomType.
                  writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[1], readingHistory.createdAt);
                  writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[2], readingHistory.id);
                  writer.writeDouble(ReadingHistory.$responseFields[3], readingHistory.lastPageProgress);
                  writer.writeDouble(ReadingHistory.$responseFields[4], readingHistory.lastProgress);
                  writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[5], readingHistory.lastRead);
                  writer.writeString(ReadingHistory.$responseFields[6], readingHistory.lastReadChapterOID);
                  writer.writeInt(ReadingHistory.$responseFields[7], readingHistory.lastReadPage);
                  writer.writeInt(ReadingHistory.$responseFields[8], readingHistory.msid);
                  writer.writeString(ReadingHistory.$responseFields[9], readingHistory.oid);
                  writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[10], readingHistory.readChapters);
                  writer.writeInt(ReadingHistory.$responseFields[11], readingHistory.showInRecent);
                  writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.$responseFields[12], readingHistory.updatedAt);
                  writer.writeString(ReadingHistory.$responseFields[13], readingHistory.userID);
                }
              });
            }
          });
        }
      };
    }

    @Override public final String toString() {
      if (toStringCache == null) {
        toStringCache = "Data{"
          + "listUserReadingHistoryByLastRead=" + readingHistories
          + "}";
      }
      return toStringCache;
    }

    /**
     * Two Data values are equal when their lists are both null or equal by List.equals, which
     * compares elements in order.
     */
    @Override public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.readingHistories == null ? that.readingHistories == null : this.readingHistories.equals(that.readingHistories));
      }
      return false;
    }

    /**
     * Computed on first call and cached; for an empty list, whose hash is 1, h = 1000003 ^ 1 =
     * 1000002, and for a null list h = 1000003.
     */
    @Override public final int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (readingHistories == null) ? 0 : readingHistories.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    /**
     * Turns one response into Data by reading the list field and mapping each element object with
     * fromReader.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final ReadingHistory.ReadingHistoryMapper readingHistoryMapper = new ReadingHistory.ReadingHistoryMapper();

      @Override
      public final Data map(ResponseReader reader) {
        final List<ReadingHistory> readingHistories = reader.readList($responseFields[0], new ResponseReader.ListReader<ReadingHistory>() {
          @Override
          public final ReadingHistory read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<ReadingHistory>() {
              @Override
              public final ReadingHistory read(ResponseReader reader) {
                // Delegates to the static fromReader, so per-item parsing lives in one place
                // shared with ReadingHistoryMapper.map.
                return ReadingHistory.ReadingHistoryMapper.fromReader(reader);
              }
            });
          }
        });
        return new Data(readingHistories);
      }
    }
  }

  /**
   * One reading history entry; its value fields are final and set only by the constructor, so an
   * instance never changes after it is built.
   */
  public static final class ReadingHistory {
    /**
     * Index order is a contract: fromReader and the Data marshaller address fields by these
     * positions, so inserting or reordering an entry must update both. The false flags on
     * __typename, id, oid and userID mark the fields the constructor requires to be non-null.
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

    public final String lastRead;

    public final String lastReadChapterOID;

    public final Integer lastReadPage;

    final Integer msid;

    public final String oid;

    public final String readChapters;

    public final Integer showInRecent;

    public final String updatedAt;

    final String userID;

    private volatile String toStringCache;

    private volatile int hashCodeValue;

    private volatile boolean hashCodeComputed;

    public ReadingHistory(String typename, String createdAt, String id, Double lastPageProgress,
        Double lastProgress, String lastRead, String lastReadChapterOID, Integer lastReadPage,
        Integer msid, String oid, String readChapters, Integer showInRecent, String updatedAt,
        String userID) {
      // Each of the four required fields throws NullPointerException when null, so a response
      // missing one fails while parsing rather than later.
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
     * Built once and cached; labels each field with its GraphQL name, including __typename, and
     * prints null fields as null.
     */
    @Override public final String toString() {
      if (toStringCache == null) {
        toStringCache = "ListUserReadingHistoryByLastRead{"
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
      return toStringCache;
    }

    @Override public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ReadingHistory) {
        ReadingHistory that = (ReadingHistory) o;
        // typename, id, oid and userID are compared without null checks because the constructor
        // rejects null for them; all other fields treat two nulls as equal.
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

    /**
     * Folds the fourteen fields in declaration order by multiplying by 1000003 and XOR-ing each
     * hash, with null contributing 0, so equal instances give equal hashes; the result is cached
     * after the first call.
     */
    @Override public final int hashCode() {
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

    /**
     * map and fromReader return the same result; the static form lets DataMapper parse items
     * without an instance.
     */
    public static final class ReadingHistoryMapper implements ResponseFieldMapper<ReadingHistory> {
      @Override
      public final ReadingHistory map(ResponseReader reader) {
        return fromReader(reader);
      }

      public static ReadingHistory fromReader(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        // Custom scalars come back as Object and are cast to String; a scalar adapter returning
        // another type makes this throw ClassCastException.
        final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Double lastPageProgress = reader.readDouble($responseFields[3]);
        final Double lastProgress = reader.readDouble($responseFields[4]);
        final String lastRead = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String lastReadChapterOID = reader.readString($responseFields[6]);
        final Integer lastReadPage = reader.readInt($responseFields[7]);
        final Integer msid = reader.readInt($responseFields[8]);
        // Reads run in index order from 0 to 13, matching the query document's selection order.
        final String oid = reader.readString($responseFields[9]);
        final String readChapters = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
        final Integer showInRecent = reader.readInt($responseFields[11]);
        final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[12]);
        final String userID = reader.readString($responseFields[13]);
        // A null among the four required fields surfaces here as the constructor's
        // NullPointerException.
        return new ReadingHistory(typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
      }
    }
  }
}
