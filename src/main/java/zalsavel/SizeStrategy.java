package zalsavel;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Strategy used before KitKat: a pooled bitmap serves only a request of the same width, height and
 * config. removeLast evicts from the least recently used group.
 */
final class SizeStrategy implements BitmapStrategy {
    private final LinkedHashMap<String, ArrayDeque<Bitmap>> groups = new LinkedHashMap<>(16, 0.75f, true);

    @Override
    public void put(Bitmap bitmap) {
        String key = logBitmap(bitmap);
        ArrayDeque<Bitmap> group = groups.get(key);
        if (group == null) {
            group = new ArrayDeque<>();
            groups.put(key, group);
        }
        group.push(bitmap);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        ArrayDeque<Bitmap> group = groups.get(logBitmap(width, height, config));
        return group == null ? null : group.poll();
    }

    @Override
    public Bitmap removeLast() {
        for (Iterator<ArrayDeque<Bitmap>> it = groups.values().iterator(); it.hasNext(); ) {
            Bitmap bitmap = it.next().pollLast();
            if (bitmap != null) {
                return bitmap;
            }
            it.remove();
        }
        return null;
    }

    @Override
    public String logBitmap(Bitmap bitmap) {
        return logBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public String logBitmap(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }
}
