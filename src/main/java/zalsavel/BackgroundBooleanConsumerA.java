/*
 * Singleton RxJava Consumer that casts each emitted value to Boolean and passes it to
 * BackgroundService.discardResult; other types throw ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundBooleanConsumerA implements Consumer {
   public static final BackgroundBooleanConsumerA INSTANCE = new BackgroundBooleanConsumerA();

   @Override
   public final void accept(Object value) {
      BackgroundService.discardResult((Boolean)value);
   }
}
