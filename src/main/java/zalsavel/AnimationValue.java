package zalsavel;

/**
 * Node holding a changeable numeric value.
 */
public final class AnimationValue extends StateNode {

  float value = 0;

  /**
   * Resets the base state and sets the value back to zero.
   */
  @Override
  public final void reset() {
    super.reset();
    value = 0;
  }

  /**
   * Sets the value. When the state is 0 or the value changes, the node is
   * detached (only in state 1) and attached again.
   * @param value value to set
   */
  public final void setValue(int value) {
    // In state 0 the value is stored and the node attached even when the value is unchanged.
    if (state == 0) {
      this.value = value;
      attach();
    } else if (this.value != value) {
      this.value = value;
      if (state == 1) { detach(); }
      attach();
    }
  }

}
