/*
 * Supplies an Apollo ResponseFetcher whose interceptor turns off cache reads for each request. It
 * copies the incoming request through its builder, sets fetchFromCache to false and passes the
 * rebuilt request, with the same executor and callback, to the next link in the chain. Each call
 * makes a new interceptor and ignores the logger.
 */
package zalsavel;

import com.apollographql.apollo.fetcher.ResponseFetcher;
import com.apollographql.apollo.interceptor.ApolloInterceptor;
import com.apollographql.apollo.interceptor.ApolloInterceptorChain;
import com.apollographql.apollo.internal.ApolloLogger;
import java.util.concurrent.Executor;

public final class PassthroughInterceptorFactory implements ResponseFetcher {


    @Override
    public final ApolloInterceptor provideInterceptor(ApolloLogger logger) {
        return new PassthroughInterceptor((byte) 0);
    }


    final static class PassthroughInterceptor implements ApolloInterceptor {

        private PassthroughInterceptor() { }

        /**
         * The byte argument only lets the outer class reach the private constructor, and its value
         * is ignored.
         */
        PassthroughInterceptor(byte p0) {
            this();
        }

        @Override
        public final void interceptAsync(InterceptorRequest fetchRequest, ApolloInterceptorChain chain, Executor executor, CallBack callback) {
            // The request is rebuilt through its builder, not changed in place.
            InterceptorRequest.Builder builder = fetchRequest.toBuilder();
            builder.fetchFromCache(false);
            InterceptorRequest request = builder.build();
            chain.proceedAsync(request, executor, callback);
        }

        @Override
        public final void dispose() { }
    }
}
