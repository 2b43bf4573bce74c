package zalsavel;

/**
 * Stateless shared instance that hands upstream to RxTransformers.applyComputation.
 */
final class ComputationTransformerImpl implements cbG {
    public static final ComputationTransformerImpl INSTANCE = new ComputationTransformerImpl();

    public ComputationTransformerImpl() {
    }

    @Override
    public final cbx ॱ(cbB upstream) {
        return RxTransformers.applyComputation(upstream);
    }
}
