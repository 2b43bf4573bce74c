package zalsavel;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Position of an image under a centred square crop area. At scale 1 the image just covers the
 * area; scale runs from minScale to maxScale, and offset moves the image centre away from the view
 * centre. The image always keeps covering the crop area.
 */
public final class CropState {
    public final int maxPointers;
    public final TouchPoint[] previousPoints;
    public final TouchPoint[] currentPoints;
    public final TouchPoint offset = new TouchPoint();
    public float scale = 1f;
    public float minScale = 1f;
    public float maxScale = 4f;
    public int cropWidth;
    public int cropHeight;

    private int bitmapWidth;
    private int bitmapHeight;
    private int viewWidth;
    private int viewHeight;
    /** Scale at which the image just covers the crop area. */
    private float coverScale = 1f;

    public CropState(int maxPointers, CropAttributes attributes) {
        this.maxPointers = maxPointers;
        this.previousPoints = new TouchPoint[maxPointers];
        this.currentPoints = new TouchPoint[maxPointers];
    }

    public int getActivePointerCount() {
        int count = 0;
        for (TouchPoint point : currentPoints) {
            if (point != null) {
                count++;
            }
        }
        return count;
    }

    /** The crop area is a square of 80% of the shorter view side. */
    public void updateSizes(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        cropWidth = cropHeight = (int) (Math.min(viewWidth, viewHeight) * 0.8f);
        coverScale = bitmapWidth == 0 || bitmapHeight == 0 ? 1f
                : Math.max(cropWidth / (float) bitmapWidth, cropHeight / (float) bitmapHeight);
        applyScale();
    }

    /** Pulls the image back so that it still covers the crop area at the current scale. */
    public void applyScale() {
        float imageScale = coverScale * scale;
        float maxX = Math.max(0, (bitmapWidth * imageScale - cropWidth) / 2f);
        float maxY = Math.max(0, (bitmapHeight * imageScale - cropHeight) / 2f);
        offset.x = Math.max(-maxX, Math.min(maxX, offset.x));
        offset.y = Math.max(-maxY, Math.min(maxY, offset.y));
    }

    public void endTouch() {
        applyScale();
    }

    public void applyToMatrix(Matrix matrix) {
        float imageScale = coverScale * scale;
        matrix.postScale(imageScale, imageScale);
        matrix.postTranslate((viewWidth - bitmapWidth * imageScale) / 2f + offset.x,
                (viewHeight - bitmapHeight * imageScale) / 2f + offset.y);
    }

    /** The part of the bitmap (bitmap pixels) that lies under the crop area. */
    public Rect getCropRegion() {
        float imageScale = coverScale * scale;
        float left = (bitmapWidth * imageScale - cropWidth) / 2f - offset.x;
        float top = (bitmapHeight * imageScale - cropHeight) / 2f - offset.y;
        int x = Math.max(0, Math.round(left / imageScale));
        int y = Math.max(0, Math.round(top / imageScale));
        int size = Math.round(cropWidth / imageScale);
        return new Rect(x, y, Math.min(bitmapWidth, x + size), Math.min(bitmapHeight, y + size));
    }
}
