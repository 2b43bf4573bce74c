/*
 * Shared FlowableTransformer for compose(INSTANCE). Every upstream Flowable goes to
 * RxTransformers.applyFlowable.
 */
package zalsavel;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import org.reactivestreams.Publisher;

final class ResultMapper implements FlowableTransformer {
  public static final ResultMapper INSTANCE = new ResultMapper();

  public ResultMapper() {
  }

  @Override
  public final Publisher apply(Flowable upstream) {
    // Delegates entirely to RxTransformers.applyFlowable.
    return RxTransformers.applyFlowable(upstream);
  }
}
