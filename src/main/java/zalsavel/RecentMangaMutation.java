/*
 * Wraps one GraphQL query that fetches a user's reading history for a series, keyed by seriesOID,
 * for the Apollo Android runtime. The constructor stores the required seriesOID in Variables,
 * which exposes it both as a map and through a marshaller that writes it as a string input.
 * Responses flow through Data.DataMapper, which reads the single root object and hands it to
 * OtherSourceReadingHistoryMapper; both read fields by position from their FIELDS arrays. Data's
 * marshaller writes the same fields back in the same order, so FIELDS, the mapper, the marshaller
 * and the query text must stay aligned.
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
import java.util.Map;

public final class RecentMangaMutation implements Query {
	/**
	 * The selection set lists the same fields, in the same order, as
	 * OtherSourceReadingHistory.FIELDS, so adding a field means changing both.
	 */
	public static final String OPERATION_DEFINITION =
			"query GetOtherSourceUserReadingHistoryBySeriesOid($seriesOID: String!) {\n" + "  getOtherSourceUserReadingHistoryBySeriesOID(seriesOID: $seriesOID) {\n" + "    __typename\n" + "    createdAt\n" + "    id\n"
					+ "    lastPageProgress\n" + "    lastProgress\n" + "    lastRead\n" + "    lastReadChapterOID\n" + "    lastReadPage\n" + "    msid\n" + "    oid\n" + "    readChapters\n"
					+ "    showInRecent\n" + "    updatedAt\n" + "    userID\n" + "  }\n" + "}";

	/**
	 * Single shared instance returned by name(); its name matches the operation name in
	 * OPERATION_DEFINITION.
	 */
	private static final OperationName OPERATION_NAME =
			new OperationName() {
				@Override
				public String name() {
					return "GetOtherSourceUserReadingHistoryBySeriesOid";
				}
			};

	private final Variables variables;

	public RecentMangaMutation(
			String seriesOID) {
		// A null seriesOID fails here, at construction, because the query declares it as a
		// non-null String! variable.
		if (seriesOID == null) throw new NullPointerException(String.valueOf("seriesOID == null"));
		variables = new Variables(seriesOID);
	}

	/**
	 * Returns a fixed identifier for this operation that does not depend on the variables.
	 */
	@Override
	public String operationId() {
		return "a6c15623ed5946507de4986d4979dcf4c3cd2e9e4023f7032ac46f2a37249223";
	}

	@Override
	public String queryDocument() {
		return OPERATION_DEFINITION;
	}

	@Override
	public Operation.Variables variables() {
		return variables;
	}

	@Override
	public ResponseFieldMapper<Data> responseFieldMapper() {
		return new Data.DataMapper();
	}

	/**
	 * Unchecked cast: any Operation.Data that is not a Data throws ClassCastException; otherwise
	 * the value is returned unchanged.
	 */
	@Override
	public Object wrapData(Operation.Data data) {
		return (Data) data;
	}

	/**
	 * Returns an empty Builder whose seriesOID field callers set directly.
	 */
	public static Builder builder() {
		return new Builder();
	}

	@Override
	public OperationName name() {
		return OPERATION_NAME;
	}

	/**
	 * Holds the query's single variable in two forms: a map for valueMap() and a field for
	 * marshaller().
	 */
	public static final class Variables extends Operation.Variables {
		/**
		 * Filled once in the constructor and not changed afterwards; callers only get a read-only
		 * view of it.
		 */
		private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

		private final String seriesOID;

		Variables(
				final String seriesOID) {
			this.seriesOID = seriesOID;

			valueMap.put("seriesOID", seriesOID);
		}

		@Override
		public Map<String, Object> valueMap() {
			return Collections.unmodifiableMap(valueMap);
		}

		@Override
		public InputFieldMarshaller marshaller() {
			// Each call returns a new marshaller that writes the captured seriesOID under the same
			// key that valueMap uses.
			return new InputFieldMarshaller() {
				@Override
				public void marshal(InputFieldWriter writer) throws IOException {
					writer.writeString("seriesOID", seriesOID);
				}
			};
		}
	}

	/**
	 * Exposes seriesOID as a public mutable field; the constructor is package-private, so
	 * instances come from builder().
	 */
	public static final class Builder {
		public String seriesOID;

		Builder() {
		}
	}

	/**
	 * Immutable value for the root object of the response; four fields (__typename, id, oid,
	 * userID) are required and the rest may be null.
	 */
	public static final class OtherSourceReadingHistory {
		/**
		 * OtherSourceReadingHistoryMapper and Data's marshaller both address these as FIELDS[0] to
		 * FIELDS[13], so the index order must not change. The nullable flag is false for exactly
		 * the four fields the constructor null-checks. Custom types (AWSDATETIME, ID, AWSJSON) are
		 * held as String.
		 */
		static final ResponseField[] FIELDS = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, true, ScalarType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("id", "id", null, false, ScalarType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("lastRead", "lastRead", null, true, ScalarType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("msid", "msid", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("oid", "oid", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("readChapters", "readChapters", null, true, ScalarType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, true, ScalarType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("userID", "userID", null, false, Collections.<ResponseField.Condition>emptyList())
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

		/**
		 * Built lazily by toString(); concurrent callers may each build it, but every build gives
		 * the same string because all the fields it reads are final.
		 */
		private volatile String cachedToString;

		private volatile int cachedHashCode;

		/**
		 * Written after cachedHashCode, so a thread that reads true through this volatile also
		 * sees the stored hash.
		 */
		private volatile boolean hashCodeComputed;

		public OtherSourceReadingHistory(String typename, String createdAt, String id, Double lastPageProgress, Double lastProgress, String lastRead, String lastReadChapterOID, Integer lastReadPage, Integer msid, String oid, String readChapters, Integer showInRecent, String updatedAt, String userID) {
			// Required fields are checked in parameter order and throw NullPointerException, so a
			// null userID is reported only after the earlier checks pass; optional fields are
			// stored as given.
			if (typename == null) throw new NullPointerException("__typename == null");
			this.typename = typename;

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
			// The label uses the GraphQL field name rather than the class name.
			if (cachedToString == null) {
				StringBuilder sb = new StringBuilder("GetOtherSourceUserReadingHistoryBySeriesOID{")
						.append("__typename=").append(typename).append(", ")
						.append("createdAt=").append(createdAt).append(", ")
						.append("id=").append(id).append(", ")
						.append("lastPageProgress=").append(lastPageProgress).append(", ")
						.append("lastProgress=").append(lastProgress).append(", ")
						.append("lastRead=").append(lastRead).append(", ")
						.append("lastReadChapterOID=").append(lastReadChapterOID).append(", ")
						.append("lastReadPage=").append(lastReadPage).append(", ")
						.append("msid=").append(msid).append(", ")
						.append("oid=").append(oid).append(", ")
						.append("readChapters=").append(readChapters).append(", ")
						.append("showInRecent=").append(showInRecent).append(", ")
						.append("updatedAt=").append(updatedAt).append(", ")
						.append("userID=").append(userID)
						.append("}");
				cachedToString = sb.toString();
			}
			return cachedToString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof OtherSourceReadingHistory) {
				OtherSourceReadingHistory that = (OtherSourceReadingHistory) o;
				// Required fields are compared directly because the constructor guarantees they
				// are non-null; each optional field counts as equal when both sides are null.
				return (this.typename.equals(that.typename))
						&& ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
						&& (this.id.equals(that.id))
						&& ((this.lastPageProgress == null) ? (that.lastPageProgress == null) : this.lastPageProgress.equals(that.lastPageProgress))
						&& ((this.lastProgress == null) ? (that.lastProgress == null) : this.lastProgress.equals(that.lastProgress))
						&& ((this.lastRead == null) ? (that.lastRead == null) : this.lastRead.equals(that.lastRead))
						&& ((this.lastReadChapterOID == null) ? (that.lastReadChapterOID == null) : this.lastReadChapterOID.equals(that.lastReadChapterOID))
						&& ((this.lastReadPage == null) ? (that.lastReadPage == null) : this.lastReadPage.equals(that.lastReadPage))
						&& ((this.msid == null) ? (that.msid == null) : this.msid.equals(that.msid))
						&& (this.oid.equals(that.oid))
						&& ((this.readChapters == null) ? (that.readChapters == null) : this.readChapters.equals(that.readChapters))
						&& ((this.showInRecent == null) ? (that.showInRecent == null) : this.showInRecent.equals(that.showInRecent))
						&& ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt))
						&& (this.userID.equals(that.userID));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Starts at 1, then for each field multiplies by 1000003 and XORs in that field's
			// hash, with null counting as 0. Field order matters: swapping the values of two
			// fields changes the result.
			if (!hashCodeComputed) {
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
				hashCodeComputed = true;
			}
			return cachedHashCode;
		}

		/**
		 * Reads the fourteen fields by position from FIELDS and passes them to the constructor, so
		 * a null value for a required field fails there with NullPointerException.
		 */
		public static final class OtherSourceReadingHistoryMapper implements ResponseFieldMapper<OtherSourceReadingHistory> {
			@Override
			public OtherSourceReadingHistory map(ResponseReader reader) {
				final String typename = reader.readString(FIELDS[0]);
				// Custom-type fields are read as String with no further conversion.
				final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
				final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
				final Double lastPageProgress = reader.readDouble(FIELDS[3]);
				final Double lastProgress = reader.readDouble(FIELDS[4]);
				final String lastRead = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
				final String lastReadChapterOID = reader.readString(FIELDS[6]);
				final Integer lastReadPage = reader.readInt(FIELDS[7]);
				final Integer msid = reader.readInt(FIELDS[8]);
				final String oid = reader.readString(FIELDS[9]);
				final String readChapters = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
				final Integer showInRecent = reader.readInt(FIELDS[11]);
				final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
				final String userID = reader.readString(FIELDS[13]);
				return new OtherSourceReadingHistory(typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
			}
		}
	}

	/**
	 * Top-level response data: a single reading history, which may be null, under
	 * getOtherSourceUserReadingHistoryBySeriesOID.
	 */
	public static final class Data implements Operation.Data {
		static final ResponseField[] FIELDS;

		// The field's seriesOID argument is bound to the query variable of the same name.
		static {
			ResponseField[] fields = new ResponseField[1];
			UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(1);
			UnmodifiableMapBuilder<String, Object> seriesOIDArgument = new UnmodifiableMapBuilder<>(2);
			seriesOIDArgument.put("kind", "Variable");
			seriesOIDArgument.put("variableName", "seriesOID");
			arguments.put("seriesOID", seriesOIDArgument.build());
			// Marked nullable, so both the mapper and Data may carry a null readingHistory.
			fields[0] = ResponseField.forObject(
					"getOtherSourceUserReadingHistoryBySeriesOID", "getOtherSourceUserReadingHistoryBySeriesOID", arguments.build(), true, Collections.<ResponseField.Condition>emptyList());
			FIELDS = fields;
		}

		public final OtherSourceReadingHistory readingHistory;

		private volatile String cachedToString;

		private volatile int cachedHashCode;

		private volatile boolean hashCodeComputed;

		public Data(OtherSourceReadingHistory readingHistory) {
			this.readingHistory = readingHistory;
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					// Copied to a local so the anonymous marshaller below can capture it; a null
					// history writes a null object instead of calling the nested marshaller.
					final OtherSourceReadingHistory history = readingHistory;
					// Writes each field of the reading history in FIELDS order.
					writer.writeObject(FIELDS[0], history != null ? new ResponseFieldMarshaller() {
						@Override
						public void marshal(ResponseWriter historyWriter) {
							historyWriter.writeString(OtherSourceReadingHistory.FIELDS[0], history.typename);
							historyWriter.writeCustom((ResponseField.CustomTypeField) OtherSourceReadingHistory.FIELDS[1], history.createdAt);
							historyWriter.writeCustom((ResponseField.CustomTypeField) OtherSourceReadingHistory.FIELDS[2], history.id);
							historyWriter.writeDouble(OtherSourceReadingHistory.FIELDS[3], history.lastPageProgress);
							historyWriter.writeDouble(OtherSourceReadingHistory.FIELDS[4], history.lastProgress);
							historyWriter.writeCustom((ResponseField.CustomTypeField) OtherSourceReadingHistory.FIELDS[5], history.lastRead);
							historyWriter.writeString(OtherSourceReadingHistory.FIELDS[6], history.lastReadChapterOID);
							historyWriter.writeInt(OtherSourceReadingHistory.FIELDS[7], history.lastReadPage);
							historyWriter.writeInt(OtherSourceReadingHistory.FIELDS[8], history.msid);
							historyWriter.writeString(OtherSourceReadingHistory.FIELDS[9], history.oid);
							historyWriter.writeCustom((ResponseField.CustomTypeField) OtherSourceReadingHistory.FIELDS[10], history.readChapters);
							historyWriter.writeInt(OtherSourceReadingHistory.FIELDS[11], history.showInRecent);
							historyWriter.writeCustom((ResponseField.CustomTypeField) OtherSourceReadingHistory.FIELDS[12], history.updatedAt);
							historyWriter.writeString(OtherSourceReadingHistory.FIELDS[13], history.userID);
						}
					} : null);
				}
			};
		}

		@Override
		public String toString() {
			if (cachedToString == null) {
				StringBuilder sb = new StringBuilder("Data{")
						.append("getOtherSourceUserReadingHistoryBySeriesOID=").append(readingHistory)
						.append("}");
				cachedToString = sb.toString();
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
				// Two Data values are equal when both histories are null or when
				// OtherSourceReadingHistory.equals says so.
				return ((this.readingHistory == null) ? (that.readingHistory == null) : this.readingHistory.equals(that.readingHistory));
			}
			return false;
		}

		@Override
		public int hashCode() {
			if (!hashCodeComputed) {
				// Example: with a null history, h becomes 1 * 1000003 = 1000003, and XOR with 0
				// leaves 1000003.
				int h = 1;
				h *= 1000003;
				h ^= (readingHistory == null) ? 0 : readingHistory.hashCode();
				cachedHashCode = h;
				hashCodeComputed = true;
			}
			return cachedHashCode;
		}

		public static final class DataMapper implements ResponseFieldMapper<Data> {
			/**
			 * One nested mapper per DataMapper, reused on every map() call; it keeps no state
			 * between calls.
			 */
			final OtherSourceReadingHistory.OtherSourceReadingHistoryMapper otherSourceReadingHistoryFieldMapper = new OtherSourceReadingHistory.OtherSourceReadingHistoryMapper();

			@Override
			public Data map(ResponseReader reader) {
				// Reads the root object through FIELDS[0] and delegates its contents to the nested
				// mapper.
				final OtherSourceReadingHistory readingHistory = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<OtherSourceReadingHistory>() {
					@Override
					public OtherSourceReadingHistory read(ResponseReader reader) {
						return otherSourceReadingHistoryFieldMapper.map(reader);
					}
				});
				return new Data(readingHistory);
			}
		}
	}
}
