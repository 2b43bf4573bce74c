package zalsavel;

/**
 * Stateless shared instance that hands upstream to RxTransformers.applyIo.
 */
final class IoTransformerImpl implements cbG {
    public static final IoTransformerImpl INSTANCE = new IoTransformerImpl();

    public IoTransformerImpl() {
    }

    @Override
    public final cbx ॱ(cbB upstream) {
        return RxTransformers.applyIo(upstream);
    }
}
