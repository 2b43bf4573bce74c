/*
 * Forwards each received error, cast to Throwable, to AdminConfigActivity's static
 * showReadChapterError along with a TextView captured at construction; no activity reference is
 * held here.
 */
package zalsavel;

import android.widget.TextView;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;
import io.reactivex.functions.Consumer;

public final class AdminConfigErrorTextConsumer implements Consumer {
  private final TextView statusView;

  public AdminConfigErrorTextConsumer(TextView statusView) {
    this.statusView = statusView;
  }

  @Override
  public void accept(Object error) {
    AdminConfigActivity.showReadChapterError(statusView, (Throwable)error);
  }
}
