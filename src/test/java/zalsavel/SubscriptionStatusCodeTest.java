package zalsavel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A stored or served subscription status code that the app does not know counts as not
 * subscribed: only the codes of the paid states give a paid state.
 */
public class SubscriptionStatusCodeTest {

    @Test
    public void unknownCodesStayUnpaid() {
        assertEquals(SubscriptionStatus.NON_SUBSCRIBER, SubscriptionStatus.fromCode(0));
        assertEquals(SubscriptionStatus.NON_SUBSCRIBER, SubscriptionStatus.fromCode(7));
        assertEquals(SubscriptionStatus.NON_SUBSCRIBER, SubscriptionStatus.fromCode(-1));
        assertEquals(SubscriptionStatus.NORMAL, SubscriptionStatus.fromCode(SubscriptionStatus.NORMAL.code));
    }
}
