/*
 * TexturedQuad built with scale 1.0f; it adds no behavior of its own.
 */
package zalsavel;

public final class WheelRollerQuad extends TexturedQuad {
    public WheelRollerQuad(int textureId, int w, int h) {
        super(textureId, w, h, 1.0f);
    }
}
