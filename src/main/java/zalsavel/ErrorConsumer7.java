/*
 * RxJava error consumer that casts each received object to Throwable and passes it to
 * ZendeskHelper.access$5200.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorConsumer7 implements Consumer {
   /**
    * The class holds no state, so one shared instance serves all uses.
    */
   public static final ErrorConsumer7 instance = new ErrorConsumer7();

   public ErrorConsumer7() {
   }

   @Override
   public final void accept(Object error) {
      ZendeskHelper.access$5200((Throwable)error);
   }
}
