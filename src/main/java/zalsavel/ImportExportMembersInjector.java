/*
 * Fills the three injected fields of an ImportExportDataForWebViewModel from providers given at
 * construction. injectMembers casts its argument and asks each provider for one value per call.
 * Each value goes to a static setter that writes one field; otherSettings is written first, then
 * accountRepository, then gson. The setters can also be called on their own to set a single field
 * without going through the providers.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImportExportMembersInjector implements MembersInjector {
  private Provider<RecordMarkerF> otherSettingsProvider;

  private Provider<UserAccountManager> accountRepositoryProvider;

  private Provider<Gson> gsonProvider;

  public ImportExportMembersInjector(Provider<RecordMarkerF> otherSettingsProvider,
      Provider<UserAccountManager> accountRepositoryProvider, Provider<Gson> gsonProvider) {
    this.otherSettingsProvider = otherSettingsProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final void injectMembers(Object o) {
    // Any object that is not an ImportExportDataForWebViewModel makes this cast throw
    // ClassCastException before any field is written.
    ImportExportDataForWebViewModel instance = (ImportExportDataForWebViewModel) o;
    setOtherSettings(instance, otherSettingsProvider.get());
    setAccountRepository(instance, accountRepositoryProvider.get());
    setGson(instance, gsonProvider.get());
  }

  public static void setOtherSettings(ImportExportDataForWebViewModel instance,
      RecordMarkerF otherSettings) {
    instance.mOtherSettings = otherSettings;
  }

  public static void setAccountRepository(ImportExportDataForWebViewModel instance,
      UserAccountManager accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void setGson(ImportExportDataForWebViewModel instance, Gson gson) {
    instance.mGson = gson;
  }
}
