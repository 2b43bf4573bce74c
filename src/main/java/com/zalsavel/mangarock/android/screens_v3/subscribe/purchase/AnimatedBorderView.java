/*
 * Circular image view that crops its drawable into a disc and draws a ring plus a partial arc
 * whose sweep callers set through setCurrentAngle. Every image setter converts the current
 * drawable to a bitmap, and every size or padding change calls refreshShader, which rebuilds the
 * paints, the three nested bounds and their radii, then the center-crop shader matrix. onDraw only
 * reads this cached geometry, and onTouchEvent and the outline provider reuse strokeBounds so
 * touches and the outline follow the same circle.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.purchase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.zalsavel.mangarock.android.app.R;

/**
 * A {@link android.widget.ImageView} that draws an animated border around the image.
 */
public class AnimatedBorderView extends AppCompatImageView {
  /**
   * Nested squares: strokeBounds carries the arc, innerBounds the ring and fillBounds the image
   * disc; refreshShader recomputes all three together.
   */
  private final RectF fillBounds = new RectF();
  private final RectF strokeBounds = new RectF();
  private final RectF innerBounds = new RectF();

  private final Matrix shaderMatrix = new Matrix();
  private final Paint fillPaint = new Paint();
  private final Paint arcPaint = new Paint();
  private final Paint ringPaint = new Paint();
  private int arcColor;
  private int ringColor;
  private int ringWidth;
  private int borderWidth = getResources().getDimensionPixelOffset(R.dimen.common_2dp);

  /**
   * Arc sweep in degrees, 0 until setCurrentAngle is called; drawArc starts it at 50 degrees.
   */
  private float sweepAngle = 0;

  private Bitmap bitmap;
  private BitmapShader shader;
  private int bitmapWidth;
  private int bitmapHeight;

  private float outerRadius;
  private float innerRadius;
  private float hitRadius;

  private ColorFilter colorFilter;

  /**
   * ready stays false while the ImageView constructor runs, because this constructor only sets it
   * after super returns; refreshShader calls made during super just set pendingLayout.
   */
  private boolean ready;
  private boolean pendingLayout;

  public AnimatedBorderView(Context context) {
    this(context, null);
  }

  public AnimatedBorderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AnimatedBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    arcColor = ContextCompat.getColor(context, R.color.primary_light_mr);
    ringWidth = getResources().getDimensionPixelOffset(R.dimen.common_3dp);
    TypedArray typedArray = context.obtainStyledAttributes(R.styleable.MRStyle);
    ringColor = typedArray.getColor(20, ContextCompat.getColor(context, R.color.neutral1_dark));
    typedArray.recycle();
    // Calls the super setter directly because the override only validates and never stores the
    // value.
    super.setScaleType(ScaleType.CENTER_CROP);

