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

/**
 * GraphQL mutation that writes a list of SeriesUpdate favorites of the app's own source to
 * createFavorites and maps the stored favorites into Data.
 */
public final class CreateFavoritesMutation implements Mutation {
  public static final String OPERATION_ID = "48ee11defe9b0fd2f34319bc978388095230b1758894a0f31e00f38b23bc852e";

  /**
   * The selected fields must stay in step with SyncedFavorite.FIELDS.
   */
  public static final String QUERY_DOCUMENT = "mutation CreateFavorites($input: [CreateFavoritesInput]) {\n"
      + "  createFavorites(input: $input) {\n"
      + "    __typename\n"
      + "    oid\n"
      + "    updatedAt\n"
      + "  }\n"
      + "}";

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateFavorites";
    }
  };

  private final Variables variables;

  /**
   * The list is kept by reference; an empty list is sent as it is.
   */
  public CreateFavoritesMutation(List<SeriesUpdate> input) {
    variables = new Variables(input);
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
    public List<SeriesUpdate> input;

    Builder() {
    }
  }

  public static final class Variables extends Operation.Variables {
    private final List<SeriesUpdate> input;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(List<SeriesUpdate> input) {
      this.input = input;
      valueMap.put("input", input);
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
          writer.writeList("input", input == null ? null : new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (SeriesUpdate item : input) {
                listItemWriter.writeObject(item != null ? item.marshaller() : null);
              }
            }
          });
        }
      };
    }
  }

  public static final class Data implements Operation.Data {
    static final ResponseField[] FIELDS;

    static {
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<String, Object>(1);
      UnmodifiableMapBuilder<String, Object> inputArgument = new UnmodifiableMapBuilder<String, Object>(2);
      inputArgument.put("kind", "Variable");
      inputArgument.put("variableName", "input");
      arguments.put("input", inputArgument.build());
      FIELDS = new ResponseField[] {
        ResponseField.forList("createFavorites", "createFavorites", arguments.build(), true, Collections.emptyList())
      };
    }

    public final List<SyncedFavorite> createFavorites;

    public Data(List<SyncedFavorite> createFavorites) {
      this.createFavorites = createFavorites;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList(FIELDS[0], createFavorites, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((SyncedFavorite) item).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      return "Data{createFavorites=" + createFavorites + "}";
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        final List<SyncedFavorite> createFavorites = reader.readList(FIELDS[0], new ResponseReader.ListReader<SyncedFavorite>() {
          @Override
          public SyncedFavorite read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SyncedFavorite>() {
              @Override
              public SyncedFavorite read(ResponseReader reader) {
                return SyncedFavorite.readItem(reader);
              }
            });
          }
        });
        return new Data(createFavorites);
      }
    }
  }

  public static final class SyncedFavorite {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("oid", "oid", null, false, Collections.emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList())
    };

    final String typename;

    public final String oid;

    public final String updatedAt;

    public SyncedFavorite(String __typename, String oid, String updatedAt) {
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
      return "SyncedFavorite{__typename=" + typename + ", oid=" + oid + ", updatedAt=" + updatedAt + "}";
    }

    static SyncedFavorite readItem(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      final String oid = reader.readString(FIELDS[1]);
      final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
      return new SyncedFavorite(__typename, oid, updatedAt);
    }
  }
}
