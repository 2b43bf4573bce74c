package zalsavel;

/** Custom scalar types and the Java classes they map to. */
public enum ScalarType implements TypeInfo {
	/**
	 * getTypeName gives the mixed-case schema spelling, so AWSDATETIME yields AWSDateTime and
	 * AWSIPADDRESS yields AWSIPAddress, which differs from name().
	 */
	AWSDATETIME {
		@Override
		public final String getTypeName() {
			return "AWSDateTime";
		}

		@Override
		public final Class getJavaType() {
			return String.class;
		}
	},

	AWSJSON {
		@Override
		public final String getTypeName() {
			return "AWSJSON";
		}

		@Override
		public final Class getJavaType() {
			return String.class;
		}
	},

	ID {
		@Override
		public final String getTypeName() {
			return "ID";
		}

		@Override
		public final Class getJavaType() {
			return String.class;
		}
	},

	AWSDATE {
		@Override
		public final String getTypeName() {
			return "AWSDate";
		}

		@Override
		public final Class getJavaType() {
			return String.class;
		}
	},

	AWSTIME {
		@Override
		public final String getTypeName() {
			return "AWSTime";
		}

		@Override
		public final Class getJavaType() {
			return String.class;
		}
	},

	/**
	 * This is the only scalar mapped to Long; every other constant, dates and times included, maps
	 * to String.
	 */
	AWSTIMESTAMP {
		@Override
		public final String getTypeName() {
			return "AWSTimestamp";
		}

		@Override
		public final Class getJavaType() {
			return Long.class;
		}
	},
	AWSEMAIL {
		@Override
		public final String getTypeName() {
			return "AWSEmail";
		}

		@Override
		public final Class getJavaType() {
			return String.class;
		}
	},
	AWSURL {
		@Override
		public final String getTypeName() {
			return "AWSURL";
		}

		@Override
		public final Class getJavaType() {
			return String.class;
		}
	},
	AWSPHONE {
		@Override
		public final String getTypeName() {
			return "AWSPhone";
		}

		@Override
		public final Class getJavaType() {
			return String.class;
		}
	},
	AWSIPADDRESS {
		@Override
		public final String getTypeName() {
			return "AWSIPAddress";
		}

		@Override
		public final Class getJavaType() {
			return String.class;
		}
	}
}
