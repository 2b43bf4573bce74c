/*
 * Pools bitmaps for reuse by byte size and config. put stores each bitmap under a pooled Key in a
 * GroupedLinkedMap and counts it in a per-config sorted size map. get finds the smallest pooled
 * size that fits, takes a bitmap of that size and reconfigures it to the requested dimensions.
 * Keys are recycled through KeyPool, which keeps at most 20 idle keys. The size counts must stay
 * in step with the grouped map, which put, get and removeLast each update.
 */
package zalsavel;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import com.bumptech.glide.util.Util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Queue;
import java.util.TreeMap;

@TargetApi(Build.VERSION_CODES.KITKAT)
public final class SizeConfigStrategy implements BitmapStrategy {
  /**
   * ARGB_8888 requests may also reuse bitmaps whose config is null; these are tried after exact
   * ARGB_8888 sizes.
   */
  private static final Bitmap.Config[] argb8888Configs = new Bitmap.Config[]{Bitmap.Config.ARGB_8888, null};
  private static final Bitmap.Config[] rgb565Configs = new Bitmap.Config[]{Bitmap.Config.RGB_565};
  private static final Bitmap.Config[] argb4444Configs = new Bitmap.Config[]{Bitmap.Config.ARGB_4444};
  private static final Bitmap.Config[] alpha8Configs = new Bitmap.Config[]{Bitmap.Config.ALPHA_8};
  private final KeyPool keyPool = new KeyPool();
  private final GroupedLinkedMap<Key, Bitmap> groupedMap = new GroupedLinkedMap<Key, Bitmap>();
  /**
   * Per config, how many pooled bitmaps exist at each byte size; the sorted map lets ceilingKey
   * find the smallest fit.
   */
  private final Map<Bitmap.Config, NavigableMap<Integer, Integer>> sortedSizes =
      new HashMap<Bitmap.Config, NavigableMap<Integer, Integer>>();

  @Override
  public void put(Bitmap bitmap) {
    int size = Util.getBitmapByteSize(bitmap);
    // If this key equals an existing group, GroupedLinkedMap.put returns it to the pool, so it is
    // kept only for new groups.
    Key key = keyPool.obtain(size, bitmap.getConfig());
    groupedMap.put(key, bitmap);
    final NavigableMap<Integer, Integer> sizes = getSizesForConfig(bitmap.getConfig());
    Integer current = sizes.get(key.size);
    // Example: storing two 4096-byte ARGB_8888 bitmaps leaves the entry 4096 -> 2 for ARGB_8888.
    sizes.put(key.size, current == null ? 1 : current + 1);
  }

  @Override
  public Bitmap get(int width, int height, Bitmap.Config config) {
    // The key for the exact request is built first and is replaced only if a different size or
    // config is chosen.
    final int size = Util.getBitmapByteSize(width, height, config);
    Key key = keyPool.obtain(size, config);
    Bitmap.Config[] configs;
    switch (config) {
      case ARGB_8888:
        configs = argb8888Configs;
        break;
      case RGB_565:
        configs = rgb565Configs;
        break;
      case ARGB_4444:
        configs = argb4444Configs;
        break;
      case ALPHA_8:
        configs = alpha8Configs;
        break;
      default:
        // Any other config matches only itself.
        configs = new Bitmap.Config[]{config};
    }
    for (Bitmap.Config possibleConfig : configs) {
      Integer possibleSize = getSizesForConfig(possibleConfig).ceilingKey(size);
      // Example: a 1000-byte request accepts a pooled size from 1000 to 8000. A smallest fit of
      // 9000 bytes is rejected and the next config is tried. If no config fits, the exact key is
      // used and the lookup finds nothing.
      if (possibleSize != null && possibleSize <= size * 8) {
        // The config comparison is null-safe because the candidate config may be null.
        if (possibleSize != size
            || (possibleConfig == null ? config != null : !possibleConfig.equals(config))) {
          // return the unused key to the pool, at most 20 are kept
          if (keyPool.queue.size() < 20) {
            keyPool.queue.offer(key);
          }
          key = keyPool.obtain(possibleSize, possibleConfig);
        }
        break;
      }
    }
    // GroupedLinkedMap.get returns the key to the pool, so the key must not be used after this
    // call.
    Bitmap result = groupedMap.get(key);
    if (result != null) {
      // The count is decremented from the bitmap's own size and config before reconfigure changes
      // them.
      decrementSize(Util.getBitmapByteSize(result), result.getConfig());
      // A null config is replaced by ARGB_8888 so reconfigure receives a concrete config.
      Bitmap.Config cfg1 = result.getConfig() == null ? Bitmap.Config.ARGB_8888 : result.getConfig();
      result.reconfigure(width, height, cfg1);
    }
    return result;
  }

  @Override
  public Bitmap removeLast() {
    Bitmap removed = groupedMap.removeLast();
    if (removed != null) {
      decrementSize(Util.getBitmapByteSize(removed), removed.getConfig());
    }
    return removed;
  }

