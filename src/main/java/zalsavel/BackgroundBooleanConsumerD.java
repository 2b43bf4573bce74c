/*
 * Shared singleton Consumer that casts each incoming value to Boolean and forwards it to
 * BackgroundService.discardStatus; other types raise ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import io.reactivex.functions.Consumer;

public final class BackgroundBooleanConsumerD implements Consumer {
   public static final BackgroundBooleanConsumerD INSTANCE = new BackgroundBooleanConsumerD();

   @Override
   public final void accept(Object value) {
      BackgroundService.discardStatus((Boolean)value);
   }
}
