/*
 * Rx function that ignores its input and returns whatever the view model's account manager reports
 * from isPendingDeletion(). It reads mAccountRepository at call time, so injection must have run
 * first.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.purchase;

import io.reactivex.functions.Function;
import zalsavel.UserAccountManager;

final class AccountIdMapper<T, R> implements Function {
  final PostPurchaseBottomSheetViewModel viewModel;

  AccountIdMapper(PostPurchaseBottomSheetViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object apply(Object o) {
    UserAccountManager userAccountManager = viewModel.mAccountRepository;
    return userAccountManager.isPendingDeletion();
  }
}
