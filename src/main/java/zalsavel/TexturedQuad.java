/*
 * Draws a textured square instead of a flat-colored one. It reuses ColoredQuad's geometry and
 * transform, supplies shaders that pass per-vertex texture coordinates to a sampler, and adds a
 * buffer for those coordinates. resize scales the quad by the bitmap size relative to the larger
 * viewport side, and draw binds the texture on unit 0 before the indexed draw. The shader sources
 * come from the overridden methods, because the superclass constructor compiles the program before
 * this constructor body runs.
 */
package zalsavel;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TexturedQuad extends ColoredQuad {
    protected final String textureVertexShaderCode;
    protected final String textureFragmentShaderCode;
    protected FloatBuffer texCoordBuffer;

    protected final float[] texCoords;
    protected int texCoordLocation;
    protected int textureLocation;
    public TexturedQuad(int textureId, int w, int h, float scale) {
        this.textureVertexShaderCode = "uniform mat4 uMVPMatrix;"
                + "attribute vec4 vPosition;"
                + "attribute vec2 a_texCoord;"
                + "varying vec2 v_texCoord;"
                + "void main() {"
                + "  gl_Position = uMVPMatrix * vPosition;"
                + "  v_texCoord = a_texCoord;"
                + "}";
        this.textureFragmentShaderCode = "precision mediump float;"
                + "uniform vec4 vColor;"
                + "varying vec2 v_texCoord;"
                + "uniform sampler2D s_texture;"
                + "void main() {"
                + "gl_FragColor = texture2D( s_texture, v_texCoord );"
                + "}";
        // One (u, v) pair per vertex in vertexCoords order: u is 0 on the x=1 side and 1 on the
        // x=-1 side, and v is 0 on the top vertices. WheelRenderer's camera shows world +x on the
        // screen's left, so on screen u runs left to right.
        this.texCoords = new float[] {
                0f, 1f,
                0f, 0f,
                1f, 0f,
                1f, 1f
        };

        // private variables
        this.textureId = textureId;
        this.scale = 1.0f;
        this.width = w;
        this.height = h;

        // initialization code
        ByteBuffer bb = ByteBuffer.allocateDirect(texCoords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = bb.asFloatBuffer();
        this.texCoordBuffer.put(this.texCoords);
        this.texCoordBuffer.position(0);
    }

    /**
     * GL texture name that draw binds; WheelRenderer supplies it after loading the bitmap.
     */
    private int textureId;
    private float scale;
    private final int width;
    private final int height;
    /**
     * Sets the half-size in model units to size * scale / maxDim, with scale fixed at 1.0f by the
     * constructor. Example: a 1080x540 bitmap with maxDim 1920 gives scaleX 0.5625 and scaleY
     * 0.28125. This is float division, so maxDim 0 gives infinity rather than an exception.
     */
    public void resize(int maxDim) {
        // scale relative to the larger viewport dimension
        this.setScaleX(width * scale / maxDim);
        this.setScaleY(height * scale / maxDim);
    }

    // called from the superclass constructor, before this class's fields are set
    @Override
    protected final String vertexShaderSource() {
        return "uniform mat4 uMVPMatrix;"
                + "attribute vec4 vPosition;"
                + "attribute vec2 a_texCoord;"
                + "varying vec2 v_texCoord;"
                + "void main() {"
                + "  gl_Position = uMVPMatrix * vPosition;"
                + "  v_texCoord = a_texCoord;"
                + "}";
    }

    @Override
    protected final String fragmentShaderSource() {
        return "precision mediump float;"
                + "uniform vec4 vColor;"
                + "varying vec2 v_texCoord;"
                + "uniform sampler2D s_texture;"
                + "void main() {"
                + "gl_FragColor = texture2D( s_texture, v_texCoord );"
                + "}";
    }

    @Override
    public final void draw(float[] vpMatrix) {
        applyTransform(vpMatrix);

        GLES20.glUseProgram(program);
        positionLocation = GLES20.glGetAttribLocation(program, "vPosition");
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, this.vertexStride, vertexBuffer);

        colorLocation = GLES20.glGetUniformLocation(program, "vColor");
        GLES20.glUniform4fv(colorLocation, 1, this.color, 0);

        // The texture is bound on unit 0 and the sampler uniform is set to 0; the two must match.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        textureLocation = GLES20.glGetUniformLocation(program, "s_texture");
        GLES20.glUniform1i(textureLocation, 0);

        texCoordLocation = GLES20.glGetAttribLocation(program, "a_texCoord");
        // A stride of 0 means the two floats per vertex are tightly packed.
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        mvpLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, this.drawOrder.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        // Both arrays are disabled after the draw so the next quad starts with no stale attribute
        // arrays enabled.
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
    }
}
