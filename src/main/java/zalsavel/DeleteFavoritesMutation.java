/*
 * Apollo GraphQL mutation that sends a list of series ids as the seriesOIDs variable and parses
 * the deleteFavorites records that come back. The constructor wraps the list in Variables, whose
 * marshaller writes it out. operationId and queryDocument hand the library OPERATION_ID and
 * QUERY_DOCUMENT. Data.DataMapper parses the reply into Data, reading each list element through
 * DeleteFavorite.DeleteFavoriteMapper.fromReader. Data and DeleteFavorite are immutable value
 * objects that can write themselves back through their marshallers, and their equals, hashCode and
 * toString cover every field and cache their results.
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

public final class DeleteFavoritesMutation implements Mutation {
  public static final String OPERATION_ID = "5df4ee5cf6e7b2231ac388c507c6e81e5d89a13c9a76c50e69b751d750b48894";

  /**
   * Declares one required variable, a list of nullable strings. The fields selected under
   * deleteFavorites are the ones DeleteFavorite.RESPONSE_FIELDS reads, so adding or removing one
   * here means changing that array, the constructor, the marshaller and fromReader together.
   */
  public static final String QUERY_DOCUMENT = "mutation DeleteFavorites($seriesOIDs: [String]!) {\n"
      + "  deleteFavorites(seriesOIDs: $seriesOIDs) {\n"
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
   * One shared name object; name() returns it for every instance.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeleteFavorites";
    }
  };

  private final Variables variables;

  /**
   * Only the list itself must be non-null; an empty list or null elements pass through to the
   * variables unchecked.
   */
  public DeleteFavoritesMutation(List<String> seriesOIDs) {
    if (seriesOIDs == null) {
      throw new NullPointerException("seriesOIDs == null");
    }
    variables = new Variables(seriesOIDs);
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
   * The cast assumes the data came from Data.DataMapper; any other Operation.Data type throws
   * ClassCastException.
   */
  @Override
  public Data wrapData(Operation.Data data) {
    return (Data) data;
  }

  /**
   * Each call returns a fresh Data.DataMapper, which builds Data from the response reader.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public List<String> seriesOIDs;

    Builder() {
    }
  }

  /**
   * Holds the variable both as a field, used by the marshaller, and in an insertion-ordered map
   * for valueMap(). The caller's list is stored as is, not copied, so changing it later changes
   * what is marshalled. valueMap is transient, so Java serialization leaves it out.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    private final List<String> seriesOIDs;

    Variables(List<String> seriesOIDs) {
      this.seriesOIDs = seriesOIDs;
      this.valueMap.put("seriesOIDs", seriesOIDs);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; the map cannot be changed through it, though the list inside
      // still can.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the list under the key seriesOIDs, one string item per element in list order,
          // matching the $seriesOIDs declaration in QUERY_DOCUMENT.
          writer.writeList("seriesOIDs", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (final String $item : Variables.this.seriesOIDs) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }
  }

  public static final class Data implements Operation.Data {
    /**
     * Describes the single top-level field the mapper reads and the marshaller writes.
     */
    static final ResponseField[] RESPONSE_FIELDS;

    static {
      // The argument map {seriesOIDs: {kind: Variable, variableName: seriesOIDs}} tells the
      // library that the field's argument takes the value of the $seriesOIDs variable instead of a
      // literal.
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<String, Object>(1);
      UnmodifiableMapBuilder<String, Object> seriesOIDsArgument = new UnmodifiableMapBuilder<String, Object>(2);
      seriesOIDsArgument.put("kind", "Variable");
      seriesOIDsArgument.put("variableName", "seriesOIDs");
      arguments.put("seriesOIDs", seriesOIDsArgument.build());
      // The true flag marks deleteFavorites as optional, so a null list is accepted.
      RESPONSE_FIELDS = new ResponseField[] {
        ResponseField.forList("deleteFavorites", "deleteFavorites", arguments.build(),
          true, Collections.<ResponseField.Condition>emptyList())
      };
    }

    /**
     * May be null when the response has no list; equals, hashCode and toString all handle that.
     */
    final List<DeleteFavorite> deleteFavorites;

    private volatile String toStringCache;

    private volatile int hashCodeValue;
    private volatile boolean hashCodeComputed;

    public Data(List<DeleteFavorite> deleteFavorites) {
      this.deleteFavorites = deleteFavorites;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each list item is written as an object by its own DeleteFavorite marshaller.
          writer.writeList(RESPONSE_FIELDS[0], deleteFavorites, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((DeleteFavorite) item).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and cached; two threads racing here only compute the string twice.
      if (toStringCache == null) {
        toStringCache = "Data{"
          + "deleteFavorites=" + deleteFavorites
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Equality depends only on the list, compared with List.equals, so element order matters.
        return (this.deleteFavorites == null) ? (that.deleteFavorites == null) : this.deleteFavorites.equals(that.deleteFavorites);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Uses the same multiply-then-xor scheme as DeleteFavorite: 1 * 1000003 = 1000003, then
        // xor the list hash, so a null list hashes to 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (deleteFavorites == null) ? 0 : deleteFavorites.hashCode();
        // The value is stored before the flag; because both are volatile, a thread that sees
        // hashCodeComputed true also sees hashCodeValue.
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final DeleteFavorite.DeleteFavoriteMapper deleteFavoriteFieldMapper = new DeleteFavorite.DeleteFavoriteMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each list element is read as a nested object and built by
        // DeleteFavoriteMapper.fromReader.
        final List<DeleteFavorite> deleteFavorites = reader.readList(RESPONSE_FIELDS[0], new ResponseReader.ListReader<DeleteFavorite>() {
          @Override
          public DeleteFavorite read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<DeleteFavorite>() {
              @Override
              public DeleteFavorite read(ResponseReader reader) {
                return DeleteFavorite.DeleteFavoriteMapper.fromReader(reader);
              }
            });
          }
        });
        return new Data(deleteFavorites);
      }
    }
  }

  /**
   * One record from the deleteFavorites list. Its fields mirror the selection in QUERY_DOCUMENT,
   * with the two int fields held as Integer so they can be null.
   */
  public static final class DeleteFavorite {
    /**
     * Index order is a contract: the marshaller and fromReader address fields by index 0 to 10, so
     * inserting a field shifts every later index. The boolean marks optional fields; only
     * __typename, id, oid and userID are required, the same four the constructor rejects as null.
     * Custom scalars (AWSDATETIME, AWSJSON, ID) are carried as strings.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("deleted", "deleted", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("deletedUpdatedChapters", "deletedUpdatedChapters", null, true, ScalarType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("lastUpdated", "lastUpdated", null, true, ScalarType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("msid", "msid", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("oid", "oid", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("updatedChapters", "updatedChapters", null, true, ScalarType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("userID", "userID", null, false, Collections.<ResponseField.Condition>emptyList())
    };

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

    private volatile String toStringCache;

    private volatile int hashCodeValue;
    private volatile boolean hashCodeComputed;

    /**
     * Rejects null for the four required fields with a NullPointerException naming the field; the
     * other seven may be null.
     */
    public DeleteFavorite(String typename, String createdAt, Integer deleted,
        String deletedUpdatedChapters, String id, String lastUpdated, Integer msid, String oid,
        String updatedAt, String updatedChapters, String userID) {
      if (typename == null) {
        throw new NullPointerException("__typename == null");
      }
      this.typename = typename;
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

    /**
     * Writes all eleven fields in RESPONSE_FIELDS order; the casts to CustomTypeField hold only
     * because indices 1, 3, 4, 5, 8 and 9 were built with forCustomType.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], createdAt);
          writer.writeInt(RESPONSE_FIELDS[2], deleted);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[3], deletedUpdatedChapters);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[4], id);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[5], lastUpdated);
          writer.writeInt(RESPONSE_FIELDS[6], msid);
          writer.writeString(RESPONSE_FIELDS[7], oid);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[8], updatedAt);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[9], updatedChapters);
          writer.writeString(RESPONSE_FIELDS[10], userID);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and cached; it lists all eleven fields and prints nulls as "null".
      if (toStringCache == null) {
        toStringCache = "DeleteFavorite{"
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
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteFavorite) {
        DeleteFavorite that = (DeleteFavorite) o;
        // The four required fields are compared directly because the constructor guarantees they
        // are non-null; the rest use a null-aware comparison.
        return (this.typename.equals(that.typename))
         && (this.createdAt == null ? that.createdAt == null : this.createdAt.equals(that.createdAt))
         && (this.deleted == null ? that.deleted == null : this.deleted.equals(that.deleted))
         && (this.deletedUpdatedChapters == null ? that.deletedUpdatedChapters == null : this.deletedUpdatedChapters.equals(that.deletedUpdatedChapters))
         && (this.id.equals(that.id))
         && (this.lastUpdated == null ? that.lastUpdated == null : this.lastUpdated.equals(that.lastUpdated))
         && (this.msid == null ? that.msid == null : this.msid.equals(that.msid))
         && (this.oid.equals(that.oid))
         && (this.updatedAt == null ? that.updatedAt == null : this.updatedAt.equals(that.updatedAt))
         && (this.updatedChapters == null ? that.updatedChapters == null : this.updatedChapters.equals(that.updatedChapters))
         && (this.userID.equals(that.userID));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Starting from 1, each field multiplies by 1000003 and xors in its hash (0 for null), in
        // declaration order; int overflow just wraps. Field order affects the result, so
        // reordering these lines changes every hash.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (createdAt == null) ? 0 : createdAt.hashCode();
        h *= 1000003;
        h ^= (deleted == null) ? 0 : deleted.hashCode();
        h *= 1000003;
        h ^= (deletedUpdatedChapters == null) ? 0 : deletedUpdatedChapters.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (lastUpdated == null) ? 0 : lastUpdated.hashCode();
        h *= 1000003;
        h ^= (msid == null) ? 0 : msid.hashCode();
        h *= 1000003;
        h ^= oid.hashCode();
        h *= 1000003;
        h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
        h *= 1000003;
        h ^= (updatedChapters == null) ? 0 : updatedChapters.hashCode();
        h *= 1000003;
        h ^= userID.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class DeleteFavoriteMapper implements ResponseFieldMapper<DeleteFavorite> {
      @Override
      public DeleteFavorite map(ResponseReader reader) {
        // Delegates to the static fromReader, which Data.DataMapper also calls directly without an
        // instance.
        return fromReader(reader);
      }

      /**
       * Reads fields in the same index order the marshaller writes them. The String casts assume
       * the custom scalar adapters return strings; a null required value reaching the constructor
       * throws its NullPointerException.
       */
      public static DeleteFavorite fromReader(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final String createdAt = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        final Integer deleted = reader.readInt(RESPONSE_FIELDS[2]);
        final String deletedUpdatedChapters = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[3]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[4]);
        final String lastUpdated = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[5]);
        final Integer msid = reader.readInt(RESPONSE_FIELDS[6]);
        final String oid = reader.readString(RESPONSE_FIELDS[7]);
        final String updatedAt = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[8]);
        final String updatedChapters = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[9]);
        final String userID = reader.readString(RESPONSE_FIELDS[10]);
        return new DeleteFavorite(__typename, createdAt, deleted, deletedUpdatedChapters, id, lastUpdated, msid, oid, updatedAt, updatedChapters, userID);
      }
    }
  }
}
