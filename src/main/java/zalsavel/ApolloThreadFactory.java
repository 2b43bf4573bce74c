package zalsavel;

import com.apollographql.apollo.ApolloClient;

import java.util.concurrent.ThreadFactory;

public final class ApolloThreadFactory implements ThreadFactory {

    final ApolloClient.Builder builder;

    public ApolloThreadFactory(ApolloClient.Builder builder) {
        this.builder = builder;
    }

    /**
     * Creates a thread named "Apollo Dispatcher".
     *
     * @param r a runnable to be executed by new thread instance
     * @return constructed thread
     */
    @Override public Thread newThread(Runnable r) {
        // All threads share one name, and their daemon status and priority are inherited from the
        // thread that calls newThread.
        return new Thread(r, "Apollo Dispatcher");
    }
}
