/*
 * Puts off applying the processor to the request's value until call runs, and returns the
 * processor's result from it.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class RequestCallable implements Callable {
    private final PreferenceItem processor;
    private final RequestData request;

    RequestCallable(RequestData requestData, PreferenceItem processor) {
        this.request = requestData;
        this.processor = processor;
    }

    @Override
    public final Object call() {
        return this.processor.apply(this.request.value);
    }
}
