/*
 * Dagger members injector for BackupRestoreNewActivity. injectMembers casts its argument, takes
 * one UserAccountManager from the provider and stores it in the activity's mAccountRepository
 * field.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BackupRestoreActivityInjector implements MembersInjector {
  private Provider<UserAccountManager> accountRepositoryProvider;

  public BackupRestoreActivityInjector(Provider<UserAccountManager> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public void injectMembers(Object o) {
    BackupRestoreNewActivity instance = (BackupRestoreNewActivity) o;
    injectMAccountRepository(instance, accountRepositoryProvider.get());
  }

  /**
   * Static, so the field can be set from an existing instance without going through the provider.
   */
  public static void injectMAccountRepository(BackupRestoreNewActivity instance,
      UserAccountManager mAccountRepository) {
    instance.mAccountRepository = mAccountRepository;
  }
}
