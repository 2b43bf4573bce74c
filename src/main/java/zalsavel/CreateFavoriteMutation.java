/*
 * Describes one GraphQL mutation for an Apollo client: it carries a SeriesUpdate as the single
 * variable "input", supplies the document text and a fixed operation id, and turns the response
 * back into typed objects. Outgoing, VariablesImpl exposes the input in a value map and serializes
 * it through the input's own marshaller. Incoming, Data.Mapper reads the optional createFavorite
 * object and hands it to CreateFavorite.Mapper, which reads eleven fields by index into
 * CreateFavorite.FIELDS. The marshallers write the same objects back out from those arrays, so the
 * FIELDS arrays, the selection set, the mappers and the marshallers must keep the same field
 * order.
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
import java.util.Map;

public final class CreateFavoriteMutation implements Mutation {
  /**
   * One shared instance serves every CreateFavoriteMutation, so name() returns the same object
   * each time.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public final String name() {
      return "CreateFavorite";
    }
  };

  /**
   * Built once in the constructor and never replaced, so variables() always returns the object
   * that wraps the constructor's input.
   */
  private final VariablesImpl variables;

  /**
   * A null input is accepted; it is stored in the value map under "input" and written as a null
   * object by the variables marshaller.
   */
  public CreateFavoriteMutation(SeriesUpdate input) {
    variables = new VariablesImpl(input);
  }

  @Override
  public final String operationId() {
    // A constant string that does not depend on the input, so every instance reports the same id.
    return "ff3c00a22868da72d75d986b70de8bb2b2855a37762d599986d320d98b2457cb";
  }

  /**
   * The raw GraphQL document
   */
  @Override
  public final String queryDocument() {
    // The selection set lists eleven fields in the same order as CreateFavorite.FIELDS, and $input
    // is bound to the "input" key that VariablesImpl puts in its value map.
    return "mutation CreateFavorite($input: SeriesUpdate) {\n"
        + "  createFavorite(input: $input) {\n"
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

  @Override
  public final ResponseFieldMapper<CreateFavoriteMutation.Data> responseFieldMapper() {
    // Returns a new root mapper on each call; parsing a response starts here and moves down to the
    // nested CreateFavorite mapper.
    return new CreateFavoriteMutation.Data.Mapper();
  }

  @Override
  public final OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public final Operation.Variables variables() {
    return variables;
  }

  @Override
  public final Object wrapData(Operation.Data data) {
    // The cast throws ClassCastException if the data passed in came from a different operation's
    // mapper.
    return (CreateFavoriteMutation.Data) data;
  }

  public static final class Data implements Operation.Data {
    /**
     * The argument map ties the field's input argument to the operation variable named "input",
     * and the true flag makes createFavorite optional, so a response without that object still
     * maps to a Data whose createFavorite is null.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("createFavorite", "createFavorite", new UnmodifiableMapBuilder<String, Object>(1)
            .put("input", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "input")
                .build())
            .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final CreateFavoriteMutation.CreateFavorite createFavorite;

    public Data(CreateFavoriteMutation.CreateFavorite createFavorite) {
      this.createFavorite = createFavorite;
    }

    @Override
    public final ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null createFavorite is written as a null object, so the nested marshaller is only
          // built when there is a value.
          writer.writeObject(FIELDS[0], createFavorite != null ? createFavorite.marshaller() : null);
        }
      };
    }

    /**
     * Caches the rendered string; the fields are final, so concurrent first calls may each build
     * it but will produce the same text.
     */
    private volatile String stringValue;

    @Override
    public String toString() {
      if (stringValue == null) {
        stringValue = "Data{"
            + "createFavorite=" + createFavorite
            + "}";
      }
      return stringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateFavoriteMutation.Data) {
        CreateFavoriteMutation.Data that = (CreateFavoriteMutation.Data) o;
        // Two Data objects with null createFavorite compare equal; otherwise the comparison is
        // delegated to CreateFavorite.equals.
        return ((this.createFavorite == null) ? (that.createFavorite == null) : this.createFavorite.equals(that.createFavorite));
      }
      return false;
    }

    private volatile int hashCodeValue;

    /**
     * Kept apart from hashCodeValue so that a computed hash of zero is still recognised as cached.
     */
    private volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // With a null createFavorite the result is 1000003 ^ 0 = 1000003; otherwise the nested
        // hash is XORed into that seed.
        hashCodeValue = 1000003;
        hashCodeValue = hashCodeValue ^ ((createFavorite == null) ? 0 : createFavorite.hashCode());
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateFavoriteMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for each object this mapper reads.
       */
      final CreateFavoriteMutation.CreateFavorite.Mapper createFavoriteFieldMapper = new CreateFavoriteMutation.CreateFavorite.Mapper();

      @Override
      public CreateFavoriteMutation.Data map(ResponseReader reader) {
        // The ObjectReader hands the nested reader to the CreateFavorite mapper, which parses the
        // object's own fields.
        final CreateFavoriteMutation.CreateFavorite createFavorite = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CreateFavoriteMutation.CreateFavorite>() {
          @Override
          public CreateFavoriteMutation.CreateFavorite read(ResponseReader reader) {
            return createFavoriteFieldMapper.map(reader);
          }
        });
        return new CreateFavoriteMutation.Data(createFavorite);
      }
    }
  }

  public static final class CreateFavorite {
    /**
     * Indexes 0 to 10 are fixed: marshal() and Mapper.map() both reach these entries by position.
     * The false flags on __typename, id, oid and userID match the null checks in the constructor.
     */
    static final ResponseField[] FIELDS = {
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

    final String __typename;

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
     * Four arguments are required and the other seven may be null, mirroring the nullable flags in
     * FIELDS.
     */
    public CreateFavorite(String __typename, String createdAt, Integer deleted,
        String deletedUpdatedChapters, String id, String lastUpdated, Integer msid, String oid,
        String updatedAt, String updatedChapters, String userID) {
      // Each required field is checked before it is assigned, so a response missing __typename,
      // id, oid or userID fails here with a NullPointerException naming that field.
      if (__typename == null) {
        throw new NullPointerException("__typename == null");
      }
      this.__typename = __typename;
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Custom scalars (date-time, JSON and ID) need the CustomTypeField cast so the writer
          // can pass them through the scalar adapters; plain strings and ints use the typed
          // writers.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], createdAt);
          writer.writeInt(FIELDS[2], deleted);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], deletedUpdatedChapters);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], id);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], lastUpdated);
          writer.writeInt(FIELDS[6], msid);
          writer.writeString(FIELDS[7], oid);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], updatedAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], updatedChapters);
          writer.writeString(FIELDS[10], userID);
        }
      };
    }

    private volatile String stringValue;

    @Override
    public String toString() {
      if (stringValue == null) {
        stringValue = "CreateFavorite{"
            + "__typename=" + __typename + ", "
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
      return stringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateFavoriteMutation.CreateFavorite) {
        CreateFavoriteMutation.CreateFavorite that = (CreateFavoriteMutation.CreateFavorite) o;
        // Required fields are compared with equals directly because the constructor has ruled out
        // null; optional fields treat two nulls as equal.
        return this.__typename.equals(that.__typename)
            && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
            && ((this.deleted == null) ? (that.deleted == null) : this.deleted.equals(that.deleted))
            && ((this.deletedUpdatedChapters == null) ? (that.deletedUpdatedChapters == null) : this.deletedUpdatedChapters.equals(that.deletedUpdatedChapters))
            && this.id.equals(that.id)
            && ((this.lastUpdated == null) ? (that.lastUpdated == null) : this.lastUpdated.equals(that.lastUpdated))
            && ((this.msid == null) ? (that.msid == null) : this.msid.equals(that.msid))
            && this.oid.equals(that.oid)
            && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt))
            && ((this.updatedChapters == null) ? (that.updatedChapters == null) : this.updatedChapters.equals(that.updatedChapters))
            && this.userID.equals(that.userID);
      }
      return false;
    }

    private volatile int hashCodeValue;

    private volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Each step multiplies the running value by 1000003 and XORs in the next field's hash,
        // with null optional fields adding 0; int overflow simply wraps. With a single field, the
        // result would be 1000003 ^ __typename.hashCode().
        hashCodeValue = 1000003;
        hashCodeValue = hashCodeValue ^ __typename.hashCode();
        hashCodeValue = hashCodeValue * 1000003 ^ ((createdAt == null) ? 0 : createdAt.hashCode());
        hashCodeValue = hashCodeValue * 1000003 ^ ((deleted == null) ? 0 : deleted.hashCode());
        hashCodeValue = hashCodeValue * 1000003 ^ ((deletedUpdatedChapters == null) ? 0 : deletedUpdatedChapters.hashCode());
        hashCodeValue = hashCodeValue * 1000003 ^ id.hashCode();
        hashCodeValue = hashCodeValue * 1000003 ^ ((lastUpdated == null) ? 0 : lastUpdated.hashCode());
        hashCodeValue = hashCodeValue * 1000003 ^ ((msid == null) ? 0 : msid.hashCode());
        hashCodeValue = hashCodeValue * 1000003 ^ oid.hashCode();
        hashCodeValue = hashCodeValue * 1000003 ^ ((updatedAt == null) ? 0 : updatedAt.hashCode());
        hashCodeValue = hashCodeValue * 1000003 ^ ((updatedChapters == null) ? 0 : updatedChapters.hashCode());
        hashCodeValue = hashCodeValue * 1000003 ^ userID.hashCode();
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateFavoriteMutation.CreateFavorite> {
      @Override
      public CreateFavoriteMutation.CreateFavorite map(ResponseReader reader) {
        // Reads follow the FIELDS indexes; the custom-type results are assigned to String, so the
        // adapters registered for these scalars must yield String values or the assignment fails
        // with a ClassCastException.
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
        // Any required value that came back null makes this constructor throw, which aborts
        // mapping of the whole response.
        return new CreateFavoriteMutation.CreateFavorite(__typename, createdAt, deleted, deletedUpdatedChapters, id, lastUpdated, msid, oid, updatedAt, updatedChapters, userID);
      }
    }
  }

  /**
   * Returns an empty Builder whose only state is a public input field.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class VariablesImpl extends Operation.Variables {
    /**
     * A LinkedHashMap keeps insertion order; it is transient, so it is left out when the object is
     * serialized with Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final SeriesUpdate input;

    VariablesImpl(SeriesUpdate input) {
      this.input = input;
      // The key is added even when input is null, so valueMap() always contains exactly one entry.
      this.valueMap.put("input", input);
    }

    @Override
    public final Map<String, Object> valueMap() {
      // Callers get a read-only view, so attempts to change the variables through it throw
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public final InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The input's own marshaller writes its fields; a null input becomes a null "input"
          // object.
          writer.writeObject("input", input != null ? input.marshaller() : null);
        }
      };
    }
  }

  public static final class Builder {
    /**
     * Public and mutable, so any holder of the builder can set or replace the input directly.
     */
    public SeriesUpdate input;

    Builder() {
    }
  }
}
