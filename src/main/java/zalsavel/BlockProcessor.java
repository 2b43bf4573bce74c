package zalsavel;

/**
 * One step over a cipher state, called with an input and an output block. Written from its
 * implementations (the five rounds), with the one member they override.
 */
interface BlockProcessor {
    void transform(byte[] input, byte[] output);
}
