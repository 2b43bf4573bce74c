package zalsavel;

import java.util.concurrent.Executor;

/**
 * <p>
 * Task that hands its payload to a {@link PayloadHandler}.
 * </p>
 */
final class ExecutorTask extends BaseTask {

  public ExecutorTask(TaskQueue managerQueue, Executor singleThreadExecutor) {
    super(managerQueue, singleThreadExecutor);
  }

  /**
   * The visitor must be a PayloadHandler and the payload a Payload2, or the cast throws
   * ClassCastException.
   */
  @Override public final boolean execute(TaskVisitor visitor) {
    PayloadHandler connectionHandler = (PayloadHandler) visitor;
    connectionHandler.handle((Payload2) getPayload());
    return true;
  }
}
