/*
 * Background quad whose resize ignores the viewport and keeps scale 1, so it covers the full -1..1
 * square.
 */
package zalsavel;

public final class WheelBackgroundQuad extends TexturedQuad {
    public WheelBackgroundQuad(int textureId, int w, int h) {
        super(textureId, w, h, 1.0f);
    }

    @Override
    public final void resize(int maxDim) {
        this.setScaleX(1.0f);
        this.setScaleY(1.0f);
    }
}
