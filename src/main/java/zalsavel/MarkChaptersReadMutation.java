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
 * GraphQL mutation that takes read chapters off the new-chapter list of one favorite of the app's
 * own source (removeFavoriteChapters) and maps the favorite into Data.
 */
public final class MarkChaptersReadMutation implements Mutation {
  public static final String OPERATION_ID = "7cfeb603cdc53adb8a5d10c070a66eb04ecd4fbb03a62aaa358ca1b63a98d494";

  public static final String QUERY_DOCUMENT = "mutation MarkChaptersRead($chapterOIDs: [String]!, $seriesOID: String!) {\n"
      + "  removeFavoriteChapters(chapterOIDs: $chapterOIDs, seriesOID: $seriesOID) {\n"
      + "    __typename\n"
      + "    oid\n"
      + "    updatedAt\n"
      + "  }\n"
      + "}";

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MarkChaptersRead";
    }
  };

  private final Variables variables;

  public MarkChaptersReadMutation(List<String> chapterOIDs, String seriesOID) {
    if (chapterOIDs == null) {
      throw new NullPointerException("chapterOIDs == null");
    }
    if (seriesOID == null) {
      throw new NullPointerException("seriesOID == null");
    }
    variables = new Variables(chapterOIDs, seriesOID);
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
    public List<String> chapterOIDs;

    public String seriesOID;

    Builder() {
    }
  }

  public static final class Variables extends Operation.Variables {
    private final List<String> chapterOIDs;

    private final String seriesOID;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(List<String> chapterOIDs, String seriesOID) {
      this.chapterOIDs = chapterOIDs;
      this.seriesOID = seriesOID;
      valueMap.put("chapterOIDs", chapterOIDs);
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
          writer.writeList("chapterOIDs", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String oid : chapterOIDs) {
                listItemWriter.writeString(oid);
              }
            }
          });
          writer.writeString("seriesOID", seriesOID);
        }
      };
    }
  }

  public static final class Data implements Operation.Data {
    static final ResponseField[] FIELDS;

    static {
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<String, Object>(2);
      UnmodifiableMapBuilder<String, Object> chapterOIDsArgument = new UnmodifiableMapBuilder<String, Object>(2);
      chapterOIDsArgument.put("kind", "Variable");
      chapterOIDsArgument.put("variableName", "chapterOIDs");
      arguments.put("chapterOIDs", chapterOIDsArgument.build());
      UnmodifiableMapBuilder<String, Object> seriesOIDArgument = new UnmodifiableMapBuilder<String, Object>(2);
      seriesOIDArgument.put("kind", "Variable");
      seriesOIDArgument.put("variableName", "seriesOID");
      arguments.put("seriesOID", seriesOIDArgument.build());
      FIELDS = new ResponseField[] {
        ResponseField.forObject("removeFavoriteChapters", "removeFavoriteChapters", arguments.build(), true, Collections.emptyList())
      };
    }

    public final Favorite removeFavoriteChapters;

    public Data(Favorite removeFavoriteChapters) {
      this.removeFavoriteChapters = removeFavoriteChapters;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], removeFavoriteChapters != null ? removeFavoriteChapters.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Data{removeFavoriteChapters=" + removeFavoriteChapters + "}";
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        final Favorite removeFavoriteChapters = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Favorite>() {
          @Override
          public Favorite read(ResponseReader reader) {
            return Favorite.readItem(reader);
          }
        });
        return new Data(removeFavoriteChapters);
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
