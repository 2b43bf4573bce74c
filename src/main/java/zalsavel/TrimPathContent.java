package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the start, end and offset animations of a {@link zalsavel.TrimPathData} and passes
 * their value changes on to its listeners.
 */
public final class TrimPathContent implements Output, ValueAnimation.AnimationListener {
  final List<ValueAnimation.AnimationListener> listeners = new ArrayList<>();

  private final String name;
  final TrimPathData.Type type;
  public final ValueAnimation<?, Float> start;
  public final ValueAnimation<?, Float> end;
  public final ValueAnimation<?, Float> offset;

  /**
   * Builds one float animation per trim value and registers each with options.animations and with
   * this object, so a change in start, end or offset reaches every listener.
   */
  public TrimPathContent(Options2 options, TrimPathData DateFragment2) {
    name = DateFragment2.name;
    type = DateFragment2.type;
    start = new FloatKeyframeAnimation(DateFragment2.start.keyframes);
    end = new FloatKeyframeAnimation(DateFragment2.end.keyframes);
    offset = new FloatKeyframeAnimation(DateFragment2.offset.keyframes);

    options.animations.add(start);
    options.animations.add(end);
    options.animations.add(offset);

    start.listeners.add(this);
    end.listeners.add(this);
    offset.listeners.add(this);
  }

  /**
   * The index loop re-reads size on each pass, so a listener added during dispatch is also called
   * in this round.
   */
  @Override public void onValueChanged() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  /**
   * Neighbouring contents are ignored.
   */
  @Override public void setContents(List<Output> contentsBefore, List<Output> contentsAfter) {
  }

  @Override public String getName() {
    return name;
  }
}
