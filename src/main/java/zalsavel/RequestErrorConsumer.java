package zalsavel;

import io.reactivex.functions.Consumer;

final class RequestErrorConsumer implements Consumer {
    private final AdRequest2 request;

    @Override
    public final void accept(Object obj) {
        AdRequest2 request = this.request;
        // obj must be a Throwable, otherwise the cast throws ClassCastException. The listener, if
        // any, is told the request failed.
        Throwable error = (Throwable) obj;
        if (request.listener != null) {
            request.listener.onRequestFailed(request);
        }

    }

    public RequestErrorConsumer(AdRequest2 request) {
        this.request = request;
    }

}
