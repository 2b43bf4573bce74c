/*
 * Captures an account and a string key, and on each call returns that account's downloadBackupData
 * for the key, letting exceptions propagate.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class AuthTokenCallable implements Callable {

  public AuthTokenCallable(FirebaseAccount owner, String key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final Object call() throws Exception {
    return this.owner.downloadBackupData(this.key);
  }

  private final String key;
  private final FirebaseAccount owner;

}
