/*
 * Tracks how much its input value (value plus offset) changed since the previous update and adds
 * that change to its own value, clamped to the configured min and max. The input is looked up by
 * tag in the registry on every update and must be a ValueAnimatedNode.
 */
package zalsavel;

import com.facebook.react.bridge.JSApplicationCausedNativeException;
import com.facebook.react.bridge.ReadableMap;

/**
 * An animated node that clamps the accumulated change of its input node
 * between a minimum and a maximum value.
 */
public final class DiffClampNode extends ValueAnimatedNode {

  private final double minValue;
  private final double maxValue;
  private final int inputNodeTag;
  private final AnimatedNodeRegistry nodesManager;
  private double lastValue;

  public DiffClampNode(final ReadableMap config, final AnimatedNodeRegistry nodesManager) {
    this.nodesManager = nodesManager;
    inputNodeTag = config.getInt("input");
    minValue = config.getDouble("min");
    maxValue = config.getDouble("max");
    lastValue = 0;
    value = 0;
  }

  @Override
  public final void update() {
    final AnimatedNode node = nodesManager.nodes.get(inputNodeTag);
    if (node == null || !(node instanceof ValueAnimatedNode)) {
      throw new JSApplicationCausedNativeException(
        "Illegal node ID set as an input for Animated.DiffClamp node");
    }
    final ValueAnimatedNode inputNode = (ValueAnimatedNode) node;
    double value = inputNode.value + inputNode.offset;
    final double diff = value - lastValue;
    lastValue = value;
    // For example, with min 0, max 10 and value 8, an input moving from 5 to 9 gives 8+4, clamped
    // to 10; the input then dropping to 6 gives 10-3=7.
    this.value = Math.min(Math.max(this.value + diff, minValue), maxValue);
  }
}
