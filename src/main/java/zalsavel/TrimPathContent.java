/*
 * Lottie content that bundles a trim path's three float animations and fans out their updates. The
 * constructor builds the animations from the model, registers them with the layer and subscribes
 * itself to each one. A change in any of them calls onValueChanged, which notifies each entry in
 * listeners in list order. It draws nothing and ignores the surrounding contents.
 */
package zalsavel;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the start, end and offset animations of a {@link zalsavel.TrimPathData} and passes
 * their value changes on to its listeners.
 */
public final class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
  /**
   * Filled by other code in the package; while it is empty, updates reach no one.
   */
  final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

  private final String name;
  final ShapeTrimPath.Type type;
  public final BaseKeyframeAnimation<?, Float> start;
  public final BaseKeyframeAnimation<?, Float> end;
  public final BaseKeyframeAnimation<?, Float> offset;

  public TrimPathContent(BaseLayer options, ShapeTrimPath DateFragment2) {
    name = DateFragment2.getName();
    type = DateFragment2.getType();
    start = DateFragment2.getStart().createAnimation();
    end = DateFragment2.getEnd().createAnimation();
    offset = DateFragment2.getOffset().createAnimation();

    // Registering with the layer lets the layer drive these animations; the listeners added after
    // this send their changes to onValueChanged.
    options.addAnimation(start);
    options.addAnimation(end);
    options.addAnimation(offset);

    start.addUpdateListener(this);
    end.addUpdateListener(this);
    offset.addUpdateListener(this);
  }

  @Override public void onValueChanged() {
    // The size is read again on every pass, so a listener added during dispatch is also notified.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
  }

  @Override public String getName() {
    return name;
  }
}
