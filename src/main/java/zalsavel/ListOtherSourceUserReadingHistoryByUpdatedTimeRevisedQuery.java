/*
 * Sends one GraphQL query through the Apollo Android runtime to list reading-history records,
 * filtered by limit, nextToken and updatedAt variables, and maps the JSON reply into immutable
 * value objects. The outer class supplies the query text, the operation name and the variables.
 * Apollo then calls responseFieldMapper and walks the reply from the Data wrapper to the Result
 * page object, then to each Item record. Each level keeps a static fields array whose order must
 * match the indices its mapper and marshaller use. Marshalling runs the other way and turns the
 * objects back into response JSON, and each value object caches its toString and hashCode lazily
 * in volatile fields.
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

/**
 * Instances do not change after construction: the constructor captures the three variables, and
 * every other method returns a fixed value or a new mapper.
 */
public final class ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery implements Query {

/**
 * Set once in the constructor and returned as-is by variables(), so the runtime serializes exactly
 * these three values with the request.
 */
private final ListOtherSourceUserReadingHistoryVariables variables;

  /**
   * One shared anonymous instance is enough because the name is constant, and name() returns it
   * for every query object.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public final String name() {
      return "ListOtherSourceUserReadingHistoryByUpdatedTimeRevised";
    }
  };

  @Override
  public final OperationName name() {
    return operationName;
  }

  @Override
  public final String queryDocument() {
    // The selection set must stay in step with the fields arrays of the nested classes: each name
    // requested under items has an entry in the Item fields array in the same order, and the
    // mappers read only those entries. The declared variable types Int, String and AWSDateTime
    // line up with the Integer, String and String constructor arguments.
    return "query ListOtherSourceUserReadingHistoryByUpdatedTimeRevised($limit: Int, $nextToken: String, $updatedAt: AWSDateTime) {\n"
        + "  listOtherSourceUserReadingHistoryByUpdatedTimeRevised(limit: $limit, nextToken: $nextToken, updatedAt: $updatedAt) {\n"
        + "    __typename\n"
        + "    items {\n"
        + "      __typename\n"
        + "      createdAt\n"
        + "      id\n"
        + "      lastPageProgress\n"
        + "      lastProgress\n"
        + "      lastRead\n"
        + "      lastReadChapterOID\n"
        + "      lastReadPage\n"
        + "      msid\n"
        + "      oid\n"
        + "      readChapters\n"
        + "      showInRecent\n"
        + "      updatedAt\n"
        + "      userID\n"
        + "    }\n"
        + "    nextToken\n"
        + "  }\n"
        + "}";
  }

  @Override
  public final String operationId() {
    // Returns a constant that does not depend on the variables, so every instance of this query
    // reports the same id.
    return "c97b412950bb2c7069fd31aed225745eee76b42eae481390209a5a6850fa5b00";
  }

  @Override
  public final Operation.Variables variables() {
    return variables;
  }

  @Override
  public final ResponseFieldMapper<ListOtherSourceUserReadingHistoryData> responseFieldMapper() {
    // A new mapper is built on each call; it holds only a nested result mapper and keeps no
    // per-reply state.
    return new ListOtherSourceUserReadingHistoryData.ListOtherSourceUserReadingHistoryDataMapper();
  }

  @Override
  public final Object wrapData(Operation.Data data) {
    // The cast throws ClassCastException if the data passed in was not produced by the mapper that
    // responseFieldMapper returns.
    return (ListOtherSourceUserReadingHistoryData) data;
  }

  /**
   * Null is accepted for any argument and is stored and sent as null; for example, new query(20,
   * null, null) gives a valueMap of limit=20, nextToken=null, updatedAt=null.
   */
  public ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery(Integer limit, String nextToken, String updatedAt) {
    variables = new ListOtherSourceUserReadingHistoryVariables(limit, nextToken, updatedAt);
  }

  /**
   * Holds the variables twice, in final fields read by the marshaller and in a map read by
   * valueMap; both are filled only in the constructor, so they cannot drift apart.
   */
  public static final class ListOtherSourceUserReadingHistoryVariables extends Operation.Variables {
    private final Integer limit;

    private final String nextToken;

    private final String updatedAt;

