/*
 * Shows an image that the user can pan, fling and zoom by drawing it through a Matrix, with
 * abstract methods that subclasses use to set vertical translation, measured height and
 * scale-gesture coordinates. Touches go through TouchListener, which passes each event to a
 * GestureDetector and pans on drag; flings run a FlingRunnable once per animation frame, and pinch
 * and double-tap zooms are built as ZoomParams and played by a ValueAnimator. fitImage works out
 * the fitted size and the zoom limits from the payload whenever the drawable or the measurement
 * changes. Large images can also be tiled: decodeBounds and onDecoderReady set up a RegionDecoder,
 * initTiles lays out a grid, and loadVisibleTiles decodes on Rx the tiles that meet the visible
 * area while giving back the bitmaps of the others. Most methods share the scratch array
 * matrixValues, currentZoom and touchState, and tileLock guards the decoder between tile decoding
 * and a full reset.
 */
package com.zalsavel.mangarock.android.viewer.interact;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import android.support.v7.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import lombok.SneakyThrows;
import zalsavel.Factory;
import io.reactivex.disposables.CompositeDisposable;
import zalsavel.DeviceInfo;
import io.reactivex.disposables.Disposable;
import zalsavel.BitmapPool2;
import zalsavel.BitmapRegionDecoderImpl;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.RegionDecoder;
import zalsavel.ReflectiveProvider;
import zalsavel.RxTransformers;
import zalsavel.ScaleGestureHelper;
import zalsavel.ScaledPage;
import zalsavel.ScreenSize;
import zalsavel.ScreenshotUtils;
import zalsavel.TileBitmap;
import zalsavel.TileDrawable;
import zalsavel.TileInfo;
import zalsavel.TouchImageAnimationListener;
import zalsavel.TouchImageBitmapConsumer;
import zalsavel.TouchImageCallable;
import zalsavel.TouchImageFailureConsumer;
import zalsavel.TouchImageRunnable;

/**
 * Subclasses supply axis-specific translation, height measurement and event coordinates, and
 * isTileable decides whether drags, flings and zoom ends trigger tile loading.
 */
public abstract class TouchImageView extends AppCompatImageView {

	/**
	 * Drag handling in TouchListener runs only in NONE, DRAG or FLING; onFling ignores flings
	 * while in ZOOM or ANIMATE_ZOOM; touchState changes only through setState.
	 */
	public enum TouchState { NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM }

	protected Matrix matrix = new Matrix();
	protected Matrix prevMatrix = new Matrix();
	/**
	 * Scratch copy of the matrix shared by most methods; readers refresh it with matrix.getValues
	 * first, so getTranslation and getMatrixValue return whatever the last such call left here.
	 */
	protected float[] matrixValues = new float[9];
	protected TouchState touchState = TouchState.NONE;
	/**
	 * Set from the measure specs in onMeasure; fitImage substitutes the screen width when
	 * viewWidth is still 0.
	 */
	protected int viewWidth, viewHeight;
	/**
	 * currentZoom multiplies the fitted size, so drawn width is matchViewWidth * currentZoom;
	 * fitImage sets it to payload.getAspectRatio() when it re-fits.
	 */
	protected float currentZoom = 1f, maxScale, minScale, superMaxScale;
	/** Size of the fitted image at zoom 1. */
	protected float matchViewWidth, matchViewHeight;
	/**
	 * Cleared by the image setters; together with isZoomed it decides whether fitImage re-fits or
	 * restores the kept matrix.
	 */
	protected boolean imageRendered;
	protected ScaleType scaleType;
	protected GestureDetector gestureDetector;
	protected OnTouchListener userTouchListener;
	
	/**
	 * Default 4000 from the constructors; grid tiles are no larger than this, and loadVisibleTiles
	 * also uses these values to size its visible rectangle.
	 */
	protected int maxTileWidth;
	protected int maxTileHeight;
	/**
	 * Created by decodeBounds, read under tileLock's read lock in decodeTile and recycled under
	 * its write lock in reset(true).
	 */
	protected RegionDecoder decoder;

	
	protected ScaleEventListener scaleListener;
	protected ValueAnimator zoomAnimator;
	/**
	 * Set by fitImage to 0.75 times payload.getMinZoom().
	 */
	float zoomThreshold;
	
	protected TileInfo payload;
	/**
	 * Fair read-write lock: tile decodes hold the read side, so reset(true) cannot recycle the
	 * decoder in the middle of a decode.
	 */
	public final ReadWriteLock tileLock = new ReentrantReadWriteLock(true);
	/**
	 * Source image size reported by the decoder; 0 before initDecoder and after reset(true).
	 */
	public int imageHeight, imageWidth;
	/**
	 * First entry is the base tile at sample size 8 covering the whole image, followed by the grid
	 * built in initTiles; null until initTiles runs and after reset.
	 */
	public List<TileBitmap> tiles;
	protected Factory<? extends RegionDecoder> decoderFactory;
	/**
	 * Holds pending tile loads; resetDisposables recreates it lazily and reset(true) disposes it
	 * and sets it to null.
	 */
	public CompositeDisposable disposables;
	public ImageEventListener listener = null;
	/**
	 * ready and readyNotified only go from false to true, until reset(true) clears them.
	 */
	private boolean ready;
	private boolean readyNotified;
	protected BitmapPool2 bitmapPool;
	/**
	 * Reused across flings; each fling gives it a new OverScroller.
	 */
	protected FlingRunnable flinger;
	public TilingMode tilingMode;
	
	private View overlay;
	/**
	 * Vertical scroller position recorded when a fling stops or finishes.
	 */
	protected float scrollY;

	/**
	 * Reused by loadVisibleTiles, in source-image pixels.
	 */
	private Rect visibleRect;
	/**
	 * <p>Starts a {@link FlingRunnable} on fling gestures</p>
	 */
    final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        /**
         * Returns true without acting while a pinch or zoom animation is in progress; otherwise it
         * starts a fling and returns the superclass result, which SimpleOnGestureListener gives as
         * false.
         */
        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
            boolean consumed = true;
            if (TouchState.ZOOM != touchState && TouchState.ANIMATE_ZOOM != touchState) {
            	// Stopping a running fling records scrollY and resets the state before this fling
            	// replaces the scroller.
            	if (flinger != null) {
            		flinger.stop();
            	}
            	if (flinger == null) {
            		flinger = new FlingRunnable();
            	}
            	FlingRunnable fling = flinger;
            	// A new scroller is needed each time, because stop forces the old one finished and
            	// run ends as soon as it sees a finished scroller.
            	fling.scroller = new OverScroller(getContext());
            	setState(TouchState.FLING);
            	matrix.getValues(matrixValues);

                // Current view's location
                final int cX = (int) matrixValues[Matrix.MTRANS_X];
                final int cY = (int) matrixValues[Matrix.MTRANS_Y];
                // Min and max values, user can scroll
                int maxX;
                int minX;
                int maxY;
                int minY;
                // The allowed offsets keep the image edges outside the view, e.g. viewWidth 1080
                // and image width 2160 give minX -1080 and maxX 0; when the image fits, min and
                // max both equal the current offset, which locks that axis.
                if (getImageWidth() > viewWidth) {
                    minX = viewWidth - (int) getImageWidth();
                    maxX = 0;
                } else {
                    minX = maxX = cX;
                }

                if (getImageHeight() > viewHeight) {
                    minY = viewHeight - (int) getImageHeight();
                    maxY = 0;
                } else {
                    minY = maxY = cY;
                }

                fling.scroller.fling(cX, cY, (int) velocityX, (int) velocityY, minX,
                        maxX, minY, maxY);
                // Seeds lastX and lastY so that run can turn the scroller's absolute positions
                // into per-frame deltas.
                fling.lastX = cX;
                fling.lastY = cY;
            	postOnAnimation(flinger);

                consumed =  super.onFling(e1, e2, velocityX, velocityY);
            }

