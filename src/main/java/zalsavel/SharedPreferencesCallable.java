/*
 * Package-private Callable that returns the Context's private-mode SharedPreferences under a fixed
 * name, so the lookup happens on the thread that calls call().
 */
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
      // The preferences are fetched only when call() runs.
      return this.context.getSharedPreferences("google_sdk_flags", Context.MODE_PRIVATE);
   }
}
