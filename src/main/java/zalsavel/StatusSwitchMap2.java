/*
 * Maps each SubscriptionStatus ordinal to a case number from 1 to 4 for switch dispatch; the table
 * is sized by values().length, and any other status keeps 0.
 */
package zalsavel;

public final class StatusSwitchMap2 {
	/**
	 * For example, ENDED's ordinal slot holds 2, so a switch over this table jumps to its second
	 * case.
	 */
	public static final int[] $SwitchMap$zalsavel$SubscriptionStatus = new int[SubscriptionStatus.values().length];

	static {
		$SwitchMap$zalsavel$SubscriptionStatus[SubscriptionStatus.POTENTIAL.ordinal()] = 1;
		$SwitchMap$zalsavel$SubscriptionStatus[SubscriptionStatus.ENDED.ordinal()] = 2;
		$SwitchMap$zalsavel$SubscriptionStatus[SubscriptionStatus.BILL_ERROR.ordinal()] = 3;
		$SwitchMap$zalsavel$SubscriptionStatus[SubscriptionStatus.EXPIRED_SOON.ordinal()] = 4;
	}
}
