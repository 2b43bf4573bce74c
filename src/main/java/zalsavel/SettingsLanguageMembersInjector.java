/*
 * Injects an AppPrefs and a RecordMarkerF into a SettingsLanguageActivity. injectMembers casts its
 * argument, takes one value from each stored provider and writes it through a static setter,
 * appConfig first and then otherSettings.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.settings.language.SettingsLanguageActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsLanguageMembersInjector implements MembersInjector {
  private Provider<RecordMarkerF> otherSettingsProvider;

  private Provider<AppPrefs> appConfigProvider;

  public SettingsLanguageMembersInjector(Provider<RecordMarkerF> otherSettingsProvider,
      Provider<AppPrefs> appConfigProvider) {
    this.otherSettingsProvider = otherSettingsProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public final void injectMembers(Object o) {
    // Any argument that is not a SettingsLanguageActivity throws ClassCastException here, before
    // either field is set.
    SettingsLanguageActivity instance = (SettingsLanguageActivity) o;
    setAppConfig(instance, appConfigProvider.get());
    setOtherSettings(instance, otherSettingsProvider.get());
  }

  public static void setAppConfig(SettingsLanguageActivity instance,
      AppPrefs prefs) {
    instance.mAppConfig = prefs;
  }

  public static void setOtherSettings(SettingsLanguageActivity instance,
      RecordMarkerF otherSettings) {
    instance.mOtherSettings = otherSettings;
  }
}
