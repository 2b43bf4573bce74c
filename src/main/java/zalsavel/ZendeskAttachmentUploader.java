/*
 * Adapts a Zendesk attachment upload to an RxJava Observable. Each subscription starts one upload
 * of the file under the given name as application/zip, then emits the returned upload token and
 * completes, or fails with an Exception holding the error reason.
 */
package zalsavel;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.io.File;

import zendesk.support.UploadProvider;
import zendesk.support.UploadResponse;

public final class ZendeskAttachmentUploader implements ObservableOnSubscribe<String> {
  private UploadProvider uploadProvider;
  private String fileName;
  private File file;

  public ZendeskAttachmentUploader(UploadProvider uploadProvider, String fileName, File file) {
    this.uploadProvider = uploadProvider;
    this.fileName = fileName;
    this.file = file;
  }

  @Override
  public void subscribe(final ObservableEmitter<String> emitter) {
    // The callback may run after subscribe returns, so the emitter is captured for later use.
    this.uploadProvider.uploadAttachment(this.fileName, this.file, "application/zip", new ZendeskCallback() {
      @Override
      public void onSuccess(final Object result) {
        UploadResponse uploadResponse = (UploadResponse) result;
        // Once the subscriber has disposed, a late result is dropped instead of emitted.
        if(!emitter.isDisposed()) {
          emitter.onNext(uploadResponse.getToken());
          emitter.onComplete();
        }

      }

      @Override
      public void onError(ErrorResponse error) {
        if(!emitter.isDisposed()) {
          // Only the reason text carries over; the rest of the ErrorResponse is dropped.
          emitter.onError(new Exception(error.getReason()));
        }

      }
    });
  }
}
