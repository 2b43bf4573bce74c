/*
 * Bitmap pool that keeps nothing: get and createBitmap return null, put returns false because the
 * bitmap is not stored, and trimming or clearing does nothing.
 */
package zalsavel;

import android.graphics.Bitmap;

public final class NoOpBitmapPool implements BitmapPool2
{
    @Override
    public final Bitmap get(final int n, final int n2, final Bitmap.Config config) {
        return null;
    }
    
    @Override
    public final boolean put(final Bitmap bitmap) {
        return false;
    }
    
    @Override
    public final Bitmap createBitmap(final int n, final int n2, final Bitmap.Config config) {
        return null;
    }
    
    @Override
    public final void trimMemory(final int n) {
    }
    
    @Override
    public final void clearMemory() {
    }
}
