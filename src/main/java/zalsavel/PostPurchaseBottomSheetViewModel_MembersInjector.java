package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.subscribe.purchase.PostPurchaseBottomSheetViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link PostPurchaseBottomSheetViewModel}.
 */
public final class PostPurchaseBottomSheetViewModel_MembersInjector implements MembersInjector {
  private Provider<UserAccountManager> accountRepositoryProvider;

  @Override
  public final void injectMembers(Object instance) {
    // The instance must be a PostPurchaseBottomSheetViewModel; the provider is asked once for each
    // injectMembers call.
    injectAccountRepository((PostPurchaseBottomSheetViewModel) instance, accountRepositoryProvider.get());
  }

  /**
   * Injects the given account repository into the {@code mAccountRepository} field
   * on {@link PostPurchaseBottomSheetViewModel}.
   */
  public static void injectAccountRepository(PostPurchaseBottomSheetViewModel instance, UserAccountManager accountRepository) {
    instance.mAccountRepository = accountRepository;
  }
}
