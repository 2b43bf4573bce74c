/*
 * Renders a layered wheel image for a GLSurfaceView with OpenGL ES 2.0. onSurfaceCreated decodes
 * four drawables, uploads them as textures and builds one quad per texture. onSurfaceChanged sets
 * the viewport and projection and sizes the quads. onDrawFrame draws the background, then one of
 * two roller quads chosen by rollerEnabled, then the top layer. GLSurfaceView calls these on its
 * rendering thread in that order, and the listener is called from that thread.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.zalsavel.mangarock.android.app.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class WheelRenderer implements GLSurfaceView.Renderer {
    /**
     * onSurfaceReady fires each time the surface is created; onFrameDrawn fires once, after the
     * first frame.
     */
    public interface RendererListener {
        public void onSurfaceReady();
        public void onFrameDrawn();
    }

    private Context context;

    private final float[] mvpMatrix = new float[16];
    private final float[] projectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    /**
     * Slots: 0 roller, 1 disabled roller, 2 top layer, 3 background; textureWidths and
     * textureHeights use the same indices.
     */
    public final int[] textureIds = new int[4];
    private final int[] textureWidths = new int[4];
    private final int[] textureHeights = new int[4];

    private int rollerResId;
    private int disabledRollerResId;
    private int topLayerResId;
    private int backgroundResId;

    public RendererListener listener;

    public float scrollOffset;
    /**
     * Read on every frame: true draws disabledRollerQuad and false draws rollerQuad.
     */
    public boolean rollerEnabled = true;

    private WheelBackgroundQuad backgroundQuad;
    public WheelRollerQuad disabledRollerQuad;
    public WheelRollerQuad rollerQuad;
    private WheelTopLayerQuad topLayerQuad;

    private boolean viewportChanged = false;
    private boolean listenerNotified = false;


    /**
     * Stores only the context and resource ids; all GL work waits for onSurfaceCreated, where the
     * rendering thread's context is current.
     */
    public WheelRenderer(Context context, int wheelSharedBackgroundResId, int reserved1, int reserved2, int reserved3) {
        this.context = context;

        this.rollerResId = R.drawable.wheel_roller;
        this.disabledRollerResId = R.drawable.wheel_roller_disable;
        this.topLayerResId = R.drawable.wheel_top_layer;
        this.backgroundResId = R.drawable.wheel_bg;
    }

    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // Enable alpha blending
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnable(GLES20.GL_BLEND);

        // Set the background color to white ( rgba )
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);

        // Texture
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Textures are uploaded while unit 0 is active, the same unit TexturedQuad.draw binds to.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // Each bitmap's size is recorded before it is recycled after upload; the sizes later set
        // each quad's scale in resize.
        Bitmap bitmap3 = BitmapFactory.decodeResource(this.context.getResources(), this.topLayerResId, options);
        TextureLoader.load(bitmap3, textureIds, 2, false);
        textureWidths[2] = bitmap3.getWidth();
        textureHeights[2] = bitmap3.getHeight();
        bitmap3.recycle();

        Bitmap bitmap1 = BitmapFactory.decodeResource(this.context.getResources(), this.rollerResId, options);
        TextureLoader.load(bitmap1, textureIds, 0, false);
        textureWidths[0] = bitmap1.getWidth();
        textureHeights[0] = bitmap1.getHeight();
        bitmap1.recycle();

        Bitmap bitmap2 = BitmapFactory.decodeResource(this.context.getResources(), this.disabledRollerResId, options);
        TextureLoader.load(bitmap2, textureIds, 1, false);
        textureWidths[1] = bitmap2.getWidth();
        textureHeights[1] = bitmap2.getHeight();
        bitmap2.recycle();

        Bitmap bitmap4 = BitmapFactory.decodeResource(this.context.getResources(), this.backgroundResId, options);
        TextureLoader.load(bitmap4, textureIds, 3, false);
        textureWidths[3] = bitmap4.getWidth();
        textureHeights[3] = bitmap4.getHeight();
        bitmap4.recycle();

        // The quads are built here because their constructors compile shaders, which needs the GL
        // context current in this callback.
        this.disabledRollerQuad = new WheelRollerQuad(textureIds[0], textureWidths[0], textureHeights[0]);
        this.rollerQuad = new WheelRollerQuad(textureIds[1], textureWidths[1], textureHeights[1]);
        this.topLayerQuad = new WheelTopLayerQuad(textureIds[2], textureWidths[2], textureHeights[2]);
        this.backgroundQuad = new WheelBackgroundQuad(textureIds[3], textureWidths[3], textureHeights[3]);

        // Roller and top layer shift up by the same 0.1 model units so they stay aligned; the
        // background stays centered.
        this.disabledRollerQuad.translateX = 0.0f;
        this.disabledRollerQuad.translateY = 0.1f;

        this.rollerQuad.translateX = 0.0f;
        this.rollerQuad.translateY = 0.1f;

        this.topLayerQuad.translateX = 0.0f;
        this.topLayerQuad.translateY = 0.1f;

        // let wheel knows that surface has been created
        if(this.listener != null)
            this.listener.onSurfaceReady();
    }

    public void onSurfaceChanged(GL10 unused, int width, int height) {
        // Adjust viewport
        GLES20.glViewport(0, 0, width, height);

        // Perspective projection
        float ratio = (float) width / (float) height;
        // The near plane at 3 equals the camera distance set in onDrawFrame, so at z=0, where the
        // quads lie, x spans -ratio..ratio and y spans -1..1 across the viewport. Example:
        // 1080x1920 gives ratio 0.5625, so a quad at scale 1 fills the height and overflows the
        // width.
        Matrix.frustumM(projectionMatrix, 0, -ratio, ratio, -1.0f, 1.0f, 3.0f, 7.0f);

        // All three quads divide by the same larger side, so their relative sizes and pixel
        // proportions hold in either orientation.
        int maxDim = Math.max(width, height);
        this.disabledRollerQuad.resize(maxDim);
        this.rollerQuad.resize(maxDim);
        this.topLayerQuad.resize(maxDim);
        // The background always fills the unit square, whatever its bitmap size.
        this.backgroundQuad.setScaleX(1);
        this.backgroundQuad.setScaleY(1);
        this.viewportChanged = false;
    }

    public void onDrawFrame(GL10 unused) {
        // Clear scene
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Calculate view matrix
        Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, -3.0f, 0.0f, 0.0f, 0.0f, 0f, 1.0f, 0.0f);

        // Concatenate view and projection matrices
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

        // Draw shapes
        this.backgroundQuad.draw(mvpMatrix);
        if(rollerEnabled)
            this.disabledRollerQuad.draw(mvpMatrix);
        else
            this.rollerQuad.draw(mvpMatrix);
        this.topLayerQuad.draw(mvpMatrix);

        // if it's the first frame, send callback
        if(!this.listenerNotified) {
            this.listenerNotified = true;
            if(this.listener != null)
                this.listener.onFrameDrawn();
        }
    }
}
