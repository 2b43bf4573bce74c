/*
 * Singleton Consumer that casts every incoming error to Throwable and passes it to the Throwable
 * overload of BackgroundService.discardStatus.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundErrorConsumerD implements Consumer {
   public static final BackgroundErrorConsumerD INSTANCE = new BackgroundErrorConsumerD();

   @Override
   public final void accept(Object error) {
      BackgroundService.discardStatus((Throwable)error);
   }
}
