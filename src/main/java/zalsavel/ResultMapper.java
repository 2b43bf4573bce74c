package zalsavel;

import io.reactivex.Flowable;

/**
 * Stateless transform. The shared INSTANCE can be reused.
 */
final class ResultMapper implements ResultTransform {
  public static final ResultMapper INSTANCE = new ResultMapper();

  public ResultMapper() {
  }

  @Override
  public final StreamPublisher apply(Flowable upstream) {
    // Delegates entirely to RxTransformers.toMappedResult.
    return RxTransformers.toMappedResult(upstream);
  }
}
