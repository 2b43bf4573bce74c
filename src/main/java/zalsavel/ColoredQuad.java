/*
 * Draws a flat-colored square with OpenGL ES 2.0. The constructor fills direct buffers with the
 * square's four corners and six indices, then compiles and links a program from vertexShaderSource
 * and fragmentShaderSource. draw builds a model transform from the translate, scale and rotation
 * fields, multiplies it onto the caller's view-projection matrix and issues one indexed draw.
 * Subclasses override the shader source methods and draw to add texturing. Both the constructor
 * and draw make GL calls, so they must run on a thread with a current GL context, such as inside
 * GLSurfaceView renderer callbacks.
 */
package zalsavel;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class ColoredQuad {
    /**
     * Transform inputs read on every draw; volatile so a value written on another thread is seen
     * by the rendering thread.
     */
    volatile float scaleX;
    volatile float scaleY;
    public volatile float rotationAngle;
    volatile float translateX;
    volatile float translateY;

    protected final String vertexShaderCode;
    protected final String fragmentShaderCode;
    protected FloatBuffer vertexBuffer;
    protected ShortBuffer indexBuffer;
    /**
     * Square from -1 to 1 on x and y in the z=0 plane, so scaleX and scaleY are half the drawn
     * width and height in model units.
     */
    protected float vertexCoords[] = {
            1.0f, -1.0f, 0.0f, // bottom right
            1.0f, 1.0f, 0.0f, // top right
            -1.0f, 1.0f, 0.0f, // top left
            -1.0f, -1.0f, 0.0f // bottom left
    };

    /**
     * Two triangles that share the 0-2 diagonal cover the whole square.
     */
    protected short drawOrder[] = { 0, 1, 2, 0, 2, 3 }; // order to draw vertices

    protected final int program;
    protected int positionLocation;
    protected int mvpLocation;
    protected int colorLocation;
    protected final int vertexCount;

    protected final int vertexStride;
    /**
     * RGBA components in 0..1, uploaded to the vColor uniform on each draw.
     */
    float color[] = { 0.0f, 0.76953125f, 0.22265625f, 1.0f };

    protected float[] rotationMatrix;
    protected float[] mvpMatrix;

    public ColoredQuad() {
        vertexShaderCode = "uniform mat4 uMVPMatrix;"
                + "attribute vec4 vPosition;"
                + "void main() {"
                + "  gl_Position = uMVPMatrix * vPosition;"
                + "}";
        fragmentShaderCode = "precision mediump float;"
                + "uniform vec4 vColor;"
                + "void main() {"
                + "gl_FragColor = vColor;"
                + "}";
        // 12 floats / 3 per vertex = 4 vertices.
        vertexCount = vertexCoords.length / 3;
        // 3 coordinates per vertex, 4 bytes each
        vertexStride = 3 * 4;

        rotationMatrix = new float[16];
        mvpMatrix = new float[16];
        rotationAngle = 0;
        scaleX = 1.0f;
        scaleY = 1.0f;
        translateX = 0.0f;
        translateY = 0.0f;

        // GL reads this memory directly, so it must be a direct buffer in native byte order: 12
        // floats * 4 bytes = 48 bytes.
        ByteBuffer bb = ByteBuffer.allocateDirect(vertexCoords.length * 4);

        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(vertexCoords);
        // put advances the position; rewinding to 0 makes GL start reading at the first vertex.
        vertexBuffer.position(0);

        // 6 indices * 2 bytes = 12 bytes, also rewound after put.
        ByteBuffer ib = ByteBuffer.allocateDirect(drawOrder.length * 2);
        ib.order(ByteOrder.nativeOrder());
        indexBuffer = ib.asShortBuffer();
        indexBuffer.put(drawOrder);
        indexBuffer.position(0);

        program = GLES20.glCreateProgram();

        // These calls are virtual, so a subclass override runs here before that subclass's own
        // constructor body; overrides must not read subclass fields.
        String shaderCode = vertexShaderSource();
        int vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        GLES20.glShaderSource(vertexShader, shaderCode);
        GLES20.glCompileShader(vertexShader);
        GLES20.glAttachShader(program, vertexShader);

        shaderCode = fragmentShaderSource();
        int fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        GLES20.glShaderSource(fragmentShader, shaderCode);
        GLES20.glCompileShader(fragmentShader);
        GLES20.glAttachShader(program, fragmentShader);

        GLES20.glLinkProgram(program);
    }

    protected String vertexShaderSource() {
        return "uniform mat4 uMVPMatrix;"
                + "attribute vec4 vPosition;"
                + "void main() {"
                + "  gl_Position = uMVPMatrix * vPosition;"
                + "}";
    }

    protected String fragmentShaderSource() {
        return "precision mediump float;"
                + "uniform vec4 vColor;"
                + "void main() {"
                + "gl_FragColor = vColor;"
                + "}";
    }

    public final void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public final void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * Attribute and uniform locations are looked up on every call; the position array is disabled
     * after drawing so later draws with another program do not inherit it.
     */
    public void draw(float[] vpMatrix) {
        applyTransform(vpMatrix);

        GLES20.glUseProgram(program);
        positionLocation = GLES20.glGetAttribLocation(program, "vPosition");
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);

        colorLocation = GLES20.glGetUniformLocation(program, "vColor");
        GLES20.glUniform4fv(colorLocation, 1, color, 0);

        mvpLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        GLES20.glDisableVertexAttribArray(positionLocation);
    }

    /**
     * Builds mvpMatrix = vpMatrix * T * S * R, so each vertex is rotated by rotationAngle degrees
     * about the z axis, then scaled, then translated. Example: with no rotation, scaleX 0.5,
     * scaleY 1 and translateY 0.1, corner (1, 1) becomes (0.5, 1.1) before the view-projection
     * applies. The last multiply writes its result back into mvpMatrix, which draw then uploads.
     */
    protected final void applyTransform(float[] vpMatrix) {
        Matrix.setRotateM(rotationMatrix, 0, rotationAngle, 0, 0, -1.0f);

        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.translateM(mvpMatrix, 0, translateX, translateY, 0);
        Matrix.scaleM(mvpMatrix, 0, this.scaleX, this.scaleY, 1.0f);
        Matrix.rotateM(mvpMatrix, 0, rotationAngle, 0, 0, -1.0f);
        Matrix.multiplyMM(mvpMatrix, 0, vpMatrix, 0, mvpMatrix, 0);
    }
}