    /**
     * LinkedHashMap keeps insertion order, so valueMap lists limit, nextToken and updatedAt in
     * that order; transient means Java serialization skips it if the object is ever serialized.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    ListOtherSourceUserReadingHistoryVariables(Integer limit, String nextToken,
        String updatedAt) {
      this.limit = limit;
      this.nextToken = nextToken;
      this.updatedAt = updatedAt;
      // Null values are stored as real entries, so each of the three keys is present even when its
      // variable was not supplied.
      this.valueMap.put("limit", limit);
      this.valueMap.put("nextToken", nextToken);
      this.valueMap.put("updatedAt", updatedAt);
    }

    @Override
    public final Map<String, Object> valueMap() {
      // Returns a read-only view rather than a copy; a put or remove through it throws
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public final InputFieldMarshaller marshaller() {
      // Writes each variable under the same name as the matching $-variable in queryDocument; a
      // renamed key here would not bind to the query.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter inputFieldWriter) throws IOException {
          inputFieldWriter.writeInt("limit", limit);
          inputFieldWriter.writeString("nextToken", nextToken);
          inputFieldWriter.writeString("updatedAt", updatedAt);
        }
      };
    }
  }

  /**
   * Returns a new builder whose three fields all start as null.
   */
  public static ListOtherSourceUserReadingHistoryBuilder builder() {
    return new ListOtherSourceUserReadingHistoryBuilder();
  }

  /**
   * The fields are public and mutable, while the constructor is package-private, so code outside
   * the package obtains instances only through builder().
   */
  public static final class ListOtherSourceUserReadingHistoryBuilder {
    public Integer limit;

    public String nextToken;

    public String updatedAt;

    ListOtherSourceUserReadingHistoryBuilder() {
    }
  }

  /**
   * Root of the reply: the single top-level field is read into list, which is null when the server
   * returns null for it, since the field is declared optional.
   */
  public static final class ListOtherSourceUserReadingHistoryData implements Operation.Data {
    /**
     * Holds exactly one entry, the top-level list field; the mapper and the marshaller both
     * address it as index 0.
     */
    static final ResponseField[] fields;

    static {
      // Each argument is bound to the query variable of the same name
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(3);
      // Each argument value is a two-entry map with kind Variable and a variableName, which the
      // Apollo runtime treats as a reference to an operation variable rather than a literal value.
      UnmodifiableMapBuilder<String, Object> nextTokenArgument = new UnmodifiableMapBuilder<>(2);
      nextTokenArgument.put("kind", "Variable");
      nextTokenArgument.put("variableName", "nextToken");
      arguments.put("nextToken", nextTokenArgument.build());
      UnmodifiableMapBuilder<String, Object> limitArgument = new UnmodifiableMapBuilder<>(2);
      limitArgument.put("kind", "Variable");
      limitArgument.put("variableName", "limit");
      arguments.put("limit", limitArgument.build());
      UnmodifiableMapBuilder<String, Object> updatedAtArgument = new UnmodifiableMapBuilder<>(2);
      updatedAtArgument.put("kind", "Variable");
      updatedAtArgument.put("variableName", "updatedAt");
      arguments.put("updatedAt", updatedAtArgument.build());
      // The true argument marks the field optional, which agrees with the null-tolerant handling
      // of list in the marshaller and in equals.
      fields = new ResponseField[] {
          ResponseField.forObject("listOtherSourceUserReadingHistoryByUpdatedTimeRevised", "listOtherSourceUserReadingHistoryByUpdatedTimeRevised",
              arguments.build(), true, Collections.emptyList())
      };
    }

    public final ListOtherSourceUserReadingHistoryResult list;

    /**
     * Cached output of toString; because list is final, every thread builds the same string, so a
     * race at worst builds it twice.
     */
    private volatile String stringValue;

    private volatile int hashCode;

    /**
     * Written after hashCode, so under volatile ordering a thread that sees true also sees the
     * stored hash.
     */
    private volatile boolean hashCodeComputed;

    public ListOtherSourceUserReadingHistoryData(ListOtherSourceUserReadingHistoryResult list) {
      this.list = list;
    }

    @Override
    public final ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null list writes a null object for the field instead of calling marshaller on null.
          writer.writeObject(fields[0], list != null ? list.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (stringValue == null) {
        stringValue = "Data{"
          + "listOtherSourceUserReadingHistoryByUpdatedTimeRevised=" + list
          + "}";
      }
      return stringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListOtherSourceUserReadingHistoryData) {
        ListOtherSourceUserReadingHistoryData that = (ListOtherSourceUserReadingHistoryData) o;
        return (this.list == null ? that.list == null : this.list.equals(that.list));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Worked case: with list null, h becomes 1 * 1000003 = 1000003, and XOR with 0 leaves
        // 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (list == null) ? 0 : list.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    public static final class ListOtherSourceUserReadingHistoryDataMapper implements ResponseFieldMapper<ListOtherSourceUserReadingHistoryData> {
      /**
       * Created once per data mapper and reused for every reply that mapper maps.
       */
      final ListOtherSourceUserReadingHistoryResult.ListOtherSourceUserReadingHistoryResultMapper listFieldMapper = new ListOtherSourceUserReadingHistoryResult.ListOtherSourceUserReadingHistoryResultMapper();

      @Override
      public final ListOtherSourceUserReadingHistoryData map(ResponseReader reader) {
        // The nested object is handed to listFieldMapper.mapResult through the supplied
        // ObjectReader, and its result becomes the list field of the new Data.
        final ListOtherSourceUserReadingHistoryResult list = reader.readObject(fields[0], new ResponseReader.ObjectReader<ListOtherSourceUserReadingHistoryResult>() {
          @Override
          public ListOtherSourceUserReadingHistoryResult read(ResponseReader reader) {
            return listFieldMapper.mapResult(reader);
          }
        });
        return new ListOtherSourceUserReadingHistoryData(list);
      }
    }
  }

