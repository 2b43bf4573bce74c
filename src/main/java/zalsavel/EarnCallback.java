package zalsavel;

/**
 * Told by an offer provider what the user earned.
 */
public interface EarnCallback {
    void onEarnedCheck(int reward);

    void onEarnedReward(int reward);
}
