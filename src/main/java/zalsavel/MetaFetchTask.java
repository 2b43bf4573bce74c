/*
 * A Callable whose call runs the given repository's flushRequests and returns its result.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class MetaFetchTask implements Callable {

  private final MetaRepository repository;

  @Override
  public final Object call() throws Exception {
    return repository.flushRequests();
  }

  public MetaFetchTask(MetaRepository repository) {
    this.repository = repository;
  }
}