            return consumed;
        }
	}
	
	/**
	 * <p>A class which controls {@link View} panning after a fling gesture</p>
	 */
	protected final class FlingRunnable implements Runnable {
        OverScroller scroller;
		int lastX;
		int lastY;

		FlingRunnable() {
		}
        
        /**
         * Records the final Y in scrollY and forces the scroller finished but keeps it, so a run
         * already posted sees it finished, records the position again and sets it to null.
         */
        final void stop() {
        	if (scroller != null) {
        		scrollY = scroller.getCurrY();
            	setState(TouchState.NONE);
        		scroller.forceFinished(true);
        		if (isTileable()) {
                	loadVisibleTiles();
                }
        	}
        }

        /**
         * A finished scroller ends the loop: its position is recorded, tiles for the final
         * viewport load, and scroller becomes null so later posts return straight away.
         */
        @Override
		public final void run() {
        	if (scroller != null && scroller.isFinished()) {
        		scrollY = scroller.getCurrY();
        		if (isTileable()) {
                	loadVisibleTiles();
                }
        		scroller = null;
                return;
            }

        	if (scroller == null) {
				return;
			}

            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();

                // The scroller reports absolute positions, so the matrix moves by the change since
                // the last frame, e.g. Y -100 then -130 translates by -30.
                int transX = newX - lastX;
                int transY = newY - lastY;

                lastX = newX;
                lastY = newY;

                translateBy(transX, transY);
                // Clamps the result in case translateBy moved the image beyond its bounds.
                fixTranslation();
                setImageMatrix(matrix);
                // Refreshes the scratch values and stores the X translation in the payload's
                // fixedOffset.
                matrix.getValues(matrixValues);
                ((ScaledPage) payload).fixedOffset = matrixValues[2];

                // Reposts itself for the next frame while computeScrollOffset reports movement.
                postOnAnimation(this);
            }
        }
    }
	
	@Override
	public boolean canScrollHorizontally(int direction) {
		boolean result = false;
		// The local threshold is the zoom at which the sampled width fills the screen, the same
		// formula startDoubleTapZoom uses; at or below it, horizontal scrolling is never reported.
		float maxScale = (float) ScreenSize.getScreenWidthPx() * 1f / (payload.getSampleSize() / payload.getAspectRatio());
		if (currentZoom <= maxScale) {
			return result;
		}
		
		float transX;
		matrix.getValues(matrixValues);
		transX = matrixValues[Matrix.MTRANS_X];
		Rect rect = ScreenshotUtils.getViewRect(this);

		// Returns false when transX is 0 for a positive direction, or when the view rect's right
		// plus the translation is within 1 px of viewWidth for a negative direction.
		if ((0 == transX && direction > 0) || (Math.abs((rect.right + transX) - viewWidth) < 1 && direction < 0)) {
			return false;
		}
		return true;
	}
	
	@Override
	public boolean canScrollVertically(int direction) {
		matrix.getValues(matrixValues);
		float transY = matrixValues[Matrix.MTRANS_Y];
		// Below zoom 1, vertical scrolling is never reported.
		if (currentZoom < 1f) {
			return false;
		}
		// Returns false when transY is 0 for a positive direction, or when transY plus the view
		// rect's bottom equals viewHeight for a negative direction.
		if ((0 == transY && direction > 0) || ((transY + ScreenshotUtils.getViewRect(this).bottom) == viewHeight && direction < 0)) {
			return false;
		}

		return true;
	}
	
	/**
	 * <p>The {@link View} constructor, which also sets class vars to default values</p>
	 */
	public TouchImageView(Context context) {
		// Each of the three constructors sets the same defaults and then calls init; init runs
		// last because it installs the touch listener and the fit type on top of these defaults.
		super(context);
		visibleRect = new Rect();
		tilingMode = TilingMode.NORMAL;
		overlay = null;
		scrollY = 0f;
		maxTileWidth = 4000;
		maxTileHeight = 4000;
		// decodeBounds calls create on this factory to get a new RegionDecoder.
		decoderFactory = new ReflectiveProvider<>(BitmapRegionDecoderImpl.class);
		scaleListener = null;
		zoomAnimator = null;
		init(context);
	}
	/**
	 * <p>The {@link View} constructor</p>
	 *
	 * @param context the context within which the {@code View} exists
	 * @param attrs attributes about how the {@code View} should be
	 *  displayed
	 */
	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		visibleRect = new Rect();
		tilingMode = TilingMode.NORMAL;
		overlay = null;
		scrollY = 0f;
		maxTileWidth = 4000;
		maxTileHeight = 4000;
		decoderFactory = new ReflectiveProvider<>(BitmapRegionDecoderImpl.class);
		scaleListener = null;
		zoomAnimator = null;
		init(context);
	}
	
	/**
	 * <p>The {@link View} constructor</p>
	 *
	 * @param context the context within which the {@code View} exists
	 * @param attrs attributes about how the {@code View} should be
	 *  displayed
	 * @param defStyleAttr the default style to apply to this view
	 */
	public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		visibleRect = new Rect();
		tilingMode = TilingMode.NORMAL;
		overlay = null;
		scrollY = 0f;
		maxTileWidth = 4000;
		maxTileHeight = 4000;
		decoderFactory = new ReflectiveProvider<>(BitmapRegionDecoderImpl.class);
		scaleListener = null;
		zoomAnimator = null;
		init(context);
	}
	
	/**
	 * <p>A method which sets up the gesture detector, lets the superclass
	 * initialise and then applies the default scale type</p>
	 *
	 * @param context the context within which the view is embedded
	 */
	public final void init(Context context) {
		gestureDetector = new GestureDetector(context, new GestureListener());
		setClickable(true);
		// Calls the superclass so the platform always draws through the image matrix; this class's
		// own setScaleType only records which fit to apply.
		super.setScaleType(ScaleType.MATRIX);
		// Installs the internal listener through super; the overridden setOnTouchListener only
		// stores a user listener, which the internal one calls after handling each event.
		super.setOnTouchListener(createTouchListener());

		// FIT_START is used only when no fit type has been recorded yet through setScaleType.
		if (null == scaleType) {
			scaleType = ScaleType.FIT_START;
		}
		setEventScale(null);
		setOverlay(null);
	}

	
	/**
	 * <p>An implementation of {@link OnTouchListener} specific to this
	 * class </p>
	 */
	protected final class TouchListener implements OnTouchListener {
	    /** Points at which user began manipulating the view. */
		private PointF lastPoint = new PointF();
	    
		/** The currently tracked point. */
		private PointF currentPoint = new PointF();
		
		/**
		 * <p>A method which passes view touches to {@link #gestureDetector}
		 * and processes drags as a pan</p>
		 * @return Returns <code>true</code> always
		 */
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			// Every event goes to the gesture detector first, so a fling can start on the same
			// event that ends a drag.
			gestureDetector.onTouchEvent(event);

			currentPoint.set(event.getX(), event.getY());

			// Panning is skipped while pinching or animating a zoom, but the matrix is still
			// applied and the user listener still called below.
			if (TouchState.NONE == touchState
					|| TouchState.DRAG == touchState
					|| TouchState.FLING == touchState) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// A new touch stops any running fling, which records scrollY, before the
						// drag begins.
						lastPoint.set(currentPoint);
						if (flinger != null) {
							flinger.stop();
						}
						setState(TouchState.DRAG);
						break;

					case MotionEvent.ACTION_MOVE:
						if (TouchState.DRAG == touchState) {
							// A delta is applied only on an axis where the image is larger than
							// the view, e.g. a 1920-tall image in a 1080-tall view moves
							// vertically while X stays put if the width fits.
							float deltaX = currentPoint.x - lastPoint.x;
							float deltaY = currentPoint.y - lastPoint.y;
							float fixTransX = 0;
							float fixTransY = 0;
							if (getImageWidth() > viewWidth) {
								fixTransX = deltaX;
							}
							if (getImageHeight() > viewHeight) {
								fixTransY = deltaY;
							}

							translateBy(fixTransX, fixTransY);
							// Clamps the pan so no gap opens at the image edges.
							fixTranslation();
							// Refreshes the scratch values and stores the new X translation in the
							// payload's fixedOffset.
							matrix.getValues(matrixValues);
							((ScaledPage) payload).fixedOffset = matrixValues[2];
							// Updating lastPoint makes the next MOVE produce only the new
							// movement.
							lastPoint.set(currentPoint.x, currentPoint.y);

							// Only MEDIUM and HIGH_END devices load tiles during a drag; other
							// devices get them when a fling stops or a zoom animation ends.
							if (isTileable()) {
								if (DeviceInfo.getLevel(getContext()) == DeviceInfo.Level.MEDIUM || DeviceInfo.getLevel(getContext()) == DeviceInfo.Level.HIGH_END) {
									loadVisibleTiles();
								}
							}
						}
						break;

					case MotionEvent.ACTION_UP:
					// Lifting the last finger or a secondary pointer both end the drag.
					case MotionEvent.ACTION_POINTER_UP:
						setState(TouchState.NONE);
						break;
				}
			}

			// The matrix is applied for every event, whatever the state.
			setImageMatrix(matrix);
			if (null != userTouchListener) {
				userTouchListener.onTouch(v, event);
			}

			// Always consumes the event, so the view receives the whole gesture stream.
			return true;
		}
	}
	
	
	/**
	 * <p>An {@link OnTouchListener} attached to this class</p>
	 *
	 * @return onTouchListener an {@link OnTouchListener} which listens
	 *  for touch events on the view
	 */
	public final OnTouchListener createTouchListener() {
		return new TouchListener();
	}

	
	/**
	 * Change the listener which will receive callbacks when the view is
	 * zoomed or panned.
	 *
	 * @param scaleListener the Listener
	 */
	public void setEventScale(ScaleEventListener scaleListener) {
		this.scaleListener = scaleListener;
	}
	
	public final TileInfo getPayload() {
		return payload;
	}
	/**
	 * <p>Gives information about the currently defined image.</p>
	 */
	public void setPayload(TileInfo payload) {
		// fitImage, the zoom methods and tile loading read this payload without null checks, so it
		// must be set before a drawable is measured or fitted.
		this.payload = payload;
	}
	/**
	 * <p>Sets the drawable without resetting the current zoom</p>
	 *
	 * @param imageDrawable Drawable containing image
	 */
	public final void applyDrawable(Drawable imageDrawable) {
		// Unlike setImageDrawable, this keeps imageRendered and currentZoom, so fitImage restores
		// the kept matrix unless its re-fit condition holds.
		super.setImageDrawable(imageDrawable);
		updateLayoutState();
		fitImage();
	}

	/**
	 * Set the View's touch listener.
	 *
	 */
	@Override
	public void setOnTouchListener(OnTouchListener onTouchListener) {
		// Stores the listener instead of replacing the internal one, which forwards each event to
		// it.
		this.userTouchListener = onTouchListener;
	}

	/**
	 * Set the currently displayed image.
	 *
	 * @param resId Resource to display
	 */
	@Override
	public void setImageResource(int resId) {
		this.imageRendered = false;
		super.setImageResource(resId);
		// Zoom goes back to 1 so fitImage treats the new image as unzoomed; the current matrix is
		// kept first in case fitImage restores it.
		currentZoom = 1f;
		updateLayoutState();
		fitImage();
	}
	
	@Override
	public void onWindowSystemUiVisibilityChanged(int visibility) {
		super.onWindowSystemUiVisibilityChanged(visibility);
		// Only refreshes the kept matrix; no re-fit happens here.
		updateLayoutState();
	}


	/**
	 * Set the currently displayed image.
	 *
	 * @param bm Bitmap to display
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		this.imageRendered = false;
		super.setImageBitmap(bm);
		currentZoom = 1f;
		updateLayoutState();
		fitImage();
	}

	/**
	 * Set the currently displayed image.
	 *
	 * @param drawable the {@link Drawable} to display
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		this.imageRendered = false;
		super.setImageDrawable(drawable);
		currentZoom = 1f;
		updateLayoutState();
		fitImage();
	}
	
	/**
	 * Set the currently displayed image.
	 *
	 * @param uri the image {@link Uri}
	 */
	@Override
	public void setImageURI(Uri uri) {
		// Unlike the bitmap, drawable and resource setters, this keeps the current zoom.
		super.setImageURI(uri);
		imageRendered = false;
		updateLayoutState();
		fitImage();
	}

	public final float getSuperMaxScale() {
		return superMaxScale;
	}
	
	public final float getMinScale() {
		return minScale;
	}

	public float getCurrentZoom() {
		return currentZoom;
	}

	/**
	 * Every touchState change in this class goes through here, so an override sees each one.
	 */
	protected void setState(TouchState state) {
		this.touchState = state;
	}

	@Override
	public void setScaleType(ScaleType type) {
		// The view always draws through the matrix; the requested type only picks the fit.
		scaleType = type;
	}

	/**
	 * Called by drag and fling with deltas already zeroed on any axis that fits; callers then run
	 * fixTranslation.
	 */
	public abstract void translateBy(float deltaX, float deltaY);

	/**
	 * Writes the Y translation into the given values array only; callers then pass the array to
	 * matrix.setValues.
	 */
	public abstract void setMatrixTranslateY(float[] matrixValues, float translateY);

	/** Width of the image as drawn at the current zoom. */
	protected final float getImageWidth() {
		return matchViewWidth * currentZoom;
	}

	protected final float getImageHeight() {
		return matchViewHeight * currentZoom;
	}

	/**
	 * Returns 0 when no drawable is set.
	 */
	protected final float getRawImageHeight() {
		Drawable drawable = getDrawable();
		return null == drawable ? 0 : drawable.getIntrinsicHeight();
	}

	public final boolean isZoomed() {
		return currentZoom != 1f;
	}

	/** Keeps the current matrix, so a re-fit at the same zoom can restore it. */
	protected final void updateLayoutState() {
		// Skipped before the first measure, while the view size is still 0.
		if (null != matrix && 0 != viewWidth && 0 != viewHeight) {
			matrix.getValues(matrixValues);
			prevMatrix.setValues(matrixValues);
		}
	}

	/** The kept matrix, rescaled to the fitted size at the current zoom; then runs before it is applied. */
	protected final void restoreMatrix(int imageWidth, int imageHeight, Runnable then) {
		prevMatrix.getValues(matrixValues);
		// Scale is the fitted size per source pixel times the zoom, e.g. matchViewWidth 1080 over
		// imageWidth 2160 at zoom 2 gives 1.0.
		matrixValues[Matrix.MSCALE_X] = matchViewWidth / imageWidth * currentZoom;
		matrixValues[Matrix.MSCALE_Y] = matchViewHeight / imageHeight * currentZoom;
		then.run();
		matrix.setValues(matrixValues);
	}

	/** Keeps the image edges outside the view on each axis where the image is larger than the view. */
	protected final void fixTranslation() {
		matrix.getValues(matrixValues);
		float fixX = fixOffset(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
		float fixY = fixOffset(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
		if (fixX != 0 || fixY != 0) {
			matrix.postTranslate(fixX, fixY);
		}
	}

	/**
	 * Returns the shift that brings offset into range: larger content may span from viewSize -
	 * contentSize up to 0, smaller content from 0 to viewSize - contentSize; e.g. view 1080 and
	 * content 1500 give a range of -420 to 0, so offset 50 returns -50 and offset -500 returns 80.
	 */
	private static float fixOffset(float offset, float viewSize, float contentSize) {
		float min = contentSize <= viewSize ? 0 : viewSize - contentSize;
		float max = contentSize <= viewSize ? viewSize - contentSize : 0;
		return offset < min ? min - offset : offset > max ? max - offset : 0;
	}

	/** Multiplies the zoom around the focus point, kept within minScale and maxScale (superMaxScale when stretching). */
	protected final void scaleImage(float deltaScale, float focusX, float focusY, boolean stretchToSuper) {
		float upper = stretchToSuper ? superMaxScale : maxScale;
		float original = currentZoom;
		currentZoom *= deltaScale;
		if (currentZoom > upper) {
			currentZoom = upper;
			// On clamping, deltaScale is recomputed from the original zoom so the matrix scale and
			// currentZoom stay in step, e.g. zoom 3, delta 2 and upper 4 give a delta of 4/3.
			deltaScale = upper / original;
		} else if (currentZoom < minScale) {
			currentZoom = minScale;
			deltaScale = minScale / original;
		}
		matrix.postScale(deltaScale, deltaScale, focusX, focusY);
		fixTranslation();
	}
	
	public final void resetZoom() {
		currentZoom = 1f;
		fitImage();
	}
	
	protected abstract boolean isTileable();

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Drawable drawable = getDrawable();
		// With no usable drawable, the superclass measurement stands and viewWidth and viewHeight
		// keep their previous values.
		if (null == drawable || 0 == drawable.getIntrinsicWidth() || 0 == drawable.getIntrinsicHeight()) {
			return;
		}

		int imageWidth = drawable.getIntrinsicWidth();
        // Width comes from the spec, with the intrinsic width as the desired size; the subclass
        // measures the height.
        viewWidth = measureSize(MeasureSpec.getMode(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec), imageWidth);
		viewHeight = measureHeight(heightMeasureSpec);

       	setMeasuredDimension(viewWidth, viewHeight);
        // Re-fits after each measure because the fitted size depends on the view size.
        fitImage();
	}
	
	protected abstract int measureHeight(int heightMeasureSpec);
       
    /**
     * <p>Calculates zoom constraints and fits the image into the view
     * according to the scale type and the payload</p>
     */
   	private void fitImage() {
		// Returns early without a drawable of nonzero size; the payload is read without a null
		// check below.
		Drawable drawable = getDrawable();
		if (null == drawable || 0 == drawable.getIntrinsicWidth() || 0 == drawable.getIntrinsicHeight() || null == matrix || null == prevMatrix) {
			return;
		}
		
        // Zoom limits come from the payload, e.g. scale 2 gives maxScale 2 and superMaxScale 3;
        // minScale works out as 0.
        final float scale = payload.getScale();
        float maxZoom = payload.getMinZoom();

        maxScale = 4f / scale;
        minScale = maxZoom * 0f;
        zoomThreshold = maxZoom * 0.75f;
        superMaxScale = 1.5f * maxScale;
		
		int imageWidth = drawable.getIntrinsicWidth();
		int imageHeight = drawable.getIntrinsicHeight();
		// The base scales fit the screen width to the image width and payload.getOrientation() to
		// the image height, each times the payload scale, e.g. screen 1080, image 2160 and scale 1
		// give scaleX 0.5.
		float scaleX = (float) (((float)ScreenSize.getScreenWidthPx()) / ((float)imageWidth)) * scale;
		float scaleY = (float) (payload.getOrientation() / (float)imageHeight) * scale;
		
		// CENTER_INSIDE falls through to FIT_CENTER's min over values already made equal; any
		// other type, MATRIX included, throws.
		switch (scaleType) {
			case CENTER:
				scaleX = 1f;
				scaleY = 1f;
				break;
			case CENTER_CROP:
				scaleX = Math.max(scaleX, scaleY);
				scaleY = scaleX;
				break;
			case CENTER_INSIDE:
				scaleX = Math.min(1f, Math.min(scaleX, scaleY));
				scaleY = scaleX;
				// falls through
			case FIT_CENTER:
				scaleX = Math.min(scaleX, scaleY);
				scaleY = scaleX;
				break;
			case FIT_XY:
				break;
			case FIT_START:
				scaleY = scaleX;
				break;
			case FIT_END:
				scaleX = scaleY;
				break;
			default:
				throw new UnsupportedOperationException("TouchImageView does not support " + scaleType);
		}

		// Falls back to the screen width when fitting runs before the first measure.
		if (0 == viewWidth) {
			viewWidth  = ScreenSize.getScreenWidthPx();
		}
		
		// The fitted size equals the scaled image size, whatever the view size, e.g. scaleX 0.5
		// and imageWidth 2160 give matchViewWidth 1080.
		float redundantXSpace = (float) viewWidth - (scaleX * (float) imageWidth);
		float redundantYSpace = (float) viewHeight - (scaleY * (float) imageHeight);

		matchViewWidth = viewWidth - (redundantXSpace);
		matchViewHeight = viewHeight - (redundantYSpace);
		
		// Re-fits when the image is new and unzoomed, or when currentZoom differs from the
		// payload's aspect ratio; otherwise the kept matrix is restored with its scale recomputed.
		if ((!isZoomed() && !imageRendered) || payload.getAspectRatio() != currentZoom) {
			matrix.getValues(matrixValues);
			matrixValues[Matrix.MSCALE_X] = scaleX;
			matrixValues[Matrix.MSCALE_Y] = scaleY;
			// X comes from the payload's initial zoom value when one is set; otherwise the spare
			// width is split evenly.
			if (null != payload.getInitialZoom()) {
				matrixValues[Matrix.MTRANS_X] = payload.getInitialZoom();
			} else {
				matrixValues[Matrix.MTRANS_X] = redundantXSpace / (float) 2;
			}
			float redundantHeight;

			// Vertical centering applies only when the fitted image is shorter than the view.
			redundantHeight = ((matchViewHeight < viewHeight) ? redundantYSpace / (float) 2 : 0);
			setMatrixTranslateY(matrixValues, redundantHeight);

			// Once currentZoom equals the aspect ratio, a later fit with the same payload restores
			// instead of re-fitting, provided the zoom is not 1 or the image is marked rendered.
			currentZoom = payload.getAspectRatio();
			matrix.setValues(matrixValues);
		} else {
			// The runnable, given this view, runs after the scale values are written and before
			// the matrix takes them.
			restoreMatrix(imageWidth, imageHeight, new TouchImageRunnable(this));
		}
		
        // Both branches end with clamping and applying the matrix.
        fixTranslation();
		setImageMatrix(matrix);
	}
	
	/**
	 * <p>Returns the current matrix value at {@code index}</p>
	 */
	public final float getMatrixValue(int index, float value, int mode) {
		// Reads the scratch array, so the result reflects the last getValues call rather than the
		// live matrix.
		return matrixValues[index];
	}

	
	/**
	 * <p>A method which performs a translation of the image {@link Matrix}</p>
	 *
	 * @param deltaX {@code float} containing the amount to translate horizontally
	 * @param deltaY {@code float} containing the amount to translate vertically
	 */
	public final void scrollBy(float deltaX, float deltaY) {
		matrix.getValues(matrixValues);
		// Deltas are subtracted, so a positive delta moves the image left or up.
		matrixValues[Matrix.MTRANS_X] -= deltaX;

		setMatrixTranslateY(matrixValues, matrixValues[Matrix.MTRANS_Y] - deltaY);
		
		((ScaledPage) payload).fixedOffset = matrixValues[Matrix.MTRANS_X] > 0 ? 0 : matrixValues[Matrix.MTRANS_X];
		// fixedOffset, set above, takes the X translation but never a positive value; no clamping
		// to the view bounds happens in this method.
		matrix.setValues(matrixValues);
		setImageMatrix(matrix);
	}
	
	/**
	 * Perform pre-measure analysis on the view's width
	 */
	protected static int measureSize(int measureSpecMode, int measureSpecSize, int desiredSize) {
		// UNSPECIFIED gives the desired size, AT_MOST the smaller of desired and spec size, and
		// EXACTLY or any other mode the spec size, e.g. AT_MOST 1080 with intrinsic width 2160
		// gives 1080.
		int viewSize;
	    switch (measureSpecMode) {
	    case MeasureSpec.UNSPECIFIED:
	    	viewSize = desiredSize;
	        break;
	    case MeasureSpec.AT_MOST:
	    	viewSize = Math.min(desiredSize, measureSpecSize);
	        break;
	    case MeasureSpec.EXACTLY:
	    default:
	    	viewSize = measureSpecSize;
	        break;
	    }
	    return viewSize;
	}
	
	/**
	 * Returns payload.getMinZoom(), the same value toggleZoom, zoomToPoint and double tap use as
	 * their zoom target.
	 */
	public final float getMaxZoom() {
		return payload.getMinZoom();
	}
	
	protected abstract float getTranslateY();
	
	public final void updateMatrix() {
		setImageMatrix(matrix);
		// Only the vertical subclass clamps after the matrix is applied.
		if (this instanceof VerticalTouchImageView) {
			fixTranslation();
		}
		if (null != overlay) {
			// Overlay opacity follows the zoom value directly, e.g. zoom 0.5 gives alpha 0.5.
			overlay.setAlpha(currentZoom);
		}
	}
	public final PointF getTranslation() {
        // Built from the scratch array, so it holds the translation read by the last getValues
        // call.
        return new PointF(matrixValues[Matrix.MTRANS_X], matrixValues[Matrix.MTRANS_Y]);
	}
	
	public void setOverlay(View overlay) {
		this.overlay = overlay;
	}

	/**
	 * Bounds are the drawn matrix translation plus the intrinsic size times the scale, moved down
	 * by the visible rect's global Y offset but not moved in X; with no drawable, the global
	 * visible rect itself is returned with offset.y added.
	 */
	public final Rect getImageRect() {
		Rect viewRect = new Rect();
		Point offset = new Point();
		this.getGlobalVisibleRect(viewRect, offset);
		
		Drawable drawable = this.getDrawable();
		Rect bounds = viewRect;
		if (null != drawable) {
			float[] values = new float[9];
			this.getImageMatrix().getValues(values);
			
			// Calculate the actual dimensions
			float actualScaleX = values[Matrix.MSCALE_X];
			float actualScaleY = values[Matrix.MSCALE_Y];
			int actualWidth = drawable.getIntrinsicWidth();
			int actualHeight = drawable.getIntrinsicHeight();
			// Scaled sizes are rounded to whole pixels.
			int scaledImageWidth = Math.round(actualScaleX * actualWidth);
			int scaledImageHeight = Math.round(actualHeight * actualScaleY);

			int transY = (int) values[Matrix.MTRANS_Y];
			int transX = (int) values[Matrix.MTRANS_X];

			bounds = new Rect(transX, transY, scaledImageWidth + transX, scaledImageHeight + transY);
		}
		bounds.top += (offset.y);
		bounds.bottom += (offset.y);
		return bounds;
	}
	
	protected abstract float getEventY(ScaleGestureHelper details);
	protected abstract float getEventX(ScaleGestureHelper details);
	
	public final boolean isMaxZoomed() {
		return currentZoom >= payload.getMinZoom();
	}
	
	/**
	 * Starts a pinch only when the array has room for two values and no zoom animation is running;
	 * the focus is stored as a fraction of payload sample size and orientation, e.g. event X 540
	 * over sample size 1080 gives 0.5. Returns whether the pinch began.
	 */
	public final boolean fillScaleFactors(ScaleGestureHelper details, float[] scaleRatio) {
		boolean canDrag = false;
		// Only start zooming while no zoom animation is running
		if (null != scaleRatio && scaleRatio.length >= 2 && (null == zoomAnimator || !zoomAnimator.isRunning())) {
			setState(TouchState.ZOOM);
			scaleRatio[0] = getEventX(details) / payload.getSampleSize();
			scaleRatio[1] = getEventY(details) / payload.getOrientation();
			canDrag = true;
		}
		
		return canDrag;
	}

	public final void panToEvent(ScaleGestureHelper details, float[] scaleRatio) {
		float touchY = getEventY(details);
		// Scales by the gesture factor around spanCurrent in X and the subclass's event Y,
		// allowing up to superMaxScale; the listener then gets scaleRatio[1] as filled by
		// fillScaleFactors, the new X translation and the zoom.
		scaleImage(details.getScaleFactor(), details.spanCurrent, touchY, true);

		if (null != scaleListener) {
			float[] value = new float[9];
			matrix.getValues(value);
			scaleListener.onScaleChanged(scaleRatio[1],
					value[Matrix.MTRANS_X], currentZoom, false);
		}
	}
	/**
	 *
	 * <p>If the current image is zoomed beyond {@code maxScale}, zooms back
	 * to it. If it is zoomed to less than the payload's maximum zoom, zooms
	 * to that maximum. Otherwise pans the image back into the view.</p>
	 */
	public final void toggleZoom(ScaleGestureHelper details, float[] scaleRatio) {
		ZoomParams params = new ZoomParams();
		// Uses the platform's medium animation time.
		params.duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
		if (currentZoom > maxScale) {
			matrix.getValues(matrixValues);
			
			// Focus as a fraction of the drawn image, e.g. touch 600 with transX -400 on a
			// 2000-wide image gives (600 + 400) / 2000 = 0.5.
			params.focusX = (details.spanCurrent - matrixValues[Matrix.MTRANS_X]) / getImageWidth(); // remove translate and image size
			if (this instanceof HorizontalTouchImageView) {
				params.focusY = (details.spanLast - matrixValues[Matrix.MTRANS_Y]) / getImageHeight();
			} else {
				int[] location = new int[2];
				this.getLocationOnScreen(location);
				params.focusY = getEventY(details) / getImageHeight();
			}
			params.scale = maxScale;
			
			animateOrSetZoom(params);
		} else {
			// Below the payload's min zoom value, zooms to it around the pinch focus; at or above
			// it, only pans.
			float maxZoom = payload.getMinZoom();
			if (currentZoom < maxZoom) {
				params.focusX = scaleRatio[0];
				params.focusY = scaleRatio[1];
				params.notifyRatio = false;
				params.scale = maxZoom;
				
				animateOrSetZoom(params);
			} else {
				float[] value = new float[9];
				matrix.getValues(value);
				float width = getImageWidth();
				float height = getImageHeight();
				float transX = value[Matrix.MTRANS_X];
				float transY = value[Matrix.MTRANS_Y];

				// Positive space means a gap shows between the image's right or bottom edge and
				// the view.
				float leftSpace = viewWidth - (transX + width);
				float bottoomSpace = viewHeight - (transY + height);

				// The animation moves the image centre from focus to target at a constant zoom,
				// e.g. width 2000, view 1080 and transX 100 give focusX 1100 and targetX 1000,
				// shifting the image 100 left so its left edge meets the view edge.
				final float focusX = transX + width / 2;
				final float focusY = transY + height / 2;

				// Pan the image back so that it covers the view where possible
				float targetX = width <= viewWidth ? viewWidth / 2
						: transX > 0 ? focusX - transX
						: leftSpace > 0 ? focusX + leftSpace : focusX;
				float targetY = height <= viewHeight ? viewHeight / 2
						: transY > 0 ? focusY - transY
						: bottoomSpace > 0 ? focusY + bottoomSpace : focusY;
				params.scale = currentZoom;
				params.focusPoint = new PointF(focusX, focusY);
				params.targetPoint = new PointF(targetX, targetY);
				
				startZoomAnimation(params);
				
				// When no edge shows a gap, onScaleEnd is sent and the state set to NONE right
				// here, in addition to the animation's end listener.
				boolean required = transX > 0 || leftSpace > 0 || transY > 0 || bottoomSpace > 0;

				if (!required) {
					if (null != scaleListener) {
						scaleListener.onScaleEnd();
					}
					setState(TouchState.NONE);
				}
			}
		}
	}
	/**
	 * <p>A method which animates the image to the payload's maximum zoom
	 * once its current zoom has reached that maximum</p>
	 */
	public final void zoomToPoint(float[] scaleRatio) {
		if (!(getCurrentZoom() < payload.getMinZoom())) {
			ZoomParams params = new ZoomParams();
			params.scale = payload.getMinZoom();
			params.focusX = scaleRatio[0];
			params.focusY = scaleRatio[1];
			params.notifyRatio = false;
			// Because the scale equals payload.getMinZoom(), animateOrSetZoom takes the
			// zoomToCenter path, which does not read focusX or focusY.
			animateOrSetZoom(params);
		}
	}

	public final void simulateTap() {
		Point offset = new Point();
        Rect globalVisibleRect = new Rect();
        getGlobalVisibleRect(globalVisibleRect, offset);

    	long downTime = SystemClock.uptimeMillis();
        long eventTime = downTime + 5;
    	// A single down event at the view's global visible offset, with Y raised to 0 if negative,
    	// drives an instant double-tap zoom.
    	MotionEvent tap = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, offset.x, (offset.y < 0) ? 0 : offset.y, 1);
    	startDoubleTapZoom(tap, true);
    }

	public final boolean startDoubleTapZoom(MotionEvent event, boolean instant) {
		boolean consumed = false;
		if (TouchState.NONE == touchState) {

			// gesture detector says a double tap occurred.
			float maxZoom = payload.getMinZoom();
			float doubleTapZoom = maxZoom;
			// Already at the payload's min zoom value, the target becomes the zoom at which the
			// sampled width fills the screen, e.g. screen 1080, sample size 720 and aspect ratio 1
			// give 1.5; a sample size of at least the screen width uses 2 instead.
			if (Math.abs(currentZoom - doubleTapZoom) < 0.0001) {
				doubleTapZoom = (float) ScreenSize.getScreenWidthPx() * 1f / (payload.getSampleSize() / payload.getAspectRatio());
				
				if (payload.getSampleSize() >= ScreenSize.getScreenWidthPx()) {
					doubleTapZoom = 2f;
				}
			}

			int[] location = new int[2];
			this.getLocationOnScreen(location);
			// Event coordinates are shifted by the view's on-screen position before being turned
			// into fractions.
			float locX = event.getX() - location[0];
			float locY = event.getY() - location[1];
			// get the touch point coordinates
			ZoomParams params = new ZoomParams();
			params.scale = doubleTapZoom;
			
			// The horizontal subclass measures the focus from the image rect and uses the centre,
			// 0.5, when the touch falls outside the image.
			if (this instanceof HorizontalTouchImageView) {
				Rect bounds = getImageRect();
				final boolean bTouchInBitmap = bounds.contains((int) locX, (int) locY);
				params.focusX = bTouchInBitmap ? ((locX - bounds.left) / payload.getSampleSize()) : 0.5f;
				params.focusY = bTouchInBitmap ? ((locY - bounds.top) / payload.getOrientation()) : 0.5f;
			} else {
				params.focusX = locX / payload.getSampleSize(); // Yes we need the position in the src image not scaled image
				params.focusY = locY / payload.getOrientation();
			}
			params.clampFocus = false;
			params.centerFocus = false;
			params.fromDoubleTap = true;
			params.instant = instant;
			// An instant zoom still animates, but over 10 ms.
			if (instant) {
				params.duration = 10;
			} else {
				params.duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
			}
			
			animateOrSetZoom(params);
			consumed = true;
		}
		
		return consumed;
	}

	/**
	 * Moves the image centre to the view centre while zooming; focusX and focusY are not read.
	 */
	private void zoomToCenter(ZoomParams params) {
		float[] value = new float[9];
		matrix.getValues(value);
		PointF imageCenter = new PointF(getImageWidth() / 2, getImageHeight() / 2);
		params.focusPoint = new PointF(value[Matrix.MTRANS_X] + imageCenter.x,
				value[Matrix.MTRANS_Y] + imageCenter.y);
		params.targetPoint  = new PointF(viewWidth / 2,
				viewHeight / 2);
		startZoomAnimation(params);
	}
	
	/**
	 * Predicts where the image centre lands after scaling about the focus fraction, then shifts it
	 * so no gap shows and centres any axis where the scaled image is smaller than the view.
	 */
	private void zoomAround(ZoomParams params) {
		float[] value = new float[9];
		matrix.getValues(value);
		float width = getImageWidth();
		float height = getImageHeight();
		float zoomThreshold = params.scale;
		float actualImageWidth = matchViewWidth * zoomThreshold;
		float actualImageHeight = matchViewHeight * zoomThreshold;
		PointF imageCenter = new PointF(width / 2, height / 2);
		float transX = value[Matrix.MTRANS_X] + imageCenter.x;
		float transY = value[Matrix.MTRANS_Y] + imageCenter.y;
	    // E.g. width 1000 at zoom 1, target 2, focusX 0.25 and transX 0: the centre 500 moves to
	    // 500 + (500 - 250) * 1 = 750; a scaled width of 2000 then gives leftPadding -250 and
	    // rightPadding 1080 - 1750 = -670, so x stays 750.
	    float x = transX + (imageCenter.x - (width * params.focusX)) * ((zoomThreshold / currentZoom) - 1);
	    float y = transY + (imageCenter.y - (height * params.focusY)) * ((zoomThreshold / currentZoom) - 1);

	    float leftPadding = x - (actualImageWidth / 2);
		float rightPadding = viewWidth - (x + (actualImageWidth / 2));
		float topPadding = y - (actualImageHeight / 2);
		float bottomPadding = viewHeight - (y + (actualImageHeight / 2));
		
		if (actualImageHeight < viewHeight) {
			y = viewHeight / 2;
		} else if (topPadding > 0) {
			y -= topPadding;
		} else if (bottomPadding > 0) {
			y += bottomPadding;
		}
		if (actualImageWidth <  viewWidth) {
			x = viewWidth / 2;
		} else if (leftPadding > 0) {
			x -= leftPadding;
		} else if (rightPadding > 0) {
			x += rightPadding;
		}
		
		params.targetPoint = new PointF(x, y);
		params.focusPoint = new PointF(transX, transY);
		startZoomAnimation(params);
	}
	
	
	/**
	 * onScaleChanged is sent from pinches and from animation updates, onScaleRatio with
	 * currentZoom over the payload's min zoom value while notifyRatio is set, and onScaleEnd when
	 * an animation ends.
	 */
	public interface ScaleEventListener {
		void onScaleRatio(float ratio);

		void onScaleChanged(final float scaleFactor, float transX, final float zoom, boolean userTriggered);

		void onScaleEnd();
	}
	
	/**
	 * Animates a fraction from 0 to 1 with deceleration; the update listener receives the start
	 * zoom, the target, a copy of the start matrix and the focus and target points.
	 */
	private void startZoomAnimation(ZoomParams params) {
		float scale = currentZoom;
		float deltaScale = params.scale;
		float maxZoom = payload.getMinZoom();

		// sameValue marks an animation that pans without changing the zoom, within 0.0001.
		boolean sameValue = Math.abs(deltaScale - scale) <= 0.0001;

		final float[] old = new float[9];
		matrix.getValues(old);

		final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

		animator.setDuration(params.duration);
		animator.setInterpolator(new DecelerateInterpolator());

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public final void onAnimationStart(Animator animation) {
				// Assigned at start, so fillScaleFactors and later double taps see the animation
				// as running.
				zoomAnimator = animator;
				setState(TouchState.ANIMATE_ZOOM);
			}
			@Override
			public final void onAnimationEnd(Animator animation) {
				zoomAnimator = null;
				setState(TouchState.NONE);
				if (null != scaleListener) {
					scaleListener.onScaleEnd();
				}
				// Tiles for the final viewport load once the animation ends.
				loadVisibleTiles();
			}
		});

		PointF focusPoint = params.focusPoint;
		PointF targetPoint = params.targetPoint;

		animator.addUpdateListener(new TouchImageAnimationListener(this, deltaScale, scale, old, targetPoint, focusPoint, sameValue, maxZoom, params));
		// Fire the animator
		animator.start();
	}
	
	private void animateOrSetZoom(ZoomParams params) {
      	// A double tap is dropped while a zoom animation is still running.
      	if (params.fromDoubleTap && null != zoomAnimator && zoomAnimator.isRunning()) {
      		return;
      	}

		// An exact match with the payload's min zoom value chooses the centre path; every other
		// scale zooms around the focus.
		if (params.scale == payload.getMinZoom()) {
			zoomToCenter(params);
		} else {
			zoomAround(params);
		}
	}
	
	/**
	 * focusX and focusY are fractions of the image; focusPoint and targetPoint are view pixels for
	 * the image centre at start and end; duration defaults to 400 ms.
	 */
	public static final class ZoomParams {
		boolean fromDoubleTap;
		float focusX;
		float focusY;
		PointF targetPoint = new PointF(0f, 0f);
		PointF focusPoint = new PointF(0f, 0f);
		float scale;
		boolean centerFocus = true;
		boolean clampFocus = true;
		boolean notifyRatio = true;
		boolean instant = false;
		int duration = 400;

		ZoomParams() {
		}
	}
	
	/**
	 * Applies to tiles built by later initTiles calls and to the visible rectangle in
	 * loadVisibleTiles.
	 */
	public void setMaxTileSize(int maxWidth, int maxHeight) {
		this.maxTileWidth = maxWidth;
		this.maxTileHeight = maxHeight;
	}

	/**
	 * A full reset also releases the decoder, image size, readiness flags, drawable and pending
	 * loads and returns to NORMAL mode; both kinds drop all tile bitmaps.
	 */
	public final void reset(boolean full) {
        if (full) {
        	// Holding the write lock waits for any decode in progress before the decoder is
        	// recycled.
        	tileLock.writeLock().lock();
        	try {
            	if (decoder != null) {
            		decoder.recycle();
            		decoder = null;
            	}
            } finally {
            	tileLock.writeLock().unlock();
            }
            imageWidth = 0;
            imageHeight = 0;
            ready = false;
            readyNotified = false;
            
    		// Also resets the zoom to 1; fitImage returns early because there is no drawable.
    		setImageDrawable(null);

            if (null != disposables && !disposables.isDisposed()) {
	        	disposables.dispose();
	        }
            disposables = null;
            tilingMode = TilingMode.NORMAL;
        }
        if (null != tiles) {
            for (TileBitmap tile : tiles) {
            	if (tile.bitmap != null) {
            		// A bitmap is recycled when there is no pool or the pool's put returns false.
            		if (bitmapPool == null || !bitmapPool.put(tile.bitmap)) {
            			tile.bitmap.recycle();
            		}
            		tile.bitmap = null;
            	}
            }
            tiles = null;
        }
    }
	
	/**
	 * A disposed CompositeDisposable disposes anything added to it, so it is replaced before new
	 * loads are added.
	 */
	public void resetDisposables() {
		if (null != disposables && disposables.isDisposed()) {
			disposables = null;
		}
		if (null == disposables) {
			disposables = new CompositeDisposable();
		}
	}
	/**
	 * Sets a callback to receive info about tileable image display
	 */
	public void setTouchImageViewListener(ImageEventListener imageViewListener) {
		this.listener = imageViewListener;
	}
	
	/**
	 * Every callback is a no-op by default; override only the ones needed.
	 */
	public static class ImageEventListener {

	    /**
	     * Called once the decoder is initialised.
	     */
	    public void onInit() {

	    }

	    /**
	     * Called once all base tiles are loaded.
	     */
	    public void onReady() {

	    }

	    /**
	     * Called on image display error.
	     */
	    public void onInitError(Throwable e) {

	    }

	    /**
	     * Called on image display error.
	     */
	    public void onTileError(Throwable e) {

	    }

	}
	
	public enum TilingMode {
		NORMAL, TILING
	}
	/**
	 * Called when the decoder is ready and the image size is known.
	 */
	private synchronized void initDecoder(RegionDecoder d, int imageWidth, int imageHeight) {
		// A size different from the known one drops the old tiles first, keeping the decoder
		// state.
		if (this.imageWidth > 0 && this.imageHeight > 0 && (this.imageWidth != imageWidth || this.imageHeight != imageHeight)) {
			reset(false);
		}
		
		decoder = d;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		updateReady();
		// notifyReadyOnce returns whether all tiles are loaded; it is false while tiles is null,
		// so the grid gets built on the first call.
		boolean ready =  notifyReadyOnce();
		if (!ready && maxTileWidth > 0 && maxTileHeight > 0) {
			initTiles(new Point(maxTileWidth, maxTileHeight));
		}
		// Setting the TileDrawable also clears imageRendered and resets the zoom to 1 through
		// setImageDrawable.
		setImageDrawable(new TileDrawable(this));

		if (listener != null) {
			listener.onInit();
		}
	}
	
	/**
	 * Returns the readiness computed now, while the ready field only latches from false to true.
	 */
	public final boolean updateReady() {
        boolean ready = imageWidth > 0 && imageHeight > 0 && isAllTilesLoaded();
        if (!this.ready && ready) {
			this.ready = ready;
		}
        return ready;
    }
	
	/**
	 * Calls onReady at most once until reset(true) clears readyNotified.
	 */
	private boolean notifyReadyOnce() {
        boolean allTilesLoaded = isAllTilesLoaded();
        if (!readyNotified && allTilesLoaded) {
        	readyNotified = allTilesLoaded;
            if (listener != null) {
                listener.onReady();
            }
        }
        return allTilesLoaded;
    }
	
	public final boolean isAllTilesLoaded() {
		boolean isAllTilesLoaded;
		if (null != tiles) {
			isAllTilesLoaded = true;
			for (TileBitmap tile : tiles) {
				// Every tile with sample size 8, the base tile and any grid tile that also
				// computed 8, needs a bitmap and no load in progress; loaded means in progress
				// here, set when a load starts and cleared when it ends or cannot run.
				isAllTilesLoaded = tile.sampleSize != 8 || (!tile.loaded && tile.bitmap != null) ? isAllTilesLoaded : false;
			}
		} else {
			isAllTilesLoaded = false;
		}

		return isAllTilesLoaded;
	}
	
	/**
	 * Builds the tile list: one tile with sample size 8 covering the whole image, plus a grid of
	 * tiles whose dimensions do not exceed {@code size}.
	 */
	private synchronized void initTiles(Point size) {
		int sWidth = imageWidth;
		int sHeight = imageHeight;
		int xTiles = 1;
		int yTiles = 1;
		this.tiles = new ArrayList<>();
		TileBitmap baseTile = new TileBitmap();
		baseTile.sampleSize = 8;
		baseTile.region = new Rect(0, 0, sWidth, sHeight);
		this.tiles.add(baseTile);
		int tileWidth = sWidth / xTiles;
		int tileHeight = sHeight / yTiles;
		// The column count grows until each column fits the limit, e.g. 9000 wide with limit 4000
		// gives 3 columns of 3000.
		while (tileWidth > size.x) {
			xTiles += 1;
			tileWidth = sWidth / xTiles;
		}
		while (tileHeight > size.y) {
			yTiles += 1;
			tileHeight = sHeight / yTiles;
		}
		
		for (int x = 0; x < xTiles; x++) {
			for (int y = 0; y < yTiles; y++) {
				TileBitmap tile = new TileBitmap();
				// Every grid tile gets the same sample size, computed from the whole image against
				// the screen size.
				tile.sampleSize = calculateSampleSize(ScreenSize.getScreenWidthPx(), ScreenSize.getScreenHeightPx());
				// The last column and row extend to the image edge, taking the remainder of the
				// integer division, e.g. 9001 wide in 3 columns ends at 9001.
				tile.region = new Rect(x * tileWidth, y * tileHeight, x == xTiles - 1 ? sWidth : (x + 1) * tileWidth,
						y == yTiles - 1 ? sHeight : (y + 1) * tileHeight);
				this.tiles.add(tile);
			}
		}
		
		// Starts loading the tiles that meet the current viewport.
		loadVisibleTiles();
	}
	
	private int calculateSampleSize(int reqWidth, int reqHeight) {
		int height = imageHeight;
        int width = imageWidth;
        int inSampleSize = 1;
        // Doubles the sample size while both half-sizes stay at or above the request, e.g. image
        // 4000x8000 on a 1080x1920 screen: halves 2000 and 4000 pass at 1, then 1000 < 1080 stops
        // it at 2.
        if (height > reqHeight || width > reqWidth) {
        	final int halfHeight = height / 2;
        	final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
	
	/**
	 * Re-checks readiness, may send onReady, and redraws after a tile arrives.
	 */
	private synchronized void refresh() {
		updateReady();
		notifyReadyOnce();
		invalidate();
	}
	public void setBitmapPool(BitmapPool2 pool) {
		this.bitmapPool = pool;
	}
	
	public void loadVisibleTiles() {
		// Does nothing before the decoder and the tile list exist.
		if (decoder == null || tiles == null || tiles.size() == 0) {
			return;
		}
        
        float translateY = getTranslateY();
        // Drawn pixels per source pixel, e.g. screen 1080, scale 1 and image 2160 give 0.5, so
        // translateY -1000 puts top at source row 2000.
        float ratio = (ScreenSize.getScreenWidthPx() * payload.getScale()) / imageWidth;
        int top = translateY < 0 ? (int) Math.abs(translateY / ratio) : 0;
        // The visible band starts at that row and spans maxTileHeight / ratio source rows, and
        // maxTileWidth columns from 0.
        visibleRect.set(0, top, maxTileWidth, (int) ((maxTileHeight / ratio) + top));
        for (TileBitmap tile : tiles) {
        	if (Rect.intersects(visibleRect, tile.region)) {
        		 // A load starts only when none is in progress and the tile has no bitmap yet.
        		 if (!tile.loaded && null == tile.bitmap) {
        			// Marked before subscribing so repeated calls during a drag do not start a
        			// second load.
        			tile.loaded = true;
        			resetDisposables();
        			// TouchImageCallable, TouchImageBitmapConsumer and TouchImageFailureConsumer
        			// each receive this view, and the first two also the tile, while the work runs
        			// through the computation transformer.
        			Observable observable = Observable.fromCallable(new TouchImageCallable(this, tile));
        			Disposable subscription = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(observable))
    				.subscribe(new TouchImageBitmapConsumer(this, tile), new TouchImageFailureConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        			// Kept so that reset(true) can cancel loads still pending.
        			disposables.add(subscription);
        		 }
        	} else {
        		// Tiles outside the visible band give their bitmaps back to the pool, or recycle
        		// them.
        		tile.visible = false;
        		if (tile.bitmap != null) {
        			if (bitmapPool == null || !bitmapPool.put(tile.bitmap)) {
        				tile.bitmap.recycle();
        			}
        			tile.bitmap = null;
    			}
        	}
        }
	}
	
	/*
     * Decodes an image tile.
     */
    private Bitmap decodeTile(TileBitmap tile) throws Exception {
        // Checked again under the read lock because reset(true) may release the decoder between
        // the two checks; when no decode can run, loaded is cleared so a later pass retries the
        // tile.
        if (decoder != null && decoder.isReady()) {
        	Bitmap bitmap = null;
        	tileLock.readLock().lock();
            try {
                if (decoder != null && decoder.isReady()) {
                	bitmap = decoder.decodeRegion(tile.region, tile.sampleSize, bitmapPool);
                } else {
                	tile.loaded = false;
                }
            } finally {
            	tileLock.readLock().unlock();
            }
            return bitmap;
        } else {
        	tile.loaded = false;
        }
        return null;
    }

	public final void setTranslateX(Float val) {
		// -99999 leaves fixedOffset unchanged; a layout pass is requested either way.
		if (-99999f != val.floatValue()) {
			((ScaledPage) payload).fixedOffset = val;
		}
		requestLayout();
	}

	/**
	 * Creates a new decoder, loads the image named by the payload and returns its width and
	 * height; Lombok's SneakyThrows rethrows checked exceptions without declaring them.
	 */
	@SneakyThrows
	public static Integer[] decodeBounds(TouchImageView ref) {
		ref.decoder = ref.decoderFactory.create();
        Point imageSize = ref.decoder.loadImage(ref.getContext(), ref.payload.getName());
        int x = imageSize.x;
        int y = imageSize.y;
        return new Integer[]{x, y};
	}
	public static void onDecoderReady(TouchImageView ref, Integer[] xyPair) {
        // Passes the decoder and the size from decodeBounds to initDecoder.
        ref.initDecoder(ref.decoder, xyPair[0], xyPair[1]);
	}
	public static void notifyInitError(TouchImageView ref, Throwable e) {
		if (ref.listener != null) {
			ref.listener.onInitError(e);
		}
	}
	public static void onTileLoaded(TouchImageView ref, TileBitmap tile,
			Bitmap bitmap) {
		tile.bitmap = bitmap;
		// Clearing loaded marks the load as done, which isAllTilesLoaded relies on.
		tile.loaded = false;
		ref.refresh();
	}
	public static void notifyTileError(TouchImageView ref, Throwable e) {
		if (ref.listener != null) {
			ref.listener.onTileError(e);
		}
	}
	@SneakyThrows
	public static Bitmap loadTileBitmap(TouchImageView ref, TileBitmap tile) {
		return ref.decodeTile(tile);
	}
	public static void applyPayloadX(TouchImageView ref) {
		// Writes into the scratch array only, so it takes effect if matrix.setValues(matrixValues)
		// follows, as in restoreMatrix.
		if (null != ref.payload.getInitialZoom()) {
			ref.matrixValues[Matrix.MTRANS_X] = ref.payload.getInitialZoom();
		}
	}
	/**
	 * Moves the zoom linearly from scale to deltaScale by the animated fraction and multiplies the
	 * matrix scale by the new zoom over the previous one, e.g. start 1, target 2 and fraction 0.5
	 * give zoom 1.5, and a previous zoom of 1.2 multiplies the scale by 1.25.
	 */
	public static void onZoomAnimationUpdate(TouchImageView ref, float deltaScale, float scale, float[] old, PointF targetPoint, PointF focusPoint, boolean sameValue, float maxZoom, ZoomParams params, ValueAnimator animation) {
		float progress = animation.getAnimatedFraction();
        float ratio = ((deltaScale - scale) * progress + scale);
        double percent = (double) ratio / ref.currentZoom;
        // Reads the live matrix into old, replacing the start copy, so scale changes build on the
        // last frame.
        ref.matrix.getValues(old);
        ref.currentZoom = ((deltaScale - scale) * progress + scale);

        float x = ((targetPoint.x - focusPoint.x) * progress + focusPoint.x);
        float y = ((targetPoint.y - focusPoint.y) * progress + focusPoint.y);
        
        float actualImageHeight = ref.currentZoom * ref.matchViewHeight;
        
        // Places the image centre on the point moved from focus towards target by the same
        // fraction.
        old[Matrix.MTRANS_X] = (x - (ref.currentZoom * ref.matchViewWidth / 2));
        ref.setMatrixTranslateY(old, y - (actualImageHeight / 2));
        
        old[Matrix.MSCALE_X] = (float) (old[Matrix.MSCALE_X] * percent);
        old[Matrix.MSCALE_Y] = (float) (old[Matrix.MSCALE_Y] * percent);

        // Stores the X translation in the payload's fixedOffset after applying the values.
        ref.matrix.setValues(old);
        ((ScaledPage) ref.payload).fixedOffset = old[Matrix.MTRANS_X];


        ref.setImageMatrix(ref.matrix);
        if (!sameValue && null != ref.scaleListener) {
        	// Scale changes are reported once the zoom reaches the payload's min zoom value or the
        	// image is taller than the view, and never for a pure pan.
        	if (ref.currentZoom >= maxZoom || actualImageHeight > ref.viewHeight) {
        		ref.scaleListener.onScaleChanged(params.focusY, old[Matrix.MTRANS_X], ref.currentZoom, params.instant);
        	}

            if (params.notifyRatio) {
				ref.scaleListener.onScaleRatio(ref.currentZoom / maxZoom);
			}
        }
	}
}