    ready = true;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setOutlineProvider(new CircleOutlineProvider());
    }
    // Replays a refresh requested during super construction, when the refresh had to be skipped.
    if (pendingLayout) {
      refreshShader();
      pendingLayout = false;
    }
  }

  public void setCurrentAngle(float angle) {
    sweepAngle = angle;
    requestLayout();
  }

  @Override
  public ScaleType getScaleType() {
    return ScaleType.CENTER_CROP;
  }

  @Override
  public void setScaleType(ScaleType scaleType) {
    if (scaleType != ScaleType.CENTER_CROP) {
      throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
    }
  }

  @Override
  public void setAdjustViewBounds(boolean adjustViewBounds) {
    if (adjustViewBounds) {
      throw new IllegalArgumentException("adjustViewBounds not supported.");
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Without a bitmap nothing is drawn, not even the ring or arc.
    if (bitmap == null) {
      return;
    }

    // fill
    canvas.drawCircle(fillBounds.centerX(), fillBounds.centerY(), outerRadius, fillPaint);
    // ring
    if (ringWidth > 0) {
      canvas.drawCircle(innerBounds.centerX(), innerBounds.centerY(), innerRadius, ringPaint);
    }
    // arc
    if (borderWidth > 0) {
      canvas.drawArc(strokeBounds, 50.0f, sweepAngle, false, arcPaint);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    refreshShader();
  }

  @Override
  public void setPadding(int left, int top, int right, int bottom) {
    super.setPadding(left, top, right, bottom);
    refreshShader();
  }

  @Override
  public void setPaddingRelative(int start, int top, int end, int bottom) {
    super.setPaddingRelative(start, top, end, bottom);
    refreshShader();
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    // Reads back getDrawable() rather than using the argument, so the cached bitmap matches what
    // ImageView actually holds.
    bitmap = toBitmap(getDrawable());
    refreshShader();
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    bitmap = toBitmap(getDrawable());
    refreshShader();
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    bitmap = toBitmap(getDrawable());
    refreshShader();
  }

  @Override
  public void setImageURI(Uri uri) {
    super.setImageURI(uri);
    bitmap = toBitmap(getDrawable());
    refreshShader();
  }

  @Override
  public ColorFilter getColorFilter() {
    return colorFilter;
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    // The same instance is ignored; the filter goes only on fillPaint, so the ring and arc keep
    // their colors.
    if (colorFilter == this.colorFilter) {
      return;
    }

    this.colorFilter = colorFilter;
    fillPaint.setColorFilter(this.colorFilter);
    invalidate();
  }

  private static Bitmap toBitmap(Drawable drawable) {
    Bitmap bitmap = null;
    if (drawable != null) {
      if (drawable instanceof BitmapDrawable) {
        bitmap = ((BitmapDrawable) drawable).getBitmap();
      } else {
        try {
          Bitmap rendered;
          if (drawable instanceof ColorDrawable) {
            // A ColorDrawable has no intrinsic size, so it is rendered into a 2x2 bitmap that the
            // shader then scales up.
            rendered = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
          } else {
            rendered = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
          }

          Canvas canvas = new Canvas(rendered);
          drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
          drawable.draw(canvas);
          bitmap = rendered;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return bitmap;
  }

  private void refreshShader() {
    if (!ready) {
      pendingLayout = true;
    } else if (getWidth() != 0 || getHeight() != 0) {
      if (bitmap == null) {
        invalidate();
      } else {
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setAntiAlias(true);
        fillPaint.setShader(shader);

        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(borderWidth);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(ringWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        updateStrokeBounds();
        // Example: a 100x100 view without padding, borderWidth 4 and ringWidth 6 gives
        // strokeBounds (2,2,98,98) and hitRadius (96-4)/2 = 46.
        hitRadius = Math.min((strokeBounds.height() - borderWidth) / 2.0f, (strokeBounds.width() - borderWidth) / 2.0f);

        innerBounds.set(strokeBounds);
        if (ringWidth > 0) {
          innerBounds.inset(borderWidth, borderWidth);
          // Continuing the example, innerBounds shrinks to 88 wide and innerRadius is (88-6)/2 =
          // 41; with ringWidth 0 innerRadius is left as is, and onDraw skips the ring.
          innerRadius = Math.min((innerBounds.height() - ringWidth) / 2.0f, (innerBounds.width() - ringWidth) / 2.0f);
        }

        fillBounds.set(strokeBounds);
        if (borderWidth > 0 || ringWidth > 0) {
          fillBounds.inset(borderWidth + ringWidth, borderWidth + ringWidth);
        }
        // The image disc sits inside both strokes: inset by 4+6, the example fill is 76 wide, so
        // outerRadius is 38.
        outerRadius = Math.min(fillBounds.height() / 2.0f, fillBounds.width() / 2.0f);

        fillPaint.setColorFilter(colorFilter);
        updateShaderMatrix();
        invalidate();
      }
    }
  }

  private void updateStrokeBounds() {
    int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

    // Centers the largest square that fits the padded area; a 120x100 view without padding gives
    // side 100 at left 10, and the 2 px inset then yields (12,2,108,98).
    int sideLength = Math.min(availableWidth, availableHeight);

    float left = getPaddingLeft() + (availableWidth - sideLength) / 2f;
    float top = getPaddingTop() + (availableHeight - sideLength) / 2f;

    strokeBounds.set(new RectF(left, top, left + sideLength, top + sideLength));
    strokeBounds.inset(2, 2);
  }

  private void updateShaderMatrix() {
    float scale;
    float dx = 0;
    float dy = 0;

    shaderMatrix.set(null);

    // Center-crop: scale so the relatively shorter side fills the disc and center the overflow. A
    // 200x100 bitmap in a 76 px fill scales by 0.76 to 152 wide, so dx is (76-152)/2 = -38.
    if (bitmapWidth * fillBounds.height() > fillBounds.width() * bitmapHeight) {
      scale = fillBounds.height() / bitmapHeight;
      dx = (fillBounds.width() - bitmapWidth * scale) * 0.5f;
    } else {
      scale = fillBounds.width() / bitmapWidth;
      dy = (fillBounds.height() - bitmapHeight * scale) * 0.5f;
    }

    shaderMatrix.setScale(scale, scale);
    // Adding 0.5 then casting truncates toward zero, so -38 becomes -37 (the int of -37.5) before
    // fillBounds.left is added.
    shaderMatrix.postTranslate((int) (dx + 0.5f) + fillBounds.left, (int) (dy + 0.5f) + fillBounds.top);

    shader.setLocalMatrix(shaderMatrix);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();

    // only touches inside the circle are handled
    double distanceSquared = Math.pow(x - strokeBounds.centerX(), 2) + Math.pow(y - strokeBounds.centerY(), 2);
    double radiusSquared = Math.pow(hitRadius, 2);

    // Touches outside the hit circle return false without reaching super, so they are not
    // consumed; in the 100x100 example a touch at (5,5) is 4050 squared px from the center, above
    // 46 squared = 2116.
    return distanceSquared <= radiusSquared && super.onTouchEvent(event);
  }

  /**
   * Rounds strokeBounds outward to whole pixels and uses half its width as the corner radius,
   * giving the view a circular outline on API 21 and up.
   */
  final class CircleOutlineProvider extends ViewOutlineProvider {
    @Override
    public final void getOutline(View view, Outline outline) {
      Rect bounds = new Rect();
      strokeBounds.roundOut(bounds);

      outline.setRoundRect(bounds, bounds.width() / 2.0f);
    }
  }
}
