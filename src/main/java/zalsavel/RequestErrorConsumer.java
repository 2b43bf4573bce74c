package zalsavel;

import io.reactivex.functions.Consumer;

final class RequestErrorConsumer implements Consumer {
    private final AdRequest2 request;

    @Override
    public final void accept(Object obj) {
        AdRequest2 request = this.request;
        // obj must be a Throwable, otherwise the cast throws ClassCastException. Nothing happens
        // without a listener.
        Throwable error = (Throwable) obj;
        if (request.listener != null) {
            request.listener.onRequestLoaded(request);
        }

    }

    public RequestErrorConsumer(AdRequest2 request) {
        this.request = request;
    }

}
