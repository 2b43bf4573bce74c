/*
 * Rx function that asks the billing service about a card only when its Boolean input is true.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.purchase;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

final class ConditionalAccountFetcher<T, R> implements Function {
  final PostPurchaseBottomSheetViewModel viewModel;

  ConditionalAccountFetcher(PostPurchaseBottomSheetViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object apply(Object o) {
    Boolean hasDeleteRequest = (Boolean) o;
    // A false input short-circuits to a single FALSE without any service call; a null input fails
    // when unboxed.
    return (!hasDeleteRequest) ? Observable.just(Boolean.FALSE) : PostPurchaseBottomSheetViewModel.getRepository(viewModel).hasCard();
  }
}
