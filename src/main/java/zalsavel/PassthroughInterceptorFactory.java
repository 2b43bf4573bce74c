package zalsavel;

import java.util.concurrent.Executor;
import okhttp3.Interceptor.Chain;

public final class PassthroughInterceptorFactory implements InterceptorFactory {


    @Override
    public final Interceptor3 createInterceptor(Chain chain) {
        // Returns a new interceptor on every call. The chain argument is not used.
        return new PassthroughInterceptor((byte) 0);
    }


    final static class PassthroughInterceptor implements Interceptor3 {

        private PassthroughInterceptor() { }

        PassthroughInterceptor(byte p0) {
            this();
        }

        @Override
        public final void interceptAsync(FetchRequest fetchRequest, Fetcher chain, Executor executor, FetchCallback callback) {
            // Rebuilds the request with useCache set to false. Operation, cache headers and
            // optimistic updates come from the builder unchanged.
            FetchRequest.Builder builder = fetchRequest.newBuilder();
            builder.useCache = false;
            FetchRequest request = new FetchRequest(builder.operation, builder.cacheHeaders, builder.optimisticUpdates, builder.useCache);
            chain.proceed(request, executor, callback);
        }

        @Override
        public final void dispose() { }
    }
}
