package zalsavel;

/**
 * The "server-app-config" entry as the refund notice reads it: payment.refund.amount.
 */
public class ServerAppConfig {
    public Payment payment;

    public static class Payment {
        public Refund refund;
    }

    public static class Refund {
        public int amount;
    }
}
