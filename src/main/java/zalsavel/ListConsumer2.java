/*
 * RxJava consumer that casts each emitted result to a raw List and hands it, with its MrBannerAd,
 * to MrBannerAd.onAdsLoaded.
 */
package zalsavel;

import io.reactivex.functions.Consumer;
import java.util.List;

final class ListConsumer2 implements Consumer {
  private final MrBannerAd owner;

  public ListConsumer2(MrBannerAd owner) {
    this.owner = owner;
  }

  @Override public final void accept(Object result) {
    MrBannerAd.onAdsLoaded(owner, (List) result);
  }
}
