/*
 * Defines a GraphQL query, run through the Apollo client runtime, that sends optional updatedAt
 * and limit variables to the listOtherSourceFavoritesByUpdatedTimeLimit field and parses the list
 * that comes back. The constructor wraps both values in Variables, whose value map and marshaller
 * hand them to the client. The response goes through responseFieldMapper: DataMapper reads the
 * list, and FavoriteItem.ItemMapper.readItem turns each element into an immutable FavoriteItem.
 * Data.marshaller writes the same structure back out. Reading and writing both index into the
 * static FIELDS arrays, so the order of those arrays and the casts tied to each index must stay in
 * step.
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

public final class ListOtherSourceFavoritesByUpdatedTimeLimitQuery implements Query {
  /**
   * Returned by operationId(); it identifies this operation apart from the text of QUERY_DOCUMENT,
   * so it belongs with this exact document.
   */
  public static final String OPERATION_ID = "93b72caf12ef1a2a2da08e843236fc592762e8757aa05e0558ba1f8438ced766";

  /**
   * Every field selected here has an entry with the same response name in FavoriteItem.FIELDS; a
   * field added here but not there is never read into FavoriteItem.
   */
  public static final String QUERY_DOCUMENT = "query ListOtherSourceFavoritesByUpdatedTimeLimit($updatedAt: AWSDateTime, $limit: Int) {\n"
      + "  listOtherSourceFavoritesByUpdatedTimeLimit(updatedAt: $updatedAt, limit: $limit) {\n"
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

  /**
   * One shared instance, returned by every call to name().
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ListOtherSourceFavoritesByUpdatedTimeLimit";
    }
  };

  /**
   * Built once in the constructor and never replaced, so a query object always sends the values it
   * was created with.
   */
  private final Variables variables;

  /**
   * Either argument may be null; a null still goes into the value map as an entry and is still
   * passed to the marshaller.
   */
  public ListOtherSourceFavoritesByUpdatedTimeLimitQuery(String updatedAt, Integer limit) {
    variables = new Variables(updatedAt, limit);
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
   * The cast throws ClassCastException for any Operation.Data that is not this query's Data.
   */
  @Override
  public Object wrapData(Operation.Data data) {
    return (Data) data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh mapper on each call; it reads the single list field and parses each element
   * with FavoriteItem.ItemMapper.readItem.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Mutable holder for the same two values the constructor takes; its constructor is
   * package-private, so code outside the package gets one through builder().
   */
  public static final class Builder {
    public String updatedAt;

    public Integer limit;

    Builder() {
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String updatedAt;

    private final Integer limit;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() always lists updatedAt before limit;
     * transient leaves it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String updatedAt, Integer limit) {
      this.updatedAt = updatedAt;
      this.limit = limit;
      // The keys are the variable names declared in QUERY_DOCUMENT, without the leading $.
      valueMap.put("updatedAt", updatedAt);
      valueMap.put("limit", limit);
    }

    /**
     * A read-only view of the map; nothing changes the backing map after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("updatedAt", updatedAt);
          writer.writeInt("limit", limit);
        }
      };
    }
  }

  public static final class Data implements Operation.Data {
    static final ResponseField[] FIELDS;

    // The list field takes its arguments from the query variables of the same name.
    static {
      // Each argument entry is a two-key map of kind and variableName, which points the argument
      // at a query variable instead of a literal value.
      ResponseField[] fields = new ResponseField[1];
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<String, Object>(2);
      UnmodifiableMapBuilder<String, Object> limitArgument = new UnmodifiableMapBuilder<String, Object>(2);
      limitArgument.put("kind", "Variable");
      limitArgument.put("variableName", "limit");
      arguments.put("limit", limitArgument.build());
      UnmodifiableMapBuilder<String, Object> updatedAtArgument = new UnmodifiableMapBuilder<String, Object>(2);
      updatedAtArgument.put("kind", "Variable");
      updatedAtArgument.put("variableName", "updatedAt");
      arguments.put("updatedAt", updatedAtArgument.build());
      // The true flag marks the list as nullable, so favorites can be null when the server returns
      // null for it.
      fields[0] = ResponseField.forList("listOtherSourceFavoritesByUpdatedTimeLimit", "listOtherSourceFavoritesByUpdatedTimeLimit",
          arguments.build(), true, Collections.emptyList());
      FIELDS = fields;
    }

    /**
     * Holds the items parsed by DataMapper, or null when the field was null.
     */
    public final List<FavoriteItem> favorites;

    /**
     * Built on the first toString() call and reused afterwards; two threads making the first call
     * at once both build the same string.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    /**
     * A separate flag is needed because a computed hash can be 0; a cached value of 0 alone could
     * not tell "not yet computed" from "computed as zero".
     */
    private volatile boolean hashCodeComputed;

    public Data(List<FavoriteItem> favorites) {
      this.favorites = favorites;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each list element is written as a nested object whose fields follow
          // FavoriteItem.FIELDS by index.
          writer.writeList(FIELDS[0], favorites, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
              final FavoriteItem i = (FavoriteItem) item;
              listItemWriter.writeObject(new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                  // The CustomTypeField casts hold only because indices 1, 3, 4, 5, 8 and 9 of
                  // FavoriteItem.FIELDS are built with forCustomType; reordering that array breaks
                  // these casts.
                  writer.writeString(FavoriteItem.FIELDS[0], i.typename);
                  writer.writeCustom((ResponseField.CustomTypeField) FavoriteItem.FIELDS[1], i.createdAt);
                  writer.writeInt(FavoriteItem.FIELDS[2], i.deleted);
                  writer.writeCustom((ResponseField.CustomTypeField) FavoriteItem.FIELDS[3], i.deletedUpdatedChapters);
                  writer.writeCustom((ResponseField.CustomTypeField) FavoriteItem.FIELDS[4], i.id);
                  writer.writeCustom((ResponseField.CustomTypeField) FavoriteItem.FIELDS[5], i.lastUpdated);
                  writer.writeInt(FavoriteItem.FIELDS[6], i.msid);
                  writer.writeString(FavoriteItem.FIELDS[7], i.oid);
                  writer.writeCustom((ResponseField.CustomTypeField) FavoriteItem.FIELDS[8], i.updatedAt);
                  writer.writeCustom((ResponseField.CustomTypeField) FavoriteItem.FIELDS[9], i.updatedChapters);
                  writer.writeString(FavoriteItem.FIELDS[10], i.userID);
                }
              });
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Lazy and cached: the string reflects favorites as it was at the first call.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "listOtherSourceFavoritesByUpdatedTimeLimit=" + favorites
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe comparison: two Data objects with null lists are equal.
        return this.favorites == null ? that.favorites == null : this.favorites.equals(that.favorites);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Example: with null favorites, h = 1 * 1000003 ^ 0 = 1000003; with an empty list, whose
        // hashCode is 1, h = 1000003 ^ 1 = 1000002.
        int h = 1;
        h *= 1000003;
        h ^= favorites == null ? 0 : favorites.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final FavoriteItem.ItemMapper itemFieldMapper = new FavoriteItem.ItemMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each element is read as a nested object and handed to the static readItem.
        final List<FavoriteItem> favorites = reader.readList(FIELDS[0], new ResponseReader.ListReader<FavoriteItem>() {
          @Override
          public FavoriteItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<FavoriteItem>() {
              @Override
              public FavoriteItem read(ResponseReader reader) {
                return FavoriteItem.ItemMapper.readItem(reader);
              }
            });
          }
        });
        return new Data(favorites);
      }
    }
  }

  public static final class FavoriteItem {
    /**
     * The order here is a contract: readItem and Data's marshaller both address fields by index.
     * The false nullability flags on __typename, id, oid and userID match the constructor, which
     * rejects null for those four.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()),
      ResponseField.forCustomType("deletedUpdatedChapters", "deletedUpdatedChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList()),
      ResponseField.forCustomType("lastUpdated", "lastUpdated", null, true, ScalarType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()),
      ResponseField.forString("oid", "oid", null, false, Collections.emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forCustomType("updatedChapters", "updatedChapters", null, true, ScalarType.AWSJSON, Collections.emptyList()),
      ResponseField.forString("userID", "userID", null, false, Collections.emptyList())
    };

    /**
     * typename, id and userID are package-private, while the other value fields are public.
     */
    final String typename;

    public final String createdAt;

    public final Integer deleted;

    public final String deletedUpdatedChapters;

    final String id;

    public final String lastUpdated;

    public final Integer msid;

    public final String oid;

    public final String updatedAt;

    public final String updatedChapters;

    final String userID;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    /**
     * Checks run in argument order, so the first null among __typename, id, oid and userID decides
     * which message the NullPointerException carries.
     */
    public FavoriteItem(String __typename, String createdAt,
        Integer deleted, String deletedUpdatedChapters, String id,
        String lastUpdated, Integer msid, String oid,
        String updatedAt, String updatedChapters, String userID) {
      if (__typename == null) {
        throw new NullPointerException("__typename == null");
      }
      this.typename = __typename;
      this.createdAt = createdAt;
      this.deleted = deleted;
      this.deletedUpdatedChapters = deletedUpdatedChapters;
      if (id == null) {
        throw new NullPointerException("id == null");
      }
      this.id = id;
      this.lastUpdated = lastUpdated;
      this.msid = msid;
      if (oid == null) {
        throw new NullPointerException("oid == null");
      }
      this.oid = oid;
      this.updatedAt = updatedAt;
      this.updatedChapters = updatedChapters;
      if (userID == null) {
        throw new NullPointerException("userID == null");
      }
      this.userID = userID;
    }

    @Override
    public String toString() {
      // Cached after the first call; every field is final, so the string cannot go stale.
      if (cachedToString == null) {
        cachedToString = "ListOtherSourceFavoritesByUpdatedTimeLimit{"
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
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FavoriteItem) {
        FavoriteItem that = (FavoriteItem) o;
        // The four required fields are compared directly with equals, since the constructor
        // guarantees they are non-null; every other field uses a null-safe comparison.
        return this.typename.equals(that.typename)
         && (this.createdAt == null ? that.createdAt == null : this.createdAt.equals(that.createdAt))
         && (this.deleted == null ? that.deleted == null : this.deleted.equals(that.deleted))
         && (this.deletedUpdatedChapters == null ? that.deletedUpdatedChapters == null : this.deletedUpdatedChapters.equals(that.deletedUpdatedChapters))
         && this.id.equals(that.id)
         && (this.lastUpdated == null ? that.lastUpdated == null : this.lastUpdated.equals(that.lastUpdated))
         && (this.msid == null ? that.msid == null : this.msid.equals(that.msid))
         && this.oid.equals(that.oid)
         && (this.updatedAt == null ? that.updatedAt == null : this.updatedAt.equals(that.updatedAt))
         && (this.updatedChapters == null ? that.updatedChapters == null : this.updatedChapters.equals(that.updatedChapters))
         && this.userID.equals(that.userID);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Folds all eleven fields in declaration order with h = (h * 1000003) ^ fieldHash, using 0
        // for a null field; because of the multiply, swapping two values gives a different hash.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= createdAt == null ? 0 : createdAt.hashCode();
        h *= 1000003;
        h ^= deleted == null ? 0 : deleted.hashCode();
        h *= 1000003;
        h ^= deletedUpdatedChapters == null ? 0 : deletedUpdatedChapters.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= lastUpdated == null ? 0 : lastUpdated.hashCode();
        h *= 1000003;
        h ^= msid == null ? 0 : msid.hashCode();
        h *= 1000003;
        h ^= oid.hashCode();
        h *= 1000003;
        h ^= updatedAt == null ? 0 : updatedAt.hashCode();
        h *= 1000003;
        h ^= updatedChapters == null ? 0 : updatedChapters.hashCode();
        h *= 1000003;
        h ^= userID.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    /**
     * map delegates to the static readItem, which Data's list reader calls directly without
     * needing an instance.
     */
    public static final class ItemMapper implements ResponseFieldMapper<FavoriteItem> {
      @Override
      public FavoriteItem map(ResponseReader reader) {
        return readItem(reader);
      }

      public static FavoriteItem readItem(ResponseReader reader) {
        // Reads in FIELDS index order; each readCustomType result is taken as a String, the type
        // this class uses for all of its custom scalars.
        final String __typename = reader.readString(FIELDS[0]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Integer deleted = reader.readInt(FIELDS[2]);
        final String deletedUpdatedChapters = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final String lastUpdated = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final Integer msid = reader.readInt(FIELDS[6]);
        final String oid = reader.readString(FIELDS[7]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
        final String updatedChapters = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
        final String userID = reader.readString(FIELDS[10]);
        // The constructor throws NullPointerException if __typename, id, oid or userID came back
        // null.
        return new FavoriteItem(__typename, createdAt, deleted, deletedUpdatedChapters, id, lastUpdated, msid, oid, updatedAt, updatedChapters, userID);
      }
    }
  }
}
