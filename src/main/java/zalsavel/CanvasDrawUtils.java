package zalsavel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class CanvasDrawUtils {

	// Draw a bitmap scaled to the target size and centered on (centerX, centerY)
	public static void drawCenteredBitmap(Canvas canvas, Bitmap img, float targetWidth, float targetHeight, float centerX, float centerY, float rot, Paint p) {
		// Save first so translate and rotate are undone by restoreToCount, leaving the caller's
		// matrix unchanged.
		int index = canvas.save();
		canvas.translate(centerX, centerY);
		canvas.rotate(-rot);
		
			// A null source rect draws the whole bitmap, scaled into a rect centered on the new
			// origin.
			canvas.drawBitmap(img, null, new RectF(-targetWidth/2, -targetHeight/2, targetWidth/2, targetHeight/2), p);
		
		canvas.restoreToCount(index);
	}
}
