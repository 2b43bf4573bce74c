/*
 * Singleton RxJava Consumer that casts every emitted value to Boolean and passes it to
 * BackgroundService.discardFlag; a value of another type fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundBooleanConsumerE implements Consumer {
   public static final BackgroundBooleanConsumerE INSTANCE = new BackgroundBooleanConsumerE();

   @Override
   public final void accept(Object value) {
      BackgroundService.discardFlag((Boolean)value);
   }
}
