/*
 * Defines a GraphQL mutation for the Apollo client that sends a list of reading-history inputs and
 * reads back the records the server created. The constructor wraps the required input list in
 * Variables, whose marshaller writes each input object through that object's own marshaller.
 * responseFieldMapper returns a DataMapper that reads the createUserReadingHistories list and
 * hands each element to CreateUserReadingHistoryMapper. Data.marshaller writes the same values
 * back out in the other direction. The reader, the writer and the query text all rely on the
 * positions in CreateUserReadingHistory.fields, so those indices must stay in step across all
 * three.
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

public final class CreateUserReadingHistoriesMutation implements Mutation {

  /**
   * One shared instance serves every mutation object, because the name is the same for all of
   * them; name() returns it.
   */
  private static final OperationName operationName = new OperationName() {
    @Override public final String name() {
      return "CreateUserReadingHistories";
    }
  };
  /**
   * Set once in the constructor and never replaced, so variables() always returns the same object
   * for a given mutation.
   */
  private final CreateUserReadingHistoriesMutation.Variables variables;

  @Override
  public final Operation.Variables variables() {
    return this.variables;
  }

  @Override
  public final Object wrapData(Operation.Data data) {
    // The cast raises ClassCastException if it is handed Data that belongs to some other operation
    // type.
    return (CreateUserReadingHistoriesMutation.Data) data;
  }

  public CreateUserReadingHistoriesMutation(List<CreateUserReadingHistoryInput> input) {

    // Only the list reference is checked here; its elements are not checked, and
    // Variables.marshaller calls marshaller() on each one.
    if (input == null) throw new NullPointerException("input == null");
    this.variables = new Variables(input);
  }

  @Override
  public final String operationId() {
    // Returned unchanged on every call; nothing here derives it from queryDocument, so editing the
    // query text leaves this value as it is.
    return "34ab0df1aeed271c83f509d2da80483bacc43208a903f792da9431befb3a8737";
  }

  @Override
  public final String queryDocument() {
    // The declared type "[CreateUserReadingHistoryInput]!" requires the list but not its elements,
    // which matches the constructor check; the fourteen selected fields appear in the same order
    // as indices 0 to 13 of CreateUserReadingHistory.fields.
    return "mutation CreateUserReadingHistories($input: [CreateUserReadingHistoryInput]!) {\n"
        + "  createUserReadingHistories(input: $input) {\n"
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
  public final ResponseFieldMapper<CreateUserReadingHistoriesMutation.Data> responseFieldMapper() {
    // A new mapper is built on each call, so every mapper gets its own nested
    // CreateUserReadingHistoryMapper.
    return new CreateUserReadingHistoriesMutation.Data.DataMapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public final OperationName name() {
    return operationName;
  }

  public static final class Data implements Operation.Data {
    /**
     * Holds a single entry, and both the marshaller and DataMapper use it as fields[0].
     */
    static final ResponseField[] fields;

    // The "input" argument is bound to the $input variable of the mutation.
    static {
      // The result is the map {input: {kind: "Variable", variableName: "input"}}; the capacities 1
      // and 2 equal the number of puts into each builder.
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(1);
      UnmodifiableMapBuilder<String, Object> inputVariable = new UnmodifiableMapBuilder<>(2);
      inputVariable.put("kind", "Variable");
      inputVariable.put("variableName", "input");
      arguments.put("input", inputVariable.build());
      // The true flag marks the list as nullable, so createUserReadingHistories can be null;
      // equals and hashCode below handle that case.
      fields = new ResponseField[] {
              ResponseField.forList("createUserReadingHistories", "createUserReadingHistories",
                  arguments.build(), true, Collections.<ResponseField.Condition>emptyList())
            };
    }

    /**
     * The constructor stores the caller's list reference as given.
     */
    public final List<CreateUserReadingHistoriesMutation.CreateUserReadingHistory> createUserReadingHistories;

    /**
     * These three fields cache toString and hashCode. They are volatile, and $hashCode is written
     * before $hashCodeMemoized, so a thread that sees the flag set also sees the stored hash.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(List<CreateUserReadingHistoriesMutation.CreateUserReadingHistory> createUserReadingHistories) {

      this.createUserReadingHistories = createUserReadingHistories;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The list is written under fields[0], and each item is cast back to
          // CreateUserReadingHistory before its fourteen values are written in field-index order.
          writer.writeList(fields[0], createUserReadingHistories, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter writer) {
              final CreateUserReadingHistoriesMutation.CreateUserReadingHistory readingHistory = (CreateUserReadingHistoriesMutation.CreateUserReadingHistory) item;
              writer.writeObject(new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                  writer.writeString(CreateUserReadingHistory.fields[0], readingHistory.__typename);
                  // forCustomType builds a CustomTypeField, which is why these entries can be cast
                  // for writeCustom.
                  writer.writeCustom((ResponseField.CustomTypeField) CreateUserReadingHistory.fields[1], readingHistory.createdAt);
                  writer.writeCustom((ResponseField.CustomTypeField) CreateUserReadingHistory.fields[2], readingHistory.id);
                  writer.writeDouble(CreateUserReadingHistory.fields[3], readingHistory.lastPageProgress);
                  writer.writeDouble(CreateUserReadingHistory.fields[4], readingHistory.lastProgress);
                  writer.writeCustom((ResponseField.CustomTypeField) CreateUserReadingHistory.fields[5], readingHistory.lastRead);
                  writer.writeString(CreateUserReadingHistory.fields[6], readingHistory.lastReadChapterOID);
                  writer.writeInt(CreateUserReadingHistory.fields[7], readingHistory.lastReadPage);
                  writer.writeInt(CreateUserReadingHistory.fields[8], readingHistory.msid);
                  writer.writeString(CreateUserReadingHistory.fields[9], readingHistory.oid);
                  writer.writeCustom((ResponseField.CustomTypeField) CreateUserReadingHistory.fields[10], readingHistory.readChapters);
                  writer.writeInt(CreateUserReadingHistory.fields[11], readingHistory.showInRecent);
                  writer.writeCustom((ResponseField.CustomTypeField) CreateUserReadingHistory.fields[12], readingHistory.updatedAt);
                  writer.writeString(CreateUserReadingHistory.fields[13], readingHistory.userID);
                }
              });
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on the first call and then reused, so it shows the list contents as
      // they were at that moment.
      if ($toString == null) {
        $toString = "Data{"
          + "createUserReadingHistories=" + createUserReadingHistories
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects with null lists are equal; otherwise the comparison falls to
        // List.equals, which compares element by element.
        return (this.createUserReadingHistories == null) ? (that.createUserReadingHistories == null) : this.createUserReadingHistories.equals(that.createUserReadingHistories);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For a null list the result is 1 * 1000003 XOR 0 = 1000003. Like toString, the value is
        // computed once from the list as it is on the first call.
        int h = 1;
        h *= 1000003;
        h ^= (createUserReadingHistories == null) ? 0 : createUserReadingHistories.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Built once per DataMapper and reused for every element of every response this mapper
       * reads.
       */
      final CreateUserReadingHistory.CreateUserReadingHistoryMapper readingHistoryMapper = new CreateUserReadingHistory.CreateUserReadingHistoryMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls the inner reader once per list element. Each element is read as an object
        // and turned into a CreateUserReadingHistory by readingHistoryMapper.
        final List<CreateUserReadingHistoriesMutation.CreateUserReadingHistory> createUserReadingHistories = reader.readList(fields[0], new ResponseReader.ListReader<CreateUserReadingHistoriesMutation.CreateUserReadingHistory>() {
          @Override
          public CreateUserReadingHistoriesMutation.CreateUserReadingHistory read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<CreateUserReadingHistoriesMutation.CreateUserReadingHistory>() {
              @Override
              public CreateUserReadingHistoriesMutation.CreateUserReadingHistory read(ResponseReader reader) {
                return readingHistoryMapper.map(reader);
              }
            });
          }
        });
        return new Data(createUserReadingHistories);
      }
    }
  }

  public static final class CreateUserReadingHistory {
    /**
     * The index order here is the contract shared by CreateUserReadingHistoryMapper and
     * Data.marshaller. Only __typename, id, oid and userID are marked non-nullable (false), and
     * these are exactly the four the constructor rejects when null.
     */
    static final ResponseField[] fields = new ResponseField[] {
              ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
              ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
              ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.<ResponseField.Condition>emptyList()),
              ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.<ResponseField.Condition>emptyList()),
              ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.<ResponseField.Condition>emptyList()),
              ResponseField.forCustomType("lastRead", "lastRead", null, true, ScalarType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
              ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.<ResponseField.Condition>emptyList()),
              ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.<ResponseField.Condition>emptyList()),
              ResponseField.forInt("msid", "msid", null, true, Collections.<ResponseField.Condition>emptyList()),
              ResponseField.forString("oid", "oid", null, false, Collections.<ResponseField.Condition>emptyList()),
              ResponseField.forCustomType("readChapters", "readChapters", null, true, ScalarType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
              ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.<ResponseField.Condition>emptyList()),
              ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
              ResponseField.forString("userID", "userID", null, false, Collections.<ResponseField.Condition>emptyList())
            };

    /**
     * All fields are final and package-private, so they are set only by the constructor and read
     * within this package.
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

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CreateUserReadingHistory(String __typename, String createdAt, String id,
        Double lastPageProgress, Double lastProgress, String lastRead, String lastReadChapterOID,
        Integer lastReadPage, Integer msid, String oid, String readChapters, Integer showInRecent,
        String updatedAt, String userID) {

      // Checks run in argument order, so when several required values are null, the exception
      // names the first of __typename, id, oid and userID.
      if (__typename == null) throw new NullPointerException("__typename == null");
      this.__typename = __typename;
      this.createdAt = createdAt;
      if (id == null) throw new NullPointerException("id == null");
      this.id = id;
      this.lastPageProgress = lastPageProgress;
      this.lastProgress = lastProgress;
      this.lastRead = lastRead;
      this.lastReadChapterOID = lastReadChapterOID;
      this.lastReadPage = lastReadPage;
      this.msid = msid;
      if (oid == null) throw new NullPointerException("oid == null");
      this.oid = oid;
      this.readChapters = readChapters;
      this.showInRecent = showInRecent;
      this.updatedAt = updatedAt;
      if (userID == null) throw new NullPointerException("userID == null");
      this.userID = userID;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once and cached; this is sound because every field is final.
        $toString = "CreateUserReadingHistory{"
          + "__typename=" + __typename + ", "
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
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateUserReadingHistory) {
        CreateUserReadingHistory that = (CreateUserReadingHistory) o;
        // The four required fields are compared with a direct equals, since the constructor
        // guarantees they are non-null; each optional field treats two nulls as equal.
        return this.__typename.equals(that.__typename)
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

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs in one field's hash, with null
        // contributing 0. For example, after __typename the value is 1000003 XOR
        // __typename.hashCode(), and that is multiplied again before createdAt is mixed in.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public final static class CreateUserReadingHistoryMapper implements ResponseFieldMapper<CreateUserReadingHistory> {
      @Override
      public CreateUserReadingHistory map(ResponseReader reader) {
        // The values are read by the same indices the marshaller writes. If a required field comes
        // back null, the constructor call at the end throws NullPointerException.
        final String __typename = reader.readString(fields[0]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
        final Double lastPageProgress = reader.readDouble(fields[3]);
        final Double lastProgress = reader.readDouble(fields[4]);
        final String lastRead = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
        final String lastReadChapterOID = reader.readString(fields[6]);
        final Integer lastReadPage = reader.readInt(fields[7]);
        final Integer msid = reader.readInt(fields[8]);
        final String oid = reader.readString(fields[9]);
        final String readChapters = reader.readCustomType((ResponseField.CustomTypeField) fields[10]);
        final Integer showInRecent = reader.readInt(fields[11]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) fields[12]);
        final String userID = reader.readString(fields[13]);
        return new CreateUserReadingHistory(__typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Kept alongside valueMap so that the marshaller can iterate the list directly.
     */
    private final List<CreateUserReadingHistoryInput> input;

    /**
     * The LinkedHashMap keeps insertion order, and its single key "input" matches the $input name
     * in queryDocument.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(List<CreateUserReadingHistoryInput> input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the map and cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public Writer marshaller() {
      return new Writer() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          // Inputs are written in list order, each as an object produced by that input's own
          // marshaller.
          writer.writeList("input", new InputFieldWriter.ListWriter() {
            @Override public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (final CreateUserReadingHistoryInput $input : Variables.this.input) {
                listItemWriter.writeObject($input.marshaller());
              }
            }
          });
        }
      };
    }
  }

  /**
   * Instances come only from builder(), because the constructor is package-private; input is a
   * public field that callers assign directly.
   */
  public static final class Builder {
    public List<CreateUserReadingHistoryInput> input;

    Builder() {
    }
  }
}
