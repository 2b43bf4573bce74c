package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;

/**
 * No state, so one shared INSTANCE serves every subscriber; input must be Boolean.
 */
public final class BackgroundBooleanConsumerA implements Consumer2 {
   public static final BackgroundBooleanConsumerA INSTANCE = new BackgroundBooleanConsumerA();

   @Override
   public final void accept(Object value) {
      BackgroundService.handleResult((Boolean)value);
   }
}
