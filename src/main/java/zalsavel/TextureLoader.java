package zalsavel;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Uploads a bitmap as a GL texture; call on the GL thread.
 */
public final class TextureLoader {
    private TextureLoader() {
    }

    /** Creates texture ids[index] from bitmap; recycle frees the bitmap after the upload. */
    public static void load(Bitmap bitmap, int[] ids, int index, boolean recycle) {
        GLES20.glGenTextures(1, ids, index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[index]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        if (recycle) {
            bitmap.recycle();
        }
    }
}
