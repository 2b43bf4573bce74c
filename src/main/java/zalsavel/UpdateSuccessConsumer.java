/*
 * Turns the fetched PageFlags into a callback. When its enabled flag is true, onUpdateUnavailable
 * runs; otherwise onUpdateAvailable receives the PageFlags. A null callback drops the result.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class UpdateSuccessConsumer implements Consumer {
  private final UpdateApi.UpdateCallback callback;

  public UpdateSuccessConsumer(UpdateApi.UpdateCallback callback) {
    this.callback = callback;
  }

  @Override
  public void accept(Object value) {
    PageFlags updateInfo = (PageFlags)value;
    // enabled true leads to the no-update path, and false to the update path.
    if (updateInfo.enabled) {
      if (this.callback != null) {
        UpdateApi.UpdateCallback cb = this.callback;
        cb.onUpdateUnavailable();
      }
    } else {
      if (this.callback != null) {
        UpdateApi.UpdateCallback cb = this.callback;
        cb.onUpdateAvailable(updateInfo);
      }
    }
  }
}
