/*
 * Stateless singleton Consumer that casts every emitted value to Boolean and hands it on to
 * BackgroundService.discardOutcome; non-Boolean values fail the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundBooleanConsumerB implements Consumer {
   public static final BackgroundBooleanConsumerB INSTANCE = new BackgroundBooleanConsumerB();

   @Override
   public final void accept(Object value) {
      BackgroundService.discardOutcome((Boolean)value);
   }
}
