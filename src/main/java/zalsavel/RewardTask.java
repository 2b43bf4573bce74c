package zalsavel;

/**
 * Runs the reward callback through runOnUi with the positive pack count.
 */
final class RewardTask implements Runnable {
  private final AbstractOfferProvider provider;
  private final Integer count;

  public RewardTask(AbstractOfferProvider provider, Integer count) {
    this.provider = provider;
    this.count = count;
  }

  @Override public void run() {
    provider.notifyReward(count);
  }
}
