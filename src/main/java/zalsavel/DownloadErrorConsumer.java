/*
 * Singleton RxJava Consumer that casts each error to Throwable and passes it to
 * TroubleShooterActivity.onStartDownloadError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class DownloadErrorConsumer implements Consumer {
   public static final DownloadErrorConsumer INSTANCE = new DownloadErrorConsumer();

   @Override
   public final void accept(Object error) {
      TroubleShooterActivity.onStartDownloadError((Throwable)error);
   }
}
