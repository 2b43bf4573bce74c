/*
 * Describes a GraphQL query that fetches a user's reading history for one series id, together with
 * its request and response plumbing. The constructor wraps the required seriesOID in Variables,
 * which expose it as a map and marshal it. responseFieldMapper returns a Data.Mapper, which reads
 * the single nested object through ReadingHistoryFieldReader into an immutable ReadingHistory.
 * ReadingHistoryWriter writes that object back when Data is marshalled. The static FIELDS arrays
 * fix the index and kind of every field, and the reader, the writer and the document text all
 * depend on that order.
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
import java.util.Map;

public final class GetUserReadingHistoryBySeriesOidQuery implements Query {
  /**
   * Returned unchanged by operationId() alongside the document text, and kept here as an opaque
   * constant.
   */
  private static final String OPERATION_ID = "addcf475fdeb545eb5b60cfa25d2725b58149fb09ce3f315e77a7e63cf33c2dc";

  /**
   * Selects the same fourteen fields, in the same order, as ReadingHistory.FIELDS, so adding or
   * removing a field means editing both places.
   */
  private static final String QUERY_DOCUMENT = "query GetUserReadingHistoryBySeriesOid($seriesOID: String!) {\n"
      + "  getUserReadingHistoryBySeriesOID(seriesOID: $seriesOID) {\n"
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

  /**
   * One shared instance, because the name is the same for every query object.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public final String name() {
      return "GetUserReadingHistoryBySeriesOid";
    }
  };

  private final Variables variables;

  @Override
  public final Operation.Variables variables() {
    return variables;
  }

  @Override
  public final Object wrapData(final Operation.Data data) {
    // This is only a cast, so passing any other Operation.Data implementation throws
    // ClassCastException.
    return (Data) data;
  }

  /**
   * seriesOID is declared String! in the document, so a null is rejected here with
   * NullPointerException instead of producing an invalid request later.
   */
  public GetUserReadingHistoryBySeriesOidQuery(final String seriesOID) {
    if (seriesOID == null) {
      throw new NullPointerException(String.valueOf("seriesOID == null"));
    }
    variables = new Variables(seriesOID);
  }

  @Override
  public final String operationId() {
    return OPERATION_ID;
  }

  @Override
  public final String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public final ResponseFieldMapper<Data> responseFieldMapper() {
    // Each call returns a new mapper, and each mapper carries its own ReadingHistory.Mapper field.
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public final OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    public String seriesOID;

    Builder() {
    }
  }

  /**
   * Root of the response, holding the single getUserReadingHistoryBySeriesOID object, which may be
   * null because FIELDS[0] is declared optional.
   */
  public static final class Data implements Operation.Data {
    static final ResponseField[] FIELDS;

    public final ReadingHistory readingHistory;

    /**
     * Despite its name this flag only guards hashCode(): it becomes true once cachedHashCode holds
     * the computed value.
     */
    private volatile boolean marshalComputed;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    public Data(final ReadingHistory readingHistory) {
      this.readingHistory = readingHistory;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          // A null object is written as null instead of being wrapped, because
          // ReadingHistoryWriter dereferences the record for every field.
          writer.writeObject(FIELDS[0], readingHistory != null ? new ReadingHistoryWriter(readingHistory) : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first use. Two threads may both build it, but each produces the same text from
      // the final field.
      if (cachedToString == null) {
        cachedToString = new StringBuilder("Data{")
            .append("getUserReadingHistoryBySeriesOID=").append(readingHistory)
            .append("}")
            .toString();
      }
      return cachedToString;
    }

    @Override
    public boolean equals(final Object object) {
      if (object == this) {
        return true;
      }
      if (object instanceof Data) {
        Data that = (Data) object;
        // Null-aware comparison: two Data objects with null readingHistory are equal.
        return (this.readingHistory == null ? that.readingHistory == null : this.readingHistory.equals(that.readingHistory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null readingHistory the hash is (1 * 1000003) ^ 0 = 1000003; otherwise the record's
      // hash is XORed into 1000003.
      if (!marshalComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (readingHistory == null) ? 0 : readingHistory.hashCode();
        // The hash is stored before the volatile flag is set, so a thread that sees the flag true
        // also sees the stored hash.
        cachedHashCode = h;
        marshalComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      final ReadingHistory.Mapper readingHistoryFieldMapper = new ReadingHistory.Mapper();

      @Override
      public Object map(final ResponseReader reader) {
        // The nested object is handed to ReadingHistoryFieldReader, which builds the
        // ReadingHistory from it.
        final ReadingHistory readingHistory = reader.readObject(FIELDS[0],
            new ReadingHistoryFieldReader(this)
        );
        return new Data(readingHistory);
      }
    }

    static {
      ResponseField[] fields = new ResponseField[1];
      UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder<>(1);
      // the seriesOID argument is bound to the $seriesOID query variable
      UnmodifiableMapBuilder seriesOIDVariable = new UnmodifiableMapBuilder<>(2);
      seriesOIDVariable.put("kind", "Variable");
      seriesOIDVariable.put("variableName", "seriesOID");
      Map seriesOIDArgument = seriesOIDVariable.build();
      arguments.put("seriesOID", seriesOIDArgument);
      // The response key and the field name are both getUserReadingHistoryBySeriesOID, and the
      // field is marked nullable (true). Its argument map is {seriesOID: {kind: Variable,
      // variableName: seriesOID}}, so the value comes from Variables when the request is sent.
      fields[0] = ResponseField.forObject("getUserReadingHistoryBySeriesOID", "getUserReadingHistoryBySeriesOID",
          arguments.build(), true, Collections.emptyList());
      FIELDS = fields;
    }
  }

  /**
   * One reading-history record. __typename, id, oid and userID are required, and the remaining ten
   * fields may be null.
   */
  public static final class ReadingHistory {
    static final ResponseField[] FIELDS;

    /**
     * The fields without public are package-private so that ReadingHistoryWriter, in the same
     * package, can read them.
     */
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

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public ReadingHistory(final String typename, final String createdAt,
        final String id, final Double lastPageProgress, final Double lastProgress,
        final String lastRead, final String lastReadChapterOID, final Integer lastReadPage,
        final Integer msid, final String oid, final String readChapters, final Integer showInRecent,
        final String updatedAt, final String userID) {
      // Null checks cover exactly the four entries declared non-nullable in FIELDS, so a response
      // missing one of them fails here while it is being mapped.
      if (typename == null) {
        throw new NullPointerException(String.valueOf("__typename == null"));
      }
      this.typename = typename;
      this.createdAt = createdAt;
      if (id == null) {
        throw new NullPointerException(String.valueOf("id == null"));
      }
      this.id = id;
      this.lastPageProgress = lastPageProgress;
      this.lastProgress = lastProgress;
      this.lastRead = lastRead;
      this.lastReadChapterOID = lastReadChapterOID;
      this.lastReadPage = lastReadPage;
      this.msid = msid;
      if (oid == null) {
        throw new NullPointerException(String.valueOf("oid == null"));
      }
      this.oid = oid;
      this.readChapters = readChapters;
      this.showInRecent = showInRecent;
      this.updatedAt = updatedAt;
      if (userID == null) {
        throw new NullPointerException(String.valueOf("userID == null"));
      }
      this.userID = userID;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Cached after the first call; every field comes from a final value, so the text never
        // changes.
        cachedToString = new StringBuilder("GetUserReadingHistoryBySeriesOID{")
            .append("__typename=").append(typename).append(", ")
            .append("createdAt=").append(createdAt).append(", ")
            .append("id=").append(id).append(", ")
            .append("lastPageProgress=").append(lastPageProgress).append(", ")
            .append("lastProgress=").append(lastProgress).append(", ")
            .append("lastRead=").append(lastRead).append(", ")
            .append("lastReadChapterOID=").append(lastReadChapterOID).append(", ")
            .append("lastReadPage=").append(lastReadPage).append(", ")
            .append("msid=").append(msid).append(", ")
            .append("oid=").append(oid).append(", ")
            .append("readChapters=").append(readChapters).append(", ")
            .append("showInRecent=").append(showInRecent).append(", ")
            .append("updatedAt=").append(updatedAt).append(", ")
            .append("userID=").append(userID)
            .append("}")
            .toString();
      }
      return cachedToString;
    }

    @Override
    public boolean equals(final Object object) {
      if (object == this) {
        return true;
      }
      if (object instanceof ReadingHistory) {
        ReadingHistory that = (ReadingHistory) object;
        // Required fields are compared directly, and optional ones count two nulls as equal. The
        // two Double fields use Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
        return (this.typename.equals(that.typename))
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
    public int hashCode() {
      // For each of the 14 fields in declaration order, h is multiplied by 1000003 and then XORed
      // with the field's hash, with 0 used for null. The first step gives 1000003 ^
      // typename.hashCode(). Reordering the fields changes the result, and overflow simply wraps
      // in int arithmetic.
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
        // As in Data, the value is written before the volatile flag so that readers who see the
        // flag also see the hash.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper {
      @Override
      public Object map(final ResponseReader reader) {
        return readReadingHistory(reader);
      }

      /**
       * Reads the fields in FIELDS index order. Each cast assumes readCustomType returns a String
       * for the AWSDATETIME, ID and AWSJSON scalars, so an adapter that returns another type fails
       * here with ClassCastException.
       */
      public static ReadingHistory readReadingHistory(final ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final Double lastPageProgress = reader.readDouble(FIELDS[3]);
        final Double lastProgress = reader.readDouble(FIELDS[4]);
        final String lastRead = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final String lastReadChapterOID = reader.readString(FIELDS[6]);
        final Integer lastReadPage = reader.readInt(FIELDS[7]);
        final Integer msid = reader.readInt(FIELDS[8]);
        final String oid = reader.readString(FIELDS[9]);
        final String readChapters = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
        final Integer showInRecent = reader.readInt(FIELDS[11]);
        final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
        final String userID = reader.readString(FIELDS[13]);
        // A null in any of the four required fields throws NullPointerException from the
        // constructor.
        return new ReadingHistory(typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
      }
    }

    static {
      // The fourth argument is the nullability flag: it is false only for __typename, id, oid and
      // userID, matching the constructor's checks. readReadingHistory and ReadingHistoryWriter
      // address these entries by index.
      FIELDS = new ResponseField[] {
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
  }

  /**
   * Carries the single required variable, both as a map and as a marshaller that writes it into
   * the request.
   */
  public static final class Variables extends Operation.Variables {
    private final String seriesOID;

    /**
     * Transient and insertion-ordered, and it holds only the seriesOID entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(final String seriesOID) {
      this.seriesOID = seriesOID;
      this.valueMap.put("seriesOID", seriesOID);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot add or change variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(final InputFieldWriter writer) throws IOException {
          // Writes the same value that valueMap exposes, under the name the document declares as
          // $seriesOID.
          writer.writeString("seriesOID", seriesOID);
        }
      };
    }
  }
}
