/*
 * Mutable public-field record of one load: its model, locations, priority and source, plus timing,
 * size and dimension fields that stay at -1 until set, so an unset value is told apart from zero.
 */
package zalsavel;

import com.bumptech.glide.Priority;

public final class LoadRecord {
    public Object model;
    public String url;
    public String path;
    public String tag;
    public Priority priority;
    public ImageSource source = null;
    public long startTime = -1;
    public long endTime = -1;
    public long loadStart = -1;
    public long loadEnd = -1;
    public long decodeStart = -1;
    public long decodeEnd = -1;
    public long encodeStart = -1;
    public int width = -1;
    public int height = -1;
    public int sampleSize = -1;
    public int targetWidth = -1;
    public int targetHeight = -1;
    public long byteSize = -1;
    public long lastModified = -1;
    public boolean cancelled;
}