  /**
   * One page of the reply: the __typename string, a list of records that may be null, and a
   * nextToken string; the query also accepts a nextToken variable.
   */
  public static final class ListOtherSourceUserReadingHistoryResult {
    /**
     * mapResult and the marshaller use indices 0, 1 and 2 for __typename, items and nextToken, so
     * reordering these entries breaks both. Only __typename is non-optional, and the constructor
     * enforces that.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forList("items", "items", null, true, Collections.emptyList()),
        ResponseField.forString("nextToken", "nextToken", null, true, Collections.emptyList())
    };

    final String typename;

    public final List<ListOtherSourceUserReadingHistoryItem> items;

    final String nextToken;

    private volatile String stringValue;

    private volatile int hashCode;

    private volatile boolean hashCodeComputed;

    public ListOtherSourceUserReadingHistoryResult(String typename,
        List<ListOtherSourceUserReadingHistoryItem> items,
        String nextToken) {
      // Rejecting a null here lets equals and hashCode call typename methods with no null check. A
      // reply without __typename fails when it is mapped, with the field named in the message.
      if (typename == null) {
        throw new NullPointerException("__typename == null");
      }
      this.typename = typename;
      this.items = items;
      this.nextToken = nextToken;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // Each list element is written by its own marshaller; the cast assumes every element is
          // an Item and throws ClassCastException otherwise.
          writer.writeList(fields[1], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((ListOtherSourceUserReadingHistoryItem) item).marshaller());
            }
          });
          writer.writeString(fields[2], nextToken);
        }
      };
    }

    @Override
    public String toString() {
      if (stringValue == null) {
        stringValue = "ListOtherSourceUserReadingHistoryByUpdatedTimeRevised{"
          + "__typename=" + typename + ", "
          + "items=" + items + ", "
          + "nextToken=" + nextToken
          + "}";
      }
      return stringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListOtherSourceUserReadingHistoryResult) {
        ListOtherSourceUserReadingHistoryResult that = (ListOtherSourceUserReadingHistoryResult) o;
        // typename is compared directly because the constructor never lets it be null; items and
        // nextToken treat two nulls as equal.
        return this.typename.equals(that.typename)
         && (this.items == null ? that.items == null : this.items.equals(that.items))
         && (this.nextToken == null ? that.nextToken == null : this.nextToken.equals(that.nextToken));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // With typename hash t and both other fields null, the result is (1000003 ^ t) * 1000003 *
        // 1000003 in int arithmetic, which wraps on overflow.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (items == null) ? 0 : items.hashCode();
        h *= 1000003;
        h ^= (nextToken == null) ? 0 : nextToken.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    public static final class ListOtherSourceUserReadingHistoryResultMapper implements ResponseFieldMapper<ListOtherSourceUserReadingHistoryResult> {
      final ListOtherSourceUserReadingHistoryItem.ListOtherSourceUserReadingHistoryItemMapper listOtherSourceUserReadingHistoryItemFieldMapper = new ListOtherSourceUserReadingHistoryItem.ListOtherSourceUserReadingHistoryItemMapper();

      @Override
      public final ListOtherSourceUserReadingHistoryResult map(ResponseReader reader) {
        // Delegates to mapResult, so the interface entry point and the direct call used by the
        // data mapper give the same result.
        return mapResult(reader);
      }

      public final ListOtherSourceUserReadingHistoryResult mapResult(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // Each element is read as a nested object and built by the static mapItem, so no mapper
        // instance is needed per element.
        final List<ListOtherSourceUserReadingHistoryItem> items = reader.readList(fields[1], new ResponseReader.ListReader<ListOtherSourceUserReadingHistoryItem>() {
          @Override
          public ListOtherSourceUserReadingHistoryItem read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<ListOtherSourceUserReadingHistoryItem>() {
              @Override
              public ListOtherSourceUserReadingHistoryItem read(ResponseReader reader) {
                return ListOtherSourceUserReadingHistoryItem.ListOtherSourceUserReadingHistoryItemMapper.mapItem(reader);
              }
            });
          }
        });
        // Read after items, following the order of the fields array.
        final String nextToken = reader.readString(fields[2]);
        return new ListOtherSourceUserReadingHistoryResult(typename, items, nextToken);
      }
    }
  }

  /**
   * One reading-history record. Four fields, __typename, id, oid and userID, are required and
   * checked in the constructor; the rest may be null.
   */
  public static final class ListOtherSourceUserReadingHistoryItem {
    /**
     * The fourth argument is the optional flag, and the four false entries are exactly the ones
     * the constructor null-checks. The custom-type entries carry a ScalarType constant, which
     * readCustomType and writeCustom use for the value.
     */
    static final ResponseField[] fields = {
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

    public final Integer msid;

    public final String oid;

    public final String readChapters;

    public final Integer showInRecent;

    public final String updatedAt;

    final String userID;

    private volatile String stringValue;

    private volatile int hashCode;

    private volatile boolean hashCodeComputed;

    public ListOtherSourceUserReadingHistoryItem(String typename,
        String createdAt,
        String id,
        Double lastPageProgress,
        Double lastProgress,
        String lastRead,
        String lastReadChapterOID,
        Integer lastReadPage,
        Integer msid,
        String oid,
        String readChapters,
        Integer showInRecent,
        String updatedAt,
        String userID) {
      // The checks run in field order, so when several required values are missing, the exception
      // names the first of __typename, id, oid and userID.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // writeCustom needs a CustomTypeField, so only entries built with forCustomType (indices
          // 1, 2, 5, 10 and 12) are cast; casting any other index would throw ClassCastException.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) fields[2], id);
          writer.writeDouble(fields[3], lastPageProgress);
          writer.writeDouble(fields[4], lastProgress);
          writer.writeCustom((ResponseField.CustomTypeField) fields[5], lastRead);
          writer.writeString(fields[6], lastReadChapterOID);
          writer.writeInt(fields[7], lastReadPage);
          writer.writeInt(fields[8], msid);
          writer.writeString(fields[9], oid);
          writer.writeCustom((ResponseField.CustomTypeField) fields[10], readChapters);
          writer.writeInt(fields[11], showInRecent);
          writer.writeCustom((ResponseField.CustomTypeField) fields[12], updatedAt);
          writer.writeString(fields[13], userID);
        }
      };
    }

