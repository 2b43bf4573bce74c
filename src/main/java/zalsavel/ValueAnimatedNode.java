package zalsavel;

/**
 * An animated node that holds a number (AnimatedAdditionNode, DiffClampNode, MultiplyNode);
 * written from those callers, with only the members they use: the value, the offset added to it,
 * and update, which recomputes the value from the node's inputs.
 */
public class ValueAnimatedNode extends AnimatedNode {
    public double value;
    public double offset;

    /** A node with no inputs has nothing to recompute. */
    public void update() {
    }
}
