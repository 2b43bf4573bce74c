/*
 * Singleton RxJava Consumer that casts each value to Boolean before calling
 * BackgroundService.discardSignal with it; a non-Boolean emission throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundBooleanConsumerC implements Consumer {
   public static final BackgroundBooleanConsumerC INSTANCE = new BackgroundBooleanConsumerC();

   @Override
   public final void accept(Object value) {
      BackgroundService.discardSignal((Boolean)value);
   }
}
