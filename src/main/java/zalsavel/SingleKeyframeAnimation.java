/*
 * Takes every value from the keyframe source rather than from keyframes. The base class gets an
 * empty keyframe list and end progress is fixed at 1. Both getValue overloads ask the source with
 * zero times, null values and the start progress in every progress slot.
 */
package zalsavel;

import java.util.Collections;

public final class SingleKeyframeAnimation<K, A> extends ValueAnimation<K, A> {

  private final Keyframe<A> keyframe = new Keyframe<A>();

  public SingleKeyframeAnimation(KeyframeSource<A> keyframe) {
    super(Collections.<KeyframeValue<K>>emptyList());
    setKeyframeSource(keyframe);
  }

  @Override
  final float getEndProgress() {
    return 1f;
  }

  @Override
  public final void onUpdate() {
    // Nothing is updated while keyframeSource is null.
    if (keyframeSource == null) {
      return;
    }
    super.onUpdate();
  }

  @Override
  public final A getValue() {
    return keyframeSource.getValue(0, 0, null, null, getStartProgress(), getStartProgress(), getStartProgress());
  }

  @Override
  final A getValue(KeyframeValue<K> keyframe, float progress) {
    return keyframeSource.getValue(0, 0, null, null, getStartProgress(), getStartProgress(), getStartProgress());
  }

}
