package zalsavel;

/**
 * Receives the data of a finished GraphQL operation.
 */
public interface ResultCallback {
    void onResult(GraphQLOperation.Data result);
}
