/*
 * Subscription states, each tied to an integer code from 1 to 6, which fromCode maps back to a
 * state.
 */
package zalsavel;

public enum SubscriptionStatus {
    NON_SUBSCRIBER(1),
    POTENTIAL(2),
    NORMAL(3),
    EXPIRED_SOON(4),
    ENDED(5),
    BILL_ERROR(6);

    public int code;

    SubscriptionStatus(int code) {
        this.code = code;
    }

    public static SubscriptionStatus fromCode(int code) {
        switch (code) {
            case 2: return POTENTIAL;
            case 3: return NORMAL;
            case 4: return EXPIRED_SOON;
            case 5: return ENDED;
            case 6: return BILL_ERROR;
            case 1:
            // Code 1 and any unknown code, such as 0 or 7, give NON_SUBSCRIBER.
            default: return NON_SUBSCRIBER;
        }
    }
}
