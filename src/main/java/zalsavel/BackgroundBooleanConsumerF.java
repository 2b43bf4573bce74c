/*
 * Stateless singleton Consumer that casts each emitted value to Boolean and forwards it to
 * BackgroundService.discardValue; non-Boolean values throw ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundBooleanConsumerF implements Consumer {
   public static final BackgroundBooleanConsumerF INSTANCE = new BackgroundBooleanConsumerF();

   @Override
   public final void accept(Object value) {
      BackgroundService.discardValue((Boolean)value);
   }
}
