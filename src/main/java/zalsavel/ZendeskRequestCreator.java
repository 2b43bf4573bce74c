/*
 * Adapts Zendesk request creation to an RxJava Observable. On each subscribe it submits the
 * CreateRequest, then emits the new request's id and completes, or fails with an Exception built
 * from the error reason, so every subscription submits a separate request.
 */
package zalsavel;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import zendesk.support.CreateRequest;
import zendesk.support.Request;
import zendesk.support.RequestProvider;

public final class ZendeskRequestCreator implements ObservableOnSubscribe<String> {
  private RequestProvider requestProvider;
  private CreateRequest request;

  public ZendeskRequestCreator(RequestProvider requestProvider, CreateRequest request) {
    this.requestProvider = requestProvider;
    this.request = request;
  }

  @Override
  public void subscribe(final ObservableEmitter<String> emitter) {
    // The callback may run after subscribe returns, so the emitter is captured for later use.
    this.requestProvider.createRequest(this.request, new ZendeskCallback() {
      @Override
      public void onSuccess(final Object result) {
        Request request = (Request) result;
        // Once the subscriber has disposed, a late result is dropped instead of emitted.
        if(!emitter.isDisposed()) {
          emitter.onNext(request.getId());
          emitter.onComplete();
        }

      }

      @Override
      public void onError(ErrorResponse error) {
        if(!emitter.isDisposed()) {
          // Only the error message carries over; the rest of the ErrorResponse is dropped.
          emitter.onError(new Exception(error.getReason()));
        }

      }
    });
  }
}
