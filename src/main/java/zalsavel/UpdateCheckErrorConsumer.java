/*
 * Logs an update-check failure through UpdateApi.logger, then tells the optional callback that no
 * update is available.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class UpdateCheckErrorConsumer implements Consumer {
  private final UpdateApi.UpdateCallback callback;

  public UpdateCheckErrorConsumer(UpdateApi.UpdateCallback callback) {
    this.callback = callback;
  }

  @Override
  public void accept(Object error) {
    Throwable e = (Throwable)error;
    UpdateApi.logger.error(e, "checkUpdate");
    // The callback may be null, in which case the failure is only logged.
    if (this.callback != null) {
      this.callback.onUpdateUnavailable();
    }
  }
}
