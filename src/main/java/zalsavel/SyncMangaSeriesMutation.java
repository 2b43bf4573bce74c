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
 * GraphQL mutation that writes a list of SeriesUpdate favorites of other sources to
 * createOtherSourceFavorites and maps the stored favorites into Data.
 */
public final class SyncMangaSeriesMutation implements Mutation {
  public static final String OPERATION_ID = "09b8e51a22da10bf46bbe244ca82dc9d41a90d43a99dc6855cb0f82fef55515f";

  /**
   * The selected fields must stay in step with SyncedFavorite.FIELDS.
   */
  public static final String QUERY_DOCUMENT = "mutation SyncMangaSeries($series: [CreateFavoritesInput]) {\n"
      + "  createOtherSourceFavorites(input: $series) {\n"
      + "    __typename\n"
      + "    oid\n"
      + "    updatedAt\n"
      + "  }\n"
      + "}";

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SyncMangaSeries";
    }
  };

  private final Variables variables;

  /**
   * The list is kept by reference; an empty list is sent as it is.
   */
  public SyncMangaSeriesMutation(List<SeriesUpdate> series) {
    variables = new Variables(series);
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
    public List<SeriesUpdate> series;

    Builder() {
    }
  }

  public static final class Variables extends Operation.Variables {
    private final List<SeriesUpdate> series;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(List<SeriesUpdate> series) {
      this.series = series;
      valueMap.put("series", series);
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
          writer.writeList("series", series == null ? null : new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (SeriesUpdate item : series) {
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
      inputArgument.put("variableName", "series");
      arguments.put("input", inputArgument.build());
      FIELDS = new ResponseField[] {
        ResponseField.forList("createOtherSourceFavorites", "createOtherSourceFavorites", arguments.build(), true, Collections.emptyList())
      };
    }

    public final List<SyncedFavorite> createOtherSourceFavorites;

    public Data(List<SyncedFavorite> createOtherSourceFavorites) {
      this.createOtherSourceFavorites = createOtherSourceFavorites;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList(FIELDS[0], createOtherSourceFavorites, new ResponseWriter.ListWriter() {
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
      return "Data{createOtherSourceFavorites=" + createOtherSourceFavorites + "}";
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        final List<SyncedFavorite> createOtherSourceFavorites = reader.readList(FIELDS[0], new ResponseReader.ListReader<SyncedFavorite>() {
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
        return new Data(createOtherSourceFavorites);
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
