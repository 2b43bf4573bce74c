/*
 * Draws a layer whose paint color comes from a keyframed color animation, with an optional color
 * filter that a value callback can install or remove. The constructor hands the layer model's
 * shape type, transform, timing, parent and matte settings to BaseLayer. It then registers the
 * color animation with this layer as listener and with the shared options. draw() copies the
 * current animated values into the inherited paint before delegating to BaseLayer.draw.
 */
package zalsavel;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

public final class ColorFilterLayer extends BaseLayer {
    private final ValueAnimation<Integer, Integer> colorAnimation;

    private final String name;

    /** Optional color filter animation, set through a value callback. */
    private ValueAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    private final Options2 options;

    public ColorFilterLayer(Request3 request,
                            Options2 options,
                            LayerModel layerModel) {
        super(request, options, layerModel.shape.getType(),
                layerModel.transform.getAnimatable(),
                layerModel.inFrame,
                layerModel.outFrame,
                layerModel.timeStretch,
                layerModel.parentId,
                layerModel.matteType);

        this.options = options;
        this.name = layerModel.name;

        ColorKeyframes colorKeyframes = layerModel.colorProperty;

        this.colorAnimation = new ColorKeyframeAnimation(colorKeyframes.keyframes);
        colorAnimation.listeners.add(this);                                 // Add listener
        options.animations.add(colorAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Set before super.draw so the base drawing uses this frame's animated color.
        paint.setColor(colorAnimation.getValue());

        // Null when no COLOR_FILTER callback is set; the paint's filter was already cleared in
        // setValueCallback for that case.
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override public String getName() {
        return name;
    }

    @Override
    public <T> void setValueCallback(T property, ValueCallback<T> callback) {
        super.setValueCallback(property, callback);

        // Properties are compared by identity, so the key must be the PropertyKeys constant
        // itself, not an equal copy.
        if (property == PropertyKeys.COLOR) {
            colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == PropertyKeys.COLOR_FILTER) {
            if (callback == null) {
                // Remove color filter
                colorFilterAnimation = null;
                paint.setColorFilter(null);
            } else {
                // Each new callback gets a fresh single-keyframe animation, registered like the
                // color animation so it notifies this layer and is kept in options.animations.
                colorFilterAnimation = new SingleKeyframeAnimation<>((ValueCallback<ColorFilter>) callback);
                colorFilterAnimation.listeners.add(this);                             // Add listener
                options.animations.add(colorFilterAnimation);
            }
        }
    }
}
