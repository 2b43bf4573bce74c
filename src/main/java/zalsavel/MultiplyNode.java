/*
 * Animated node whose value is the product of its inputs, each input counted as its offset plus
 * its value. The input node ids come from the config's input array and are looked up in the
 * registry on every update.
 */
package zalsavel;

import com.facebook.react.bridge.JSApplicationCausedNativeException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public final class MultiplyNode extends ValueAnimatedNode {

    private final int[] inputIds;
    private final AnimatedNodeRegistry nodeRegistry;

    public MultiplyNode(ReadableMap config, AnimatedNodeRegistry nodeRegistry) {
        this.nodeRegistry = nodeRegistry;
        ReadableArray inputs = config.getArray("input");
        this.inputIds = new int[inputs.size()];
        for (int i = 0; i < inputIds.length; i++) {
            inputIds[i] = inputs.getInt(i);
        }
    }

    @Override
    public final void update() {
        // Starting at 1.0 makes an empty input list yield 1.0. Example: inputs (offset 0, value 2)
        // and (offset 1, value 3) give 1 × 2 × 4 = 8.
        value = 1.0;
        for (int i = 0; i < inputIds.length; i++) {
            AnimatedNode inputNode = nodeRegistry.nodes.get(inputIds[i]);

            // A missing id, or a node that is not a ValueAnimatedNode, aborts the update with an
            // exception.
            if (inputNode == null || !(inputNode instanceof ValueAnimatedNode)) {
                throw new JSApplicationCausedNativeException("Illegal node ID set as an input for Animated.multiply node");
            }

            double product = value;
            ValueAnimatedNode _inputNode = (ValueAnimatedNode) inputNode;

            value = product * (_inputNode.offset + _inputNode.value);
        }
    }
}
