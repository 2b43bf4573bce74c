/*
 * Dagger MembersInjector that fills NewVersionActivity.mAutoUpdateConfig from a UserPrefs
 * Provider. injectMembers asks the provider anew on each call, while setAutoUpdateConfig assigns a
 * given value directly.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewVersionActivityMembersInjector implements MembersInjector {
  private Provider<UserPrefs> autoUpdateConfigProvider;

  public NewVersionActivityMembersInjector(Provider<UserPrefs> autoUpdateConfigProvider) {
    this.autoUpdateConfigProvider = autoUpdateConfigProvider;
  }

  @Override
  public void injectMembers(Object obj) {
    // Any object other than a NewVersionActivity fails here with ClassCastException.
    NewVersionActivity instance = (NewVersionActivity)obj;
    instance.mAutoUpdateConfig = autoUpdateConfigProvider.get();
  }

  public static void setAutoUpdateConfig(NewVersionActivity instance,
      UserPrefs autoUpdateConfig) {
    instance.mAutoUpdateConfig = autoUpdateConfig;
  }
}
