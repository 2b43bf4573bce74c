/*
 * Describes one GraphQL mutation for the Apollo client: it holds two required variables, a list of
 * chapter OIDs and a series OID, supplies the mutation text and a fixed operation id, and maps the
 * response. Variables serializes the arguments through its marshaller; on the way back DataCreator
 * reads the single nullable result object and hands it to ReadingHistoryCreator.create, which
 * reads fourteen fields into a ReadingHistory. The index order of ReadingHistory.FIELDS is shared
 * by create, the Data marshaller and the query text, so a field that is added or moved must change
 * in all of them together.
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
import java.util.List;
import java.util.Map;

public final class RemoveReadingHistoryMutation implements Mutation {
  /**
   * Built once in the constructor from the checked arguments and returned as-is by variables().
   */
  private final RemoveReadingHistoryMutation.Variables variables;

  @Override
  public final Operation.Variables variables() {
    return this.variables;
  }

  @Override
  public final Object wrapData(Operation.Data data) {
    // Only narrows the type; any Operation.Data that is not this class's Data throws
    // ClassCastException.
    return (Data) data;
  }

  /**
   * Top-level response holder with one field, the possibly null result of
   * removeUserReadingHistoryReadChapters.
   */
  public static final class Data implements Operation.Data {
    /**
     * One entry, filled by the static block below and read by index in the marshaller and in
     * DataCreator.
     */
    static final ResponseField[] FIELDS;

    static {
      Map unmodifiableCustomTypeValue;

      Map unmodifiableCustomTypeValue2;

      final ResponseField[] obj = new ResponseField[1];

      // Argument map for the response field: each argument name points to a kind/variableName map
      // marked Variable, so the field's arguments refer to the operation's $chapterOIDs and
      // $seriesOID variables rather than to literal values.
      final UnmodifiableMapBuilder mapBuilder = new UnmodifiableMapBuilder(2);

      final UnmodifiableMapBuilder verticalAlignmentMapBuilder = new UnmodifiableMapBuilder(2);

      verticalAlignmentMapBuilder.put("kind", "Variable");
      verticalAlignmentMapBuilder.put("variableName", "chapterOIDs");
      unmodifiableCustomTypeValue = verticalAlignmentMapBuilder.build();
      mapBuilder.put("chapterOIDs", unmodifiableCustomTypeValue);
      final UnmodifiableMapBuilder mapBuilder2 = new UnmodifiableMapBuilder(2);
      mapBuilder2.put("kind", "Variable");
      mapBuilder2.put("variableName", "seriesOID");
      unmodifiableCustomTypeValue2 = mapBuilder2.build();
      mapBuilder.put("seriesOID", unmodifiableCustomTypeValue2);

      // The true flag marks the field optional, which matches the null result that Data accepts
      // and the null the marshaller writes when the result is absent.
      obj[0] = ResponseField.forObject("removeUserReadingHistoryReadChapters", "removeUserReadingHistoryReadChapters", mapBuilder.build(), true, Collections.emptyList());

      FIELDS = obj;
    }

    /**
     * Null when the response carries no result object; equals and hashCode both treat null as an
     * ordinary value.
     */
    final RemoveReadingHistoryMutation.ReadingHistory removeUserReadingHistory;

    /**
     * Lazily filled caches for toString and hashCode; the field they derive from is final, so two
     * threads racing to fill them compute equal values.
     */
    private volatile String cachedToString;
    private volatile int cachedHashCode;
    private volatile boolean hashCodeComputed;

    /**
     * Accepts null, unlike the ReadingHistory constructor, because the result field is optional.
     */
    public Data(final RemoveReadingHistoryMutation.ReadingHistory removeUserReadingHistory) {
      this.removeUserReadingHistory = removeUserReadingHistory;
    }

    @Override
    public final ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public final void marshal(final ResponseWriter responseWriter) {
          // When the result is null the whole object is written as null; otherwise its fourteen
          // fields are written by FIELDS index, with custom scalars cast to CustomTypeField
          // because FIELDS is typed as plain ResponseField.
          responseWriter.writeObject(Data.FIELDS[0], removeUserReadingHistory != null ? new ResponseFieldMarshaller() {
            @Override
            public final void marshal(final ResponseWriter responseWriter) {
              responseWriter.writeString(RemoveReadingHistoryMutation.ReadingHistory.FIELDS[0], removeUserReadingHistory.__typename);
              responseWriter.writeCustom((ResponseField.CustomTypeField) RemoveReadingHistoryMutation.ReadingHistory.FIELDS[1], removeUserReadingHistory.createdAt);
              responseWriter.writeCustom((ResponseField.CustomTypeField) RemoveReadingHistoryMutation.ReadingHistory.FIELDS[2], removeUserReadingHistory.id);
              responseWriter.writeDouble(RemoveReadingHistoryMutation.ReadingHistory.FIELDS[3], removeUserReadingHistory.lastPageProgress);
              responseWriter.writeDouble(RemoveReadingHistoryMutation.ReadingHistory.FIELDS[4], removeUserReadingHistory.lastProgress);
              responseWriter.writeCustom((ResponseField.CustomTypeField) RemoveReadingHistoryMutation.ReadingHistory.FIELDS[5], removeUserReadingHistory.lastRead);
              responseWriter.writeString(RemoveReadingHistoryMutation.ReadingHistory.FIELDS[6], removeUserReadingHistory.lastReadChapterOID);
              responseWriter.writeInt(RemoveReadingHistoryMutation.ReadingHistory.FIELDS[7], removeUserReadingHistory.lastReadPage);
              responseWriter.writeInt(RemoveReadingHistoryMutation.ReadingHistory.FIELDS[8], removeUserReadingHistory.msid);
              responseWriter.writeString(RemoveReadingHistoryMutation.ReadingHistory.FIELDS[9], removeUserReadingHistory.oid);
              responseWriter.writeCustom((ResponseField.CustomTypeField) RemoveReadingHistoryMutation.ReadingHistory.FIELDS[10], removeUserReadingHistory.readChapters);
              responseWriter.writeInt(RemoveReadingHistoryMutation.ReadingHistory.FIELDS[11], removeUserReadingHistory.showInRecent);
              responseWriter.writeCustom((ResponseField.CustomTypeField) RemoveReadingHistoryMutation.ReadingHistory.FIELDS[12], removeUserReadingHistory.updatedAt);
              responseWriter.writeString(RemoveReadingHistoryMutation.ReadingHistory.FIELDS[13], removeUserReadingHistory.userID);
            }
          } : null);
        }
      };
    }

    @Override
    public final String toString() {
      if (this.cachedToString == null) {
        // Labels the value with the GraphQL field name removeUserReadingHistoryReadChapters rather
        // than the Java field name.
        this.cachedToString = "Data{"
            + "removeUserReadingHistoryReadChapters=" + this.removeUserReadingHistory
            + "}";
      }
      return this.cachedToString;
    }

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        final Data that = (Data) o;
        // Two Data objects are equal when both results are null or the results are equal by
        // ReadingHistory.equals.
        return (this.removeUserReadingHistory == null ? that.removeUserReadingHistory == null : this.removeUserReadingHistory.equals(that.removeUserReadingHistory));
      }
      return false;
    }

    @Override
    public final int hashCode() {
      if (!this.hashCodeComputed) {
        // Same multiply-then-xor scheme as ReadingHistory.hashCode; a null result gives 1 *
        // 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (removeUserReadingHistory == null) ? 0 : removeUserReadingHistory.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }


    public static final class DataCreator implements ResponseFieldMapper {
      final ReadingHistory.ReadingHistoryCreator readingHistoryCreator;

      public DataCreator() {
        this.readingHistoryCreator = new RemoveReadingHistoryMutation.ReadingHistory.ReadingHistoryCreator();
      }

      @Override
      public final Object map(final ResponseReader responseReader) {
        // Reads the single result object by FIELDS[0] and delegates its parsing to the static
        // ReadingHistoryCreator.create.
        final ReadingHistory removeUserReadingHistory = responseReader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<ReadingHistory>() {
          @Override
          public final ReadingHistory read(final ResponseReader responseReader) {
            return ReadingHistory.ReadingHistoryCreator.create(responseReader);
          }
        });
        return new Data(removeUserReadingHistory);
      }
    }
  }

  /**
   * Result row of the mutation: fourteen response fields held as final values, with the custom
   * date-time, ID and JSON scalars kept as Strings.
   */
  public static final class ReadingHistory {
    /**
     * Order here defines the indexes used by create and the Data marshaller. The fourth argument
     * false marks __typename, id, oid and userID as required, the same four the constructor
     * rejects when null.
     */
    static final ResponseField[] FIELDS = {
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

    /**
     * Required fields __typename, id, oid and userID are never null after construction; the rest
     * may be.
     */
    final String __typename;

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

    private volatile String cachedToString;
    private volatile int cachedHashCode;
    private volatile boolean hashCodeComputed;

    /**
     * Only the four fields declared required in FIELDS are null-checked; every other argument may
     * be null and is stored as given.
     */
    public ReadingHistory(final String __typename, final String createdAt, final String id, final Double lastPageProgress, final Double lastProgress, final String lastRead, final String lastReadChapterOID, final Integer lastReadPage, final Integer msid, final String oid, final String readChapters, final Integer showInRecent, final String updatedAt, final String userID) {
      if (__typename == null) {
        throw new NullPointerException("__typename == null");
      }
      this.__typename = __typename;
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
      // Cached after the first call; since every field is final the cached text never goes stale,
      // and null fields print as null.
      if (this.cachedToString == null) {
        this.cachedToString = "RemoveUserReadingHistoryReadChapters{"
            + "__typename=" + this.__typename + ", "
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
      return this.cachedToString;
    }

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ReadingHistory) {
        final ReadingHistory that = (ReadingHistory) o;
        // Required fields are compared directly since the constructor guarantees they are
        // non-null; optional ones use a null-safe comparison, and the Double fields follow
        // Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
        return (this.__typename.equals(that.__typename))
            && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
            && (this.id.equals(that.id))
            && ((this.lastPageProgress == null) ? (that.lastPageProgress == null) : this.lastPageProgress.equals(that.lastPageProgress))
            && ((this.lastProgress == null) ? (that.lastProgress == null) : this.lastProgress.equals(that.lastProgress))
            && ((this.lastRead == null) ? (that.lastRead == null) : this.lastRead.equals(that.lastRead))
            && ((this.lastReadChapterOID == null) ? (that.lastReadChapterOID == null) : this.lastReadChapterOID.equals(that.lastReadChapterOID))
            && ((this.lastReadPage == null) ? (that.lastReadPage == null) : this.lastReadPage.equals(that.lastReadPage))
            && ((this.msid == null) ? (that.msid == null) : this.msid.equals(that.msid))
            && (this.oid.equals(that.oid))
            && ((this.readChapters == null) ? (that.readChapters == null) : this.readChapters.equals(that.readChapters))
            && ((this.showInRecent == null) ? (that.showInRecent == null) : this.showInRecent.equals(that.showInRecent))
            && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt))
            && (this.userID.equals(that.userID));
      }
      return false;
    }

    @Override
    public final int hashCode() {
      if (!this.hashCodeComputed) {
        // Folds in each field in FIELDS order by multiplying by 1000003 and xoring its hash, with
        // null counting as 0, so the result depends on field order; int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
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
        this.cachedHashCode = h;
        // cachedHashCode is written before the volatile flag, so a thread that sees
        // hashCodeComputed true also sees the stored hash.
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class ReadingHistoryCreator implements ResponseFieldMapper {
      @Override
      public final Object map(final ResponseReader responseReader) {
        // Gives the Apollo mapper interface the same parsing as the static create.
        return create(responseReader);
      }

      /**
       * Reads every field in FIELDS index order; custom scalars come back as Object and are cast
       * to String, and if the reader yields null for a required field the constructor throws
       * NullPointerException.
       */
      public static RemoveReadingHistoryMutation.ReadingHistory create(final ResponseReader responseReader) {
        final String __typename = responseReader.readString(ReadingHistory.FIELDS[0]);
        final String createdAt = (String) responseReader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.FIELDS[1]);
        final String id = (String) responseReader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.FIELDS[2]);
        final Double lastPageProgress = responseReader.readDouble(ReadingHistory.FIELDS[3]);
        final Double lastProgress = responseReader.readDouble(ReadingHistory.FIELDS[4]);
        final String lastRead = (String) responseReader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.FIELDS[5]);
        final String lastReadChapterOID = responseReader.readString(ReadingHistory.FIELDS[6]);
        final Integer lastReadPage = responseReader.readInt(ReadingHistory.FIELDS[7]);
        final Integer msid = responseReader.readInt(ReadingHistory.FIELDS[8]);
        final String oid = responseReader.readString(ReadingHistory.FIELDS[9]);
        final String readChapters = (String) responseReader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.FIELDS[10]);
        final Integer showInRecent = responseReader.readInt(ReadingHistory.FIELDS[11]);
        final String updatedAt = (String) responseReader.readCustomType((ResponseField.CustomTypeField) ReadingHistory.FIELDS[12]);
        final String userID = responseReader.readString(ReadingHistory.FIELDS[13]);
        return new ReadingHistory(__typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
      }
    }
  }

  /**
   * Operation variables in the form the Apollo client needs: a value map for lookups and a
   * marshaller that writes them as input fields.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered map that keeps chapterOIDs before seriesOID; transient, so Java
     * serialization of Variables leaves it out.
     */
    private final transient Map<String, Object> valueMap;

    private final List<String> chapterOIDs;

    private final String seriesOID;

    Variables(final List<String> chapterOIDs, final String seriesOID) {
      this.valueMap = new LinkedHashMap<String, Object>();
      // Stores the caller's list itself, so later changes to that list show up in valueMap and in
      // marshaled output.
      this.chapterOIDs = chapterOIDs;
      this.seriesOID = seriesOID;
      this.valueMap.put("chapterOIDs", chapterOIDs);
      this.valueMap.put("seriesOID", seriesOID);
    }

    @Override
    public final Map<String, Object> valueMap() {
      // Read-only view over the live map; callers cannot change the variables through it.
      return Collections.unmodifiableMap(this.valueMap);
    }

    @Override
    public final Writer marshaller() {
      return new Writer() {
        @Override
        public final void marshal(final InputFieldWriter writer) throws IOException {
          // Writes chapterOIDs as a list of strings, one item per element in list order.
          writer.writeList("chapterOIDs", new InputFieldWriter.ListWriter() {
            @Override
            public final void write(final InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String chapterOID : RemoveReadingHistoryMutation.Variables.this.chapterOIDs) {
                listItemWriter.writeString(chapterOID);
              }
            }
          });
          // seriesOID is written last, after the list, matching the order of keys in valueMap.
          writer.writeString("seriesOID", RemoveReadingHistoryMutation.Variables.this.seriesOID);
        }
      };
    }
  }

  /**
   * Returns a new Builder whose two public fields both start as null.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    public List<String> chapterOIDs;

    public String seriesOID;

    Builder() {
    }
  }

  /**
   * Shared name instance; its string matches the operation name declared in queryDocument.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public final String name() {
      return "RemoveUserReadingHistoryReadChapters";
    }
  };

  public RemoveReadingHistoryMutation(final List<String> chapterOIDs, final String seriesOID) {
    // Both variables are declared non-null in the mutation text, so nulls are rejected here;
    // elements inside the list are not checked.
    if (chapterOIDs == null) {
      throw new NullPointerException("chapterOIDs == null");
    }
    if (seriesOID == null) {
      throw new NullPointerException("seriesOID == null");
    }
    this.variables = new RemoveReadingHistoryMutation.Variables(chapterOIDs, seriesOID);
  }

  @Override
  public final String operationId() {
    // Fixed identifier string for this operation; it does not vary with the variables.
    return "3bbf611f40cbd63cfd0ccfa431493a5fe7186f4f4d13c5e59f741b554c6d93c7";
  }

  @Override
  public final String queryDocument() {
    // Declares $chapterOIDs as [String]! and $seriesOID as String!, and selects the same fourteen
    // fields, in the same order, as ReadingHistory.FIELDS.
    return "mutation RemoveUserReadingHistoryReadChapters($chapterOIDs: [String]!, $seriesOID: String!) {\n"
        + "  removeUserReadingHistoryReadChapters(chapterOIDs: $chapterOIDs, seriesOID: $seriesOID) {\n"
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
  public final ResponseFieldMapper<RemoveReadingHistoryMutation.Data> responseFieldMapper() {
    // Each call builds a new DataCreator, which in turn creates its own ReadingHistoryCreator.
    return new RemoveReadingHistoryMutation.Data.DataCreator();
  }

  @Override
  public final OperationName name() {
    // Returns the same static instance on every call.
    return operationName;
  }
}
