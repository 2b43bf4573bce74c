/*
 * Lists custom GraphQL scalar types and implements the Apollo ScalarType interface. Each constant
 * overrides typeName to give the schema name and javaType to give the Java class that values map
 * to. Every constant maps to String except AWSTIMESTAMP, which maps to Long. ProgressRecord$1
 * passes AWSDATETIME and AWSJSON to writeCustom.
 */
package zalsavel;

/** Custom scalar types and the Java classes they map to. */
public enum ScalarType implements com.apollographql.apollo.api.ScalarType {
	/**
	 * typeName gives the mixed-case schema spelling, so AWSDATETIME yields AWSDateTime and
	 * AWSIPADDRESS yields AWSIPAddress, which differs from name().
	 */
	AWSDATETIME {
		@Override
		public final String typeName() {
			return "AWSDateTime";
		}

		@Override
		public final Class javaType() {
			return String.class;
		}
	},

	/**
	 * Here typeName equals name(), as it does for ID and AWSURL.
	 */
	AWSJSON {
		@Override
		public final String typeName() {
			return "AWSJSON";
		}

		@Override
		public final Class javaType() {
			return String.class;
		}
	},

	ID {
		@Override
		public final String typeName() {
			return "ID";
		}

		@Override
		public final Class javaType() {
			return String.class;
		}
	},

	AWSDATE {
		@Override
		public final String typeName() {
			return "AWSDate";
		}

		@Override
		public final Class javaType() {
			return String.class;
		}
	},

	AWSTIME {
		@Override
		public final String typeName() {
			return "AWSTime";
		}

		@Override
		public final Class javaType() {
			return String.class;
		}
	},

	/**
	 * This constant's javaType is Long, while every other constant in this enum maps to String.
	 */
	AWSTIMESTAMP {
		@Override
		public final String typeName() {
			return "AWSTimestamp";
		}

		@Override
		public final Class javaType() {
			return Long.class;
		}
	},
	AWSEMAIL {
		@Override
		public final String typeName() {
			return "AWSEmail";
		}

		@Override
		public final Class javaType() {
			return String.class;
		}
	},
	AWSURL {
		@Override
		public final String typeName() {
			return "AWSURL";
		}

		@Override
		public final Class javaType() {
			return String.class;
		}
	},
	AWSPHONE {
		@Override
		public final String typeName() {
			return "AWSPhone";
		}

		@Override
		public final Class javaType() {
			return String.class;
		}
	},
	AWSIPADDRESS {
		@Override
		public final String typeName() {
			return "AWSIPAddress";
		}

		@Override
		public final Class javaType() {
			return String.class;
		}
	}
}