  private void decrementSize(Integer size, Bitmap.Config config) {
    final NavigableMap<Integer, Integer> sizes = getSizesForConfig(config);
    final Integer current = sizes.get(size);
    // Each call must match an earlier put of the same size and config. A size is removed when its
    // count reaches 1, so ceilingKey never returns a size with no bitmaps.
    if (current == 1) {
      sizes.remove(size);
    } else {
      sizes.put(size, current - 1);
    }
  }

  /**
   * Creates the size map for a config on first use; a null config is a valid HashMap key.
   */
  private NavigableMap<Integer, Integer> getSizesForConfig(Bitmap.Config config) {
    NavigableMap<Integer, Integer> sizes = sortedSizes.get(config);
    if (sizes == null) {
      sizes = new TreeMap<Integer, Integer>();
      sortedSizes.put(config, sizes);
    }
    return sizes;
  }

  @Override
  public String logBitmap(Bitmap bitmap) {
    return describeKey(Util.getBitmapByteSize(bitmap), bitmap.getConfig());
  }

  @Override
  public String logBitmap(int width, int height, Bitmap.Config config) {
    return describeKey(Util.getBitmapByteSize(width, height, config), config);
  }

  @Override
  public int getSize(Bitmap bitmap) {
    return Util.getBitmapByteSize(bitmap);
  }

  @Override
  public String toString() {
    StringBuilder sortedSizesString = new StringBuilder();
    for (Map.Entry<Bitmap.Config, NavigableMap<Integer, Integer>> entry : sortedSizes.entrySet()) {
      sortedSizesString.append(entry.getKey()).append('[').append(entry.getValue()).append("], ");
    }
    if (!sortedSizes.isEmpty()) {
      // Drops the trailing ", " left after the last entry.
      sortedSizesString.replace(sortedSizesString.length() - 2, sortedSizesString.length(), "");
    }
    return "SizeConfigStrategy{groupedMap=" + groupedMap + ", sortedSizes=(" + sortedSizesString + ")}";
  }

  private static String describeKey(int size, Bitmap.Config config) { return "[" + size + "](" + config + ")"; }

  /**
   * A lookup key made of byte size and config, with equals and hashCode based on both. It is
   * mutable so KeyPool can reuse instances, so a key must not change while the map holds it.
   */
  static final class Key implements Poolable {
    private final KeyPool pool;
    int size;
    Bitmap.Config config;

    public Key(KeyPool pool) {
      this.pool = pool;
    }

    @Override
    public void offer() {
      // Idle keys beyond 20 are not kept.
      if (pool.queue.size() < 20) {
        pool.queue.offer(this);
      }
    }

    @Override
    public String toString() {
      return describeKey(size, config);
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof Key) {
        Key other = (Key) o;
        return size == other.size
            && (config == null ? other.config == null : config.equals(other.config));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = size;
      result = 31 * result + (config != null ? config.hashCode() : 0);
      return result;
    }
  }

  static final class KeyPool extends BasePool {
    @Override
    protected Poolable create() {
      return new Key(this);
    }

    /**
     * Reuses a queued key when one is available, overwriting both fields.
     */
    public Key obtain(int size, Bitmap.Config config) {
      Key result = (Key) get();
      result.size = size;
      result.config = config;
      return result;
    }
  }

  interface Poolable {
    void offer();
  }

  /** Idle objects wait in queue; get reuses one or creates a new one. */
  abstract static class BasePool {
    final Queue<Poolable> queue = new ArrayDeque<Poolable>();

    protected abstract Poolable create();

    Poolable get() {
      Poolable result = queue.poll();
      return result == null ? create() : result;
    }
  }

  /** Values grouped by key; groups in recency order, removeLast evicts from the least recently used. */
  static final class GroupedLinkedMap<K extends Poolable, V> {
    /**
     * Access order is on, so get moves a group to the recent end and iteration starts at the least
     * recently used group.
     */
    private final LinkedHashMap<K, ArrayList<V>> groups = new LinkedHashMap<K, ArrayList<V>>(16, 0.75f, true);

    void put(K key, V value) {
      ArrayList<V> group = groups.get(key);
      if (group == null) {
        group = new ArrayList<V>();
        groups.put(key, group);
      } else {
        // An equal key is already stored, so the caller's key goes back to the pool.
        key.offer();
      }
      group.add(value);
    }

    V get(K key) {
      ArrayList<V> group = groups.get(key);
      // The caller's key is returned to the pool whether or not a value is found; the map keeps
      // its own stored key.
      key.offer();
      // Takes the group's most recently added value. Empty groups stay until removeLast clears
      // them.
      return group == null || group.isEmpty() ? null : group.remove(group.size() - 1);
    }

    V removeLast() {
      // Walks from the least recently used group. Empty groups met on the way are dropped and
      // their keys pooled. The first non-empty group gives up its newest value.
      for (Iterator<Map.Entry<K, ArrayList<V>>> it = groups.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry<K, ArrayList<V>> entry = it.next();
        ArrayList<V> group = entry.getValue();
        if (!group.isEmpty()) {
          return group.remove(group.size() - 1);
        }
        it.remove();
        entry.getKey().offer();
      }
      return null;
    }

    @Override
    public String toString() {
      return "GroupedLinkedMap( " + groups + " )";
    }
  }
}