    @Override
    public String toString() {
      // All fields are final, so a race only builds the same string twice.
      if (stringValue == null) {
        stringValue = "Item{"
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
      return stringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListOtherSourceUserReadingHistoryItem) {
        ListOtherSourceUserReadingHistoryItem that = (ListOtherSourceUserReadingHistoryItem) o;
        // The required fields are compared directly; each nullable field treats two nulls as equal
        // and a null against a value as unequal.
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
    public int hashCode() {
      if (!hashCodeComputed) {
        // Folds in all fourteen fields in the same order as the constructor, each by multiplying
        // by 1000003 and then XOR-ing, so items that are equal by equals get equal hashes.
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
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    public static final class ListOtherSourceUserReadingHistoryItemMapper implements ResponseFieldMapper<ListOtherSourceUserReadingHistoryItem> {
      @Override
      public final ListOtherSourceUserReadingHistoryItem map(ResponseReader reader) {
        // Delegates to the static mapItem, which the result mapper also calls directly.
        return mapItem(reader);
      }

      /**
       * Static, so the result mapper can call it without an instance. It reads each field by its
       * index in array order and casts the custom scalars to String; each cast assumes the value
       * read for that scalar is a String and throws ClassCastException otherwise.
       */
      public static ListOtherSourceUserReadingHistoryItem mapItem(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
        final Double lastPageProgress = reader.readDouble(fields[3]);
        final Double lastProgress = reader.readDouble(fields[4]);
        final String lastRead = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
        final String lastReadChapterOID = reader.readString(fields[6]);
        final Integer lastReadPage = reader.readInt(fields[7]);
        final Integer msid = reader.readInt(fields[8]);
        final String oid = reader.readString(fields[9]);
        final String readChapters = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[10]);
        final Integer showInRecent = reader.readInt(fields[11]);
        final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[12]);
        final String userID = reader.readString(fields[13]);
        // The constructor throws NullPointerException here if the reply lacked __typename, id, oid
        // or userID; the exception passes out through mapResult, so that page is not built.
        return new ListOtherSourceUserReadingHistoryItem(typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
      }
    }
  }
}
