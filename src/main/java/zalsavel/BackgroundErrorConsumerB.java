package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;

/**
 * Stateless singleton; the input must be a Throwable or the cast fails.
 */
public final class BackgroundErrorConsumerB implements Consumer2 {
   public static final BackgroundErrorConsumerB INSTANCE = new BackgroundErrorConsumerB();

   @Override
   public final void accept(Object error) {
      BackgroundService.handleFailure((Throwable)error);
   }
}
