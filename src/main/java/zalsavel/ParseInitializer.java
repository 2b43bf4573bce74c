/*
 * Logs the account out through the account repository on the computation transformer and runs the
 * callback on each emitted result. Errors end in onSessionError, which does nothing, so a failed
 * logout never runs the callback.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

public final class ParseInitializer {

  private static Tracer.TraceSection logger =
    Tracer.tag("NAB_Parse");

  public static void subscribe(Runnable callback) {
    Observable<Boolean> obs =
      AppComponentHolder.instance.appInjector
        .getAppRepositoryManager().accountRepository.logOut();
    obs.compose(RxTransformers.<Boolean>getComputationTransformer())
      .subscribe(new RunnableConsumer(callback), IgnoreErrorConsumer.instance,
        Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  static void onSessionResult(Runnable callback, Boolean aBoolean) {
    if (callback != null) {
      callback.run();
    }
  }

  static void onSessionError(Throwable throwable) {
    // Errors are ignored.
  }
}
