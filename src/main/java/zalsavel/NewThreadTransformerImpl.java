package zalsavel;

/**
 * Stateless shared instance that hands upstream to RxTransformers.applyNewThread.
 */
final class NewThreadTransformerImpl implements cbG {
    public static final NewThreadTransformerImpl INSTANCE = new NewThreadTransformerImpl();

    public NewThreadTransformerImpl() {
    }

    @Override
    public final cbx ॱ(cbB upstream) {
        return RxTransformers.applyNewThread(upstream);
    }
}
