package zalsavel;

/** Events of the billing flow posted on RxEventBus. */
public final class BillingEvents {

    private BillingEvents() {
    }

    /** A purchase finished; error is null when it succeeded. */
    public static final class PurchaseResult {
        public final Throwable error;

        public PurchaseResult(Throwable error) {
            this.error = error;
        }
    }
}
