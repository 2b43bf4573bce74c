/*
 * Rx function that casts its input to a String token and returns the billing service's hasCoupon
 * result for it, reached through the view model's repository.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.purchase;

import io.reactivex.functions.Function;

final class FirebaseTokenMapper<T, R> implements Function {
  final PostPurchaseBottomSheetViewModel viewModel;

  FirebaseTokenMapper(PostPurchaseBottomSheetViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object apply(Object o) {
    String firebaseToken = (String) o;
    return PostPurchaseBottomSheetViewModel.getRepository(viewModel).hasCoupon(firebaseToken);
  }
}
