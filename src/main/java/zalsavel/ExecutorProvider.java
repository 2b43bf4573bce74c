/*
 * Supplies background and main executors, the main thread, and a task runner.
 */
package zalsavel;

import java.util.concurrent.Executor;

public interface ExecutorProvider {

  Executor getBackgroundExecutor();

  Executor getMainExecutor();

  Thread getMainThread();

  void execute(Runnable task);
}
