/*
 * Callable returning AccountRepositoryImpl.notLoggedIn; a MangaDataException thrown there is
 * declared by call and propagates to whoever invokes it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import java.util.concurrent.Callable;

/**
 * Stateless; the shared INSTANCE defers AccountRepositoryImpl.notLoggedIn() until call runs.
 */
public final class CurrentAccountCallable implements Callable {

  public static final CurrentAccountCallable INSTANCE = new CurrentAccountCallable();

  @Override
  public final Object call() throws MangaDataException {
    return AccountRepositoryImpl.notLoggedIn();
  }
}
