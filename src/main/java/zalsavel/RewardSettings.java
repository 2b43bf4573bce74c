package zalsavel;

/**
 * The reward settings a PlacementReward keeps; written from that caller, which reads no member.
 */
public class RewardSettings {
}
