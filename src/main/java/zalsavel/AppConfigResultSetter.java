/*
 * Setter callback that casts the value it gets to FriendReferralConfig and stores it in the
 * captured ReferralWrapper's friendReferralConfig field; any other type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigResultSetter implements AppConfigRepositoryImpl.Setter {
    private final ReferralWrapper referralWrapper;

    public AppConfigResultSetter(ReferralWrapper referralWrapper) {
        this.referralWrapper = referralWrapper;
    }

    @Override
    public final void set(Object obj) {
        this.referralWrapper.friendReferralConfig = (FriendReferralConfig) obj;
    }
}
