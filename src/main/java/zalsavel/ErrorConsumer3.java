/*
 * RxJava error consumer that casts each received object to Throwable and forwards it, with its
 * MrBannerAd, to MrBannerAd.onAdsError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorConsumer3 implements Consumer {
  private final MrBannerAd owner;

  public ErrorConsumer3(MrBannerAd owner) {
    this.owner = owner;
  }

  @Override public final void accept(Object throwable) {
    MrBannerAd.onAdsError(owner, (Throwable) throwable);
  }
}
