/*
 * Refresh hook whose refresh shows the wheel notification with the application context; one shared
 * INSTANCE serves all callers.
 */
package zalsavel;

final class DownloadNotifierSetup implements Refreshable {
  public static final DownloadNotifierSetup INSTANCE = new DownloadNotifierSetup();

  @Override
  public final void refresh() {
    NotificationUtils.showWheelNotification(AppComponentHolder.instance.appComponent.getContext());
  }

  public DownloadNotifierSetup() {
  }
}
