/*
 * Describes one GraphQL mutation for the Apollo Android runtime: it holds the request text, the
 * input variable and the code that reads and writes the response. A caller builds it with a
 * non-null CreateUserReadingHistoryInput, either through the constructor or through builder(). The
 * runtime sends queryDocument() with the serialized Variables and then parses the reply with the
 * mapper from responseFieldMapper(). DataMapper reads the single top-level object field and hands
 * it to ReadingHistoryMapper.read, which builds an immutable ReadingHistory that is wrapped in
 * Data. The marshallers walk the same FIELDS arrays in the same order to write the objects back
 * out.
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
import java.util.Map;

/**
 * Immutable once built: the input is wrapped in Variables by the constructor and never replaced.
 */
public final class CreateOtherSourceUserReadingHistoryMutation implements Mutation {

	/**
	 * Package-private constructor, so callers obtain it from builder(); input must be assigned
	 * before build().
	 */
	public static final class Builder {
		public CreateUserReadingHistoryInput input;

		Builder() {
		}

		/**
		 * Applies the same null rule as the public constructor, so a builder with no input fails
		 * here and not later during marshalling.
		 */
		public CreateOtherSourceUserReadingHistoryMutation build() {
			if (input == null) {
				throw new NullPointerException("input == null");
			}
			return new CreateOtherSourceUserReadingHistoryMutation(input);
		}
	}

	/**
	 * Always non-null, because the constructor throws before assigning it when input is null.
	 */
	private final Variables variables;

	@Override
	public Operation.Variables variables() {
		return variables;
	}

	@Override
	public Object wrapData(Operation.Data data) {
		// The cast throws ClassCastException if any Operation.Data other than this class's Data is
		// passed in.
		return (Data) data;
	}
	
	public static final class ReadingHistory {
		
