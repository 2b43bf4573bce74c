package zalsavel;

import com.google.android.gms.ads.internal.gmsg.zzu;

import java.util.Map;

final class FilterCheckingHandler implements zzu {
   private final FilteredHandler filteredHandler;

   FilterCheckingHandler(final FilteredHandler filteredHandler) {
      super();
      this.filteredHandler = filteredHandler;
   }

   // Forwards the message to the delegate only when the filter accepts its parameters.
   @Override
   public final void zza(final Object source, final Map params) {
      // The cast runs before the filter check, so a source that is not a GmsgSender throws even
      // when the filter would reject.
      final GmsgSender sender = (GmsgSender)source;
      if(this.filteredHandler.filter.accepts(params)){
         this.filteredHandler.delegate.zza(sender,params);
      }
   }
}
