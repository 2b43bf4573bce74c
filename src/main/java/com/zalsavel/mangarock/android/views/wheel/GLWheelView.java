/*
 * Animates a wheel by recomputing a rotation angle on a timer thread and pushing it into a
 * WheelRenderer. Once the renderer reports its surface ready, a Timer calls updateFrame every 10
 * ms. updateFrame branches on state: 1 spins freely, 3 spins for spinDuration and then hands over
 * to 2, and 2 eases out over settleDuration before dropping to state 0 and notifying the listener.
 * Callers drive the animation by writing the public fields directly, and the timer thread then
 * reads them. Rendering happens only on demand, so every angle update is followed by
 * requestRender.
 */
package com.zalsavel.mangarock.android.views.wheel;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zalsavel.mangarock.android.app.R;

import java.util.Timer;
import java.util.TimerTask;

import zalsavel.AnimationCallbacks;
import zalsavel.WheelRenderer;
import zalsavel.Logs;

public class GLWheelView extends GLSurfaceView {
    /**
     * Only 1, 2 and 3 animate; 0 or any other value makes updateFrame return without touching the
     * renderer.
     */
    public int state;
    public float currentAngle;
    public float targetAngle;
    /**
     * Degrees per millisecond, since elapsed ms times speed gives the angle: 0.36 over 1000 ms is
     * one full turn.
     */
    public float speed;
    public float baseAngle;
    public long startTime;
    public long spinDuration;
    public float stopAngle;
    public long settleDuration;
    public boolean reversed;
    private final float ratio = 0.5625f;
    private final WheelRenderer renderer;
    private TimerTask frameTask;
    private Timer frameTimer;
    private AnimationCallbacks wheelListener;


    public GLWheelView(Context context) {
        this(context, null);
    }

    public GLWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        currentAngle = 0.0f;

        renderer = new WheelRenderer(context,
                R.drawable.wheel_roller,
                R.drawable.wheel_roller_disable,
                R.drawable.wheel_top_layer,
                R.drawable.wheel_bg
        );

        // GLES 2.0 context with an RGBA8888 buffer, 16-bit depth and no stencil;
        // RENDERMODE_WHEN_DIRTY means nothing is drawn unless requestRender is called.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        // Kept only to log how long the first frame took after construction.
        final long createdAt = System.currentTimeMillis();
        renderer.listener = new WheelRenderer.RendererListener() {
            @Override
            public void onSurfaceReady() {
                // The ticker starts only once the surface exists, so updateFrame never writes
                // renderer fields before GL setup; frameTask and frameTimer stay null until then.
                frameTask = new TimerTask() {
                    @Override
                    public void run() {
                        GLWheelView.this.updateFrame();
                    }
                };

                frameTimer = new Timer();
                frameTimer.schedule(frameTask, 0, 10);

                Logs.debug("Renderer created: %s", System.currentTimeMillis());

                if (wheelListener != null) {
                    wheelListener.onWheelReady();
                }
            }

            @Override
            public void onFrameDrawn() {
                Logs.debug("First render : %s  %s", System.currentTimeMillis(), System.currentTimeMillis() - createdAt);
            }
        };
    }

    // Advances the wheel animation by one timer tick and pushes the angle to the renderer.
    private void updateFrame() {
        long elapse;
        float angle;
        switch (state) {
            case 1: { // free spinning, angle kept within [0, 360)
                // Example with baseAngle 350, speed 0.1 and 200 ms elapsed: angle 20, and (350+20)
                // % 360 = 10. Reversed with baseAngle 10 gives -10, and since Java's % keeps the
                // sign, 360 is added to get 350.
                angle = (System.currentTimeMillis() - startTime) * speed;
                float wrapped = (baseAngle + (reversed ? -angle : angle)) % 360.0f;
                currentAngle = wrapped < 0.0f ? wrapped + 360.0f : wrapped;
                break;
            }
            case 3: // timed spin, then jumps to the stop angle and starts settling
                elapse = System.currentTimeMillis() - startTime;

                angle = elapse * speed;
                // Unlike state 1, this angle is not wrapped into [0, 360).
                currentAngle = baseAngle + (reversed ? -angle : angle);

                if (elapse >= spinDuration) {
                    // The wheel snaps to stopAngle, which becomes the settle base; resetting
                    // startTime makes the settle phase's elapsed time begin at zero.
                    currentAngle = stopAngle;
                    baseAngle = currentAngle;
                    renderer.scrollOffset = currentAngle;
                    renderer.disabledRollerQuad.rotationAngle = currentAngle;
                    renderer.rollerQuad.rotationAngle = currentAngle;
                    state = 2;
                    startTime = System.currentTimeMillis();
                }
                break;
            case 2: // settling towards the target angle with a cosine ease-out
                elapse = System.currentTimeMillis() - startTime;

                if (elapse < settleDuration) {
                    float v0 = speed;
                    float v = speed;

                    // Because cos(0) is 1, a0 reduces to speed * settleDuration / (pi/2). For
                    // settleDuration 1000 and speed 0.1 that is about 63.66.
                    float a0 = (float) (v0 * (settleDuration * Math.cos(0.0f / settleDuration * Math.PI / 2) / (Math.PI / 2)));
                    // The float cast avoids integer division. At elapse 0, a equals a0, so
                    // displacement is 0. At elapse = settleDuration the cosine is 0, so a = 100
                    // and displacement is about 36.34. The rate v(1 - sin) falls from speed to 0.
                    float a = (float) ((settleDuration * Math.cos((float) elapse / settleDuration * Math.PI / 2) / (Math.PI / 2) + elapse) * v);

                    float displacement = a - a0;
                    currentAngle = baseAngle + (reversed ? -displacement : displacement);
                } else {
                    // The last tick sets targetAngle exactly, wherever the ease-out had reached.
                    currentAngle = targetAngle;
                    baseAngle = currentAngle;
                    // Leaving state 2 makes onWheelStopped fire once, on the timer thread; later
                    // ticks hit default and stop rendering.
                    state = 0;
                    startTime = System.currentTimeMillis();

                    if (wheelListener != null)
                        wheelListener.onWheelStopped();
                }
                break;
            default:
                return;
        }

        // Both roller quads get the same angle so the enabled and disabled rollers stay aligned.
        renderer.scrollOffset = currentAngle;
        renderer.disabledRollerQuad.rotationAngle = currentAngle;
        renderer.rollerQuad.rotationAngle = currentAngle;
        requestRender();
        requestRender();
    }

    @Override
    protected void onDetachedFromWindow() {
        GLES20.glDeleteTextures(renderer.textureIds.length, renderer.textureIds, 0);

        // Stops the ticks so updateFrame no longer runs after detach; both may still be null if
        // the surface never became ready.
        if (frameTimer != null)
            frameTimer.cancel();
        if (frameTask != null)
            frameTask.cancel();

        super.onDetachedFromWindow();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only switches which roller the renderer draws; it does not call View.setEnabled.
        renderer.rollerEnabled = enabled;
        requestRender();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch, so none reach views underneath; the wheel never moves from touch.
        return true;
    }

    /**
     * Must be set before the surface is ready to receive onWheelReady.
     */
    public void setWheelListener(AnimationCallbacks listener) {
        wheelListener = listener;
    }
}