		/**
		 * Field order is a contract: the marshaller, the mapper and the index constants all
		 * address fields by position, so a new field must be added in the same slot everywhere,
		 * including the selection in queryDocument. The fourth argument marks a field optional.
		 * Only __typename, id, oid and userID are false, which matches the four null checks in the
		 * constructor. Custom-type fields carry a ScalarType and are handled as plain Strings
		 * here.
		 */
		static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
	, ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList())
	, ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.emptyList())
	, ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList())
	, ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.emptyList())
	, ResponseField.forCustomType("lastRead", "lastRead", null, true, ScalarType.AWSDATETIME, Collections.emptyList())
	, ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList())
	, ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList())
	, ResponseField.forInt("msid", "msid", null, true, Collections.emptyList())
	, ResponseField.forString("oid", "oid", null, false, Collections.emptyList())
	, ResponseField.forCustomType("readChapters", "readChapters", null, true, ScalarType.AWSJSON, Collections.emptyList())
	, ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList())
	, ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.emptyList())
	, ResponseField.forString("userID", "userID", null, false, Collections.emptyList())
		};

		final String typename;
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

		/**
		 * Lazily filled caches. They need no lock because every field they depend on is final, so
		 * a race can only compute the same value twice.
		 */
		private volatile String cachedToString;
		private volatile int cachedHashCode;
		private volatile boolean hashCodeMemoized;

		/**
		 * Rejects null only for the four required fields, and names each one by its GraphQL
		 * spelling in the exception message. Every other argument may be null.
		 */
		public ReadingHistory(String typename, String createdAt, String id, Double lastPageProgress, Double lastProgress, String lastRead, String lastReadChapterOID, Integer lastReadPage, Integer msid, String oid, String readChapters, Integer showInRecent, String updatedAt, String userID) {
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

		/**
		 * Writes the fields in FIELDS order. Custom-type entries are cast to CustomTypeField
		 * because writeCustom needs the scalar type carried by that subclass.
		 */
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter responseWriter) {
					responseWriter.writeString(FIELDS[0], typename);
					responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[1], createdAt);
					responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[2], id);
					responseWriter.writeDouble(FIELDS[3], lastPageProgress);
					responseWriter.writeDouble(FIELDS[4], lastProgress);
					responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[5], lastRead);
					responseWriter.writeString(FIELDS[6], lastReadChapterOID);
					responseWriter.writeInt(FIELDS[7], lastReadPage);
					responseWriter.writeInt(FIELDS[8], msid);
					responseWriter.writeString(FIELDS[9], oid);
					responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[10], readChapters);
					responseWriter.writeInt(FIELDS[11], showInRecent);
					responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[12], updatedAt);
					responseWriter.writeString(FIELDS[13], userID);
				}
			};
		}

		@Override
		public String toString() {
			// Built once on first call. The label uses the mutation's field name, not the class
			// name.
			if (cachedToString == null) {
				cachedToString = new StringBuilder("CreateOtherSourceUserReadingHistory{")
				.append("__typename=").append(typename)
				.append(", createdAt=").append(createdAt)
				.append(", id=").append(id)
				.append(", lastPageProgress=").append(lastPageProgress)
				.append(", lastProgress=").append(lastProgress)
				.append(", lastRead=").append(lastRead)
				.append(", lastReadChapterOID=").append(lastReadChapterOID)
				.append(", lastReadPage=").append(lastReadPage)
				.append(", msid=").append(msid)
				.append(", oid=").append(oid)
				.append(", readChapters=").append(readChapters)
				.append(", showInRecent=").append(showInRecent)
				.append(", updatedAt=").append(updatedAt)
				.append(", userID=").append(userID)
				.append("}").toString();
			}

			return cachedToString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof ReadingHistory) {
				ReadingHistory that = (ReadingHistory) o;
				// Required fields are compared directly because the constructor guarantees they
				// are non-null, and optional ones use a null-safe ternary. Double.equals treats
				// NaN as equal to NaN and 0.0 as different from -0.0.
				return (this.typename.equals(that.typename)) && (this.createdAt == null ? that.createdAt == null : this.createdAt.equals(that.createdAt)) && (this.id.equals(that.id)) && (this.lastPageProgress == null ? that.lastPageProgress == null : this.lastPageProgress.equals(that.lastPageProgress)) && (this.lastProgress == null ? that.lastProgress == null : this.lastProgress.equals(that.lastProgress)) && (this.lastRead == null ? that.lastRead == null : this.lastRead.equals(that.lastRead)) && (this.lastReadChapterOID == null ? that.lastReadChapterOID == null : this.lastReadChapterOID.equals(that.lastReadChapterOID)) && (this.lastReadPage == null ? that.lastReadPage == null : this.lastReadPage.equals(that.lastReadPage)) && (this.msid == null ? that.msid == null : this.msid.equals(that.msid)) && (this.oid.equals(that.oid)) && (this.readChapters == null ? that.readChapters == null : this.readChapters.equals(that.readChapters)) && (this.showInRecent == null ? that.showInRecent == null : this.showInRecent.equals(that.showInRecent)) && (this.updatedAt == null ? that.updatedAt == null : this.updatedAt.equals(that.updatedAt)) && (this.userID.equals(that.userID));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Each step multiplies by 1000003 and XORs in one field's hash, with null counting as
			// 0, and int overflow simply wraps. For example, the first two steps give h = 1000003
			// ^ typename.hashCode(). The cached value is written before the volatile flag, so a
			// thread that sees the flag set also sees the value.
			if (!hashCodeMemoized) {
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
				cachedHashCode = h;
				hashCodeMemoized = true;
			}
			return cachedHashCode;
		}

		public static final class ReadingHistoryMapper implements ResponseFieldMapper {
			@Override
			public final Object map(ResponseReader responseReader) {
				// Delegates to the static read so that DataMapper can parse a nested object
				// without holding a mapper instance.
				return read(responseReader);
			}

			public static ReadingHistory read(ResponseReader responseReader) {
				// Reads in FIELDS order. If the reader yields null for __typename, id, oid or
				// userID, the constructor call below throws NullPointerException.
				String typename = responseReader.readString(FIELDS[0]);
				String createdAt = (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
				String id = (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
				Double lastPageProgress = responseReader.readDouble(FIELDS[3]);
				Double lastProgress = responseReader.readDouble(FIELDS[4]);
				String lastRead = (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
				String lastReadChapterOID = responseReader.readString(FIELDS[6]);
				Integer lastReadPage = responseReader.readInt(FIELDS[7]);
				Integer msid = responseReader.readInt(FIELDS[8]);
				String oid = responseReader.readString(FIELDS[9]);
				String readChapters = (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
				Integer showInRecent = responseReader.readInt(FIELDS[11]);
				String updatedAt = (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
				String userID = responseReader.readString(FIELDS[13]);
				return new ReadingHistory(typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
			}
			
		}
	}

	public static final class Data implements Operation.Data {
		
		/**
		 * Holds a single entry: the mutation's top-level field, declared optional.
		 */
		static final ResponseField[] FIELDS;

		static {
			ResponseField[] fieldsInit = new ResponseField[1];
			// Builds the argument map {input: {kind: Variable, variableName: input}}, which tells
			// the runtime that the field's input argument takes its value from the operation
			// variable named input.
			UnmodifiableMapBuilder<String, Object> inputLocal2 = new UnmodifiableMapBuilder<>(1);

			UnmodifiableMapBuilder<String, Object> inputLocal4 = new UnmodifiableMapBuilder<>(2);
			inputLocal4.put("kind", "Variable");
			inputLocal4.put("variableName", "input");
			Map<String, Object> unmodifiableResultLocal5 = inputLocal4.build();
			inputLocal2.put("input", unmodifiableResultLocal5);

			fieldsInit[0] = ResponseField.forObject("createOtherSourceUserReadingHistory", "createOtherSourceUserReadingHistory", inputLocal2.build(), true, Collections.emptyList());
			FIELDS = fieldsInit;
		}

		/**
		 * May be null, which is allowed because the field is declared optional.
		 */
		final ReadingHistory createOtherSourceUserReadingHistory;

		private volatile String cachedToString;
		private volatile int cachedHashCode;
		private volatile boolean hashCodeMemoized;

		public Data(ReadingHistory createOtherSourceUserReadingHistory) {
			this.createOtherSourceUserReadingHistory = createOtherSourceUserReadingHistory;
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter responseWriter) {
					// Writes null for the field when there is no record, and otherwise delegates
					// to the record's own marshaller.
					responseWriter.writeObject(FIELDS[0], createOtherSourceUserReadingHistory != null ? createOtherSourceUserReadingHistory.marshaller() : null);
				}
			};
		}

		@Override
		public String toString() {
			if (cachedToString == null) {
				cachedToString = new StringBuilder("Data{")
				.append("createOtherSourceUserReadingHistory=").append(createOtherSourceUserReadingHistory)
				.append("}").toString();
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
				return (this.createOtherSourceUserReadingHistory == null ? that.createOtherSourceUserReadingHistory == null : this.createOtherSourceUserReadingHistory.equals(that.createOtherSourceUserReadingHistory));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// A null record hashes to 1 * 1000003 ^ 0 = 1000003, and the result is computed once.
			if (!hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= (createOtherSourceUserReadingHistory == null) ? 0 : createOtherSourceUserReadingHistory.hashCode();
				cachedHashCode = h;
				hashCodeMemoized = true;
			}
			return cachedHashCode;
		}

		public static final class DataMapper implements ResponseFieldMapper {
			final ReadingHistory.ReadingHistoryMapper readingHistoryMapper = new ReadingHistory.ReadingHistoryMapper();

			@Override
			public Object map(ResponseReader responseReader) {
				// The anonymous reader passes nested parsing to ReadingHistoryMapper.read, so both
				// mappers rely on the same FIELDS order.
				ReadingHistory createOtherSourceUserReadingHistory = responseReader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ReadingHistory>() {
					@Override
					public ReadingHistory read(ResponseReader responseReader) {
						return ReadingHistory.ReadingHistoryMapper.read(responseReader);
					}
				});

				return new Data(createOtherSourceUserReadingHistory);
			}
		}
		
	}

	/**
	 * Keeps the input twice: as a field for marshalling and in an insertion-ordered map for
	 * valueMap().
	 */
	public static final class Variables extends Operation.Variables {
		private final CreateUserReadingHistoryInput input;

		/**
		 * Marked transient, so Java serialization skips the map and keeps only the input field.
		 */
		private final transient Map<String, Object> values = new LinkedHashMap<>();

		Variables(CreateUserReadingHistoryInput input) {
			this.input = input;

			this.values.put("input", input);
		}

		@Override
		public Map<String, Object> valueMap() {
			// Returns a read-only view, so callers cannot add or remove variables.
			return Collections.unmodifiableMap(values);
		}

		@Override
		public Writer marshaller() {
			return new Writer() {
				@Override
				public void marshal(InputFieldWriter writer) throws IOException {
					// Serializes the input through its own marshaller. The only shown caller is
					// the outer constructor, which has already rejected a null input.
					writer.writeObject("input", input.marshaller());
				}
			};
		}

	}

	/**
	 * Fails fast, so any instance always carries an input to send.
	 */
	public CreateOtherSourceUserReadingHistoryMutation(CreateUserReadingHistoryInput input) {
		if (input == null) {
			throw new NullPointerException("input == null");
		}
		this.variables = new Variables(input);
	}

	public static CreateOtherSourceUserReadingHistoryMutation.Builder builder() {
		return new CreateOtherSourceUserReadingHistoryMutation.Builder();
	}

	/**
	 * One shared instance, whose name matches the operation name in queryDocument().
	 */
	private static final OperationName OPERATION_NAME = new OperationName() {
		@Override
		public String name() {
			return "CreateOtherSourceUserReadingHistory";
		}
	};

	@Override
	public String operationId() {
		// Returns the same constant string on every call. Nothing in this class derives it from
		// the document text.
		return "3b0270454706a31233c654d08c67b569b070cc9039bb3a05ccca9cd837b82ddc";
	}

	@Override
	public String queryDocument() {
		// The selection lists the same fourteen fields in the same order as ReadingHistory.FIELDS,
		// and the variable is declared non-null with "!", which matches the constructor's null
		// check.
		return "mutation CreateOtherSourceUserReadingHistory($input: CreateUserReadingHistoryInput!) {\n"
		+ "  createOtherSourceUserReadingHistory(input: $input) {\n"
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
	public ResponseFieldMapper<Data> responseFieldMapper() {
		// Returns a fresh mapper on each call; it keeps no state between parses.
		return new Data.DataMapper();
	}

	@Override
	public OperationName name() {
		return OPERATION_NAME;
	}
}
