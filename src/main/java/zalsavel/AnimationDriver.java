/*
 * Abstract base for animation drivers. Subclasses implement step(time), and the public fields hold
 * a duration, a started flag that begins false, a completion callback and the target node.
 */
package zalsavel;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationCausedNativeException;
import com.facebook.react.bridge.ReadableMap;

public abstract class AnimationDriver {
    public int duration;
    public boolean started = false;
    public Callback callback;
    public AnimatedNode targetAnimation;

    AnimationDriver() {
    }

    public abstract void step(long time);

    /**
     * Reset is refused unless a subclass overrides this method, and the message names the concrete
     * subclass.
     */
    public void resetConfig(ReadableMap config) {
        throw new JSApplicationCausedNativeException("Animation config for " + this.getClass().getSimpleName() + " cannot be reset");
    }
}
