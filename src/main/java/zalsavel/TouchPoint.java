package zalsavel;

/** A mutable point of a touch (view pixels). */
public final class TouchPoint {
    public float x;
    public float y;

    public TouchPoint() {
    }

    public TouchPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
