package zalsavel;

import android.content.Context;

import java.util.concurrent.Callable;

final class SharedPreferencesCallable implements Callable {
   private final Context context;

   SharedPreferencesCallable(Context context) {
      this.context = context;
   }

   @Override
   public final Object call() throws Exception {
      // Mode 0 is MODE_PRIVATE; the preferences are fetched only when call() runs.
      return this.context.getSharedPreferences("google_sdk_flags", 0);
   }
}
