/*
 * Describes a reward tied to a placement: its id, placement name, reward name, amount and
 * RewardSettings. toString leaves out the id and settings, so placement Main rewarding 5 coins
 * prints "placement name: Main, reward name: coins , amount:5".
 */
package zalsavel;

public final class PlacementReward {
    public int placementId;
    public String placementName;
    public String rewardName;
    public int amount;
    public RewardSettings reward;

    public PlacementReward(int placementId, String placementName, String rewardName, int amount, RewardSettings reward) {
        this.placementId = placementId;
        this.placementName = placementName;
        this.rewardName = rewardName;
        this.amount = amount;
        this.reward = reward;
    }

    @Override
    public final String toString() {
        return "placement name: " + this.placementName + ", reward name: " + this.rewardName + " , amount:" + this.amount;
    }
}
