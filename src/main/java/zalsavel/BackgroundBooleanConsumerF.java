package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;

/**
 * No state, so one shared INSTANCE serves every subscriber; input must be Boolean.
 */
public final class BackgroundBooleanConsumerF implements Consumer2 {
   public static final BackgroundBooleanConsumerF INSTANCE = new BackgroundBooleanConsumerF();

   @Override
   public final void accept(Object value) {
      BackgroundService.handleDone((Boolean)value);
   }
}
