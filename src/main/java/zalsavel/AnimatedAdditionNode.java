/*
 * Computes an Animated.Add value: the constructor copies node IDs from the config's "input" array,
 * and update sums offset plus value over those nodes from the registry.
 */
package zalsavel;

import com.facebook.react.bridge.JSApplicationCausedNativeException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public final class AnimatedAdditionNode extends ValueAnimatedNode {
    private final AnimatedNodeRegistry registry;
    private final int[] inputs;

    public AnimatedAdditionNode(ReadableMap config, AnimatedNodeRegistry registry2) {
        this.registry = registry2;
        ReadableArray inputArray = config.getArray("input");
        this.inputs = new int[inputArray.size()];
        for (int i = 0; i < this.inputs.length; i++) {
            this.inputs[i] = inputArray.getInt(i);
        }
    }

    @Override
    public final void update() {
        // Reset so each update recomputes from scratch; inputs with offset 1, value 2 and offset
        // 0, value 5 give 8.
        this.value = 0.0d;
        for (int inputNodeId : this.inputs) {
            AnimatedNode inputNode = this.registry.nodes.get(inputNodeId);
            // A missing or non-value node throws mid-loop, leaving value holding the partial sum
            // so far.
            if (inputNode == null || !(inputNode instanceof ValueAnimatedNode)) {
                throw new JSApplicationCausedNativeException("Illegal node ID set as an input for Animated.Add node");
            }
            this.value += ((ValueAnimatedNode) inputNode).offset + ((ValueAnimatedNode) inputNode).value;
        }
    }
}
