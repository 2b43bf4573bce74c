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

/**
 * GraphQL mutation that marks one favorite of the app's own source deleted (deleteFavorite) and
 * maps the favorite into Data.
 */
public final class DeleteSingleFavoriteMutation implements Mutation {
  public static final String OPERATION_ID = "ed02eaeaab24fcb35d3c8e9911a7c88087b6b4758d21d871b1f2652eb0650a57";

  public static final String QUERY_DOCUMENT = "mutation DeleteFavorite($seriesOID: String!) {\n"
      + "  deleteFavorite(seriesOID: $seriesOID) {\n"
      + "    __typename\n"
      + "    oid\n"
      + "    updatedAt\n"
      + "  }\n"
      + "}";

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeleteFavorite";
    }
  };

  private final Variables variables;

  public DeleteSingleFavoriteMutation(String seriesOID) {
    if (seriesOID == null) {
      throw new NullPointerException("seriesOID == null");
    }
    variables = new Variables(seriesOID);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    return (Data) data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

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

  public static final class Builder {
    public String seriesOID;

    Builder() {
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String seriesOID;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String seriesOID) {
      this.seriesOID = seriesOID;
      valueMap.put("seriesOID", seriesOID);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("seriesOID", seriesOID);
        }
      };
    }
  }

  public static final class Data implements Operation.Data {
    static final ResponseField[] FIELDS;

    static {
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<String, Object>(1);
      UnmodifiableMapBuilder<String, Object> seriesOIDArgument = new UnmodifiableMapBuilder<String, Object>(2);
      seriesOIDArgument.put("kind", "Variable");
      seriesOIDArgument.put("variableName", "seriesOID");
      arguments.put("seriesOID", seriesOIDArgument.build());
      FIELDS = new ResponseField[] {
        ResponseField.forObject("deleteFavorite", "deleteFavorite", arguments.build(), true, Collections.emptyList())
      };
    }

    public final Favorite deleteFavorite;

    public Data(Favorite deleteFavorite) {
      this.deleteFavorite = deleteFavorite;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], deleteFavorite != null ? deleteFavorite.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Data{deleteFavorite=" + deleteFavorite + "}";
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        final Favorite deleteFavorite = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Favorite>() {
          @Override
          public Favorite read(ResponseReader reader) {
            return Favorite.readItem(reader);
          }
        });
        return new Data(deleteFavorite);
      }
    }
  }

  public static final class Favorite {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("oid", "oid", null, false, Collections.emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList())
    };

    final String typename;

    public final String oid;

    public final String updatedAt;

    public Favorite(String __typename, String oid, String updatedAt) {
      if (__typename == null) {
        throw new NullPointerException("__typename == null");
      }
      if (oid == null) {
        throw new NullPointerException("oid == null");
      }
      this.typename = __typename;
      this.oid = oid;
      this.updatedAt = updatedAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], oid);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      return "Favorite{__typename=" + typename + ", oid=" + oid + ", updatedAt=" + updatedAt + "}";
    }

    static Favorite readItem(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      final String oid = reader.readString(FIELDS[1]);
      final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
      return new Favorite(__typename, oid, updatedAt);
    }
  }
}
