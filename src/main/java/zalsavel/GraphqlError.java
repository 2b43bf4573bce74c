package zalsavel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An error with a message, source locations and custom attributes.
 */
public final class GraphqlError {

    public final String message;
    public final Map<String, Object> customAttributes;
    private final List<SourceLocation> locations;

    /**
     * Creates a graphql error
     *
     * @param message          the message
     * @param locations        the list of location in the source GraphQL call
     * @param customAttributes the map of custom attributes
     */
    public GraphqlError(String message, List<SourceLocation> locations, Map<String, Object> customAttributes) {
        this.message = message;
        // Wraps, not copies: later changes to the caller's list or map show through, and a null
        // list or map throws here.
        this.locations = Collections.unmodifiableList(locations);
        this.customAttributes = Collections.unmodifiableMap(customAttributes);
    }

    /**
     * Error location class
     */
    public static final class SourceLocation {

        private final long line;
        private final long column;

        /**
         * Construct a location from line and column
         *
         * @param line   the line where the error happened
         * @param column the column where the error happened
         */
        public SourceLocation(long line, long column) {
            this.line = line;
            this.column = column;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            // Exact class match; the class is final, so subclasses cannot arise.
            if (o == null || getClass() != o.getClass()) return false;

            final SourceLocation that = (SourceLocation) o;

            if (line != that.line) return false;
            return column == that.column;

        }

        @Override
        public final int hashCode() {
            int result = (int) (line ^ line >>> 32);
            result = 31 * result + (int) (column ^ column >>> 32);
            return result;
        }

        @Override
        public final String toString() {
            return "Location{" +
                    "line=" + this.line +
                    ", column=" + this.column +
                    '}';
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is enough here because the class is final.
        if (!(o instanceof GraphqlError)) return false;

        final GraphqlError graphqlError = (GraphqlError) o;

        // The message may be null; two null messages compare equal.
        if (message != null ? !message.equals(graphqlError.message) : graphqlError.message != null)
            return false;
        if (!locations.equals(graphqlError.locations)) return false;
        return customAttributes.equals(graphqlError.customAttributes);

    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals; a null message hashes to 0.
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + locations.hashCode();
        result = 31 * result + customAttributes.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Error{" +
                "message='" + this.message + '\'' +
                ", locations=" + this.locations +
                ", customAttributes=" + this.customAttributes +
                '}';
    }
}
