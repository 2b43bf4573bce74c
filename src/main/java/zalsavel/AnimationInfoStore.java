/*
 * Tracks, per view holder, the item info captured before and after a layout pass plus a
 * disappeared mark, packed as flag bits in a pooled AnimationInfo. The record methods create or
 * reuse an entry and set bit 4, 8 or 1. popInfo hands back pre or post info once, recycling the
 * entry when neither 4 nor 8 is left. removeViewHolder clears a holder from both maps.
 */
package zalsavel;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pools;
import android.support.v7.widget.RecyclerView;

/**
 * Keeps data about views to be used for animations
 */
public class AnimationInfoStore {
    // Animation info per view holder
    public final ArrayMap<RecyclerView.ViewHolder, AnimationInfo> holderToInfo = new ArrayMap<>();

    // View holders keyed by a long id
    public final LongSparseArray<RecyclerView.ViewHolder> keyedHolders = new LongSparseArray<>();

    /**
     * Reuses the holder's entry if present, else takes one from the shared pool, creating one when
     * the pool is empty; a repeat call overwrites preInfo.
     */
    public final void recordPreLayout(RecyclerView.ViewHolder vh, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        AnimationInfo animationInfo = holderToInfo.get(vh);
        if (animationInfo == null) {
            animationInfo = AnimationInfo.pool.acquire();
            if (animationInfo == null) {
                animationInfo = new AnimationInfo();
            }
            holderToInfo.put(vh, animationInfo);
        }
        animationInfo.preInfo = info;
        // pre-layout flag
        animationInfo.flags |= 4;
    }

    /**
     * Yields info for flag 4 (pre) or 8 (post), or null when the holder has no entry or that bit
     * is unset, so each recorded info is returned at most once.
     */
    public RecyclerView.ItemAnimator.ItemHolderInfo popInfo(RecyclerView.ViewHolder vh, int flag) {
        final int index = holderToInfo.indexOfKey(vh);
        if (index < 0) {
            return null;
        }
        final AnimationInfo info = holderToInfo.valueAt(index);
        if (info != null && (info.flags & flag) != 0) {
            info.flags &= ~flag;
            final RecyclerView.ItemAnimator.ItemHolderInfo result;
            if (flag == 4) {
                result = info.preInfo;
            } else if (flag == 8) {
                result = info.postInfo;
            } else {
                throw new IllegalArgumentException("Must provide flag PRE or POST");
            }
            // if not pre-post flag is left, clear.
            if ((info.flags & 0xc) == 0) {
                holderToInfo.removeAt(index);
                info.flags = 0;
                info.preInfo = null;
                info.postInfo = null;
                AnimationInfo.pool.release(info);
            }
            return result;
        }
        return null;
    }

    /**
     * Same steps as recordPreLayout, storing postInfo under bit 8.
     */
    public final void recordPostLayout(RecyclerView.ViewHolder vh, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        AnimationInfo animationInfo = holderToInfo.get(vh);
        if (animationInfo == null) {
            animationInfo = AnimationInfo.pool.acquire();
            if (animationInfo == null) {
                animationInfo = new AnimationInfo();
            }
            holderToInfo.put(vh, animationInfo);
        }
        animationInfo.postInfo = info;
        // post-layout flag
        animationInfo.flags |= 8;
    }

    /**
     * Sets bit 1 only, leaving any recorded pre or post info in place.
     */
    public final void recordDisappearing(RecyclerView.ViewHolder vh) {
        AnimationInfo animationInfo = holderToInfo.get(vh);
        if (animationInfo == null) {
            animationInfo = AnimationInfo.pool.acquire();
            if (animationInfo == null) {
                animationInfo = new AnimationInfo();
            }
            holderToInfo.put(vh, animationInfo);
        }
        // disappeared flag
        animationInfo.flags |= 1;
    }

    /**
     * Scans from the end and drops only the first slot holding this exact instance, then resets
     * and pools the holder's info entry, if any.
     */
    public final void removeViewHolder(RecyclerView.ViewHolder holder) {
        for (int key = keyedHolders.size() - 1; key >= 0; key--) {
            if (holder == keyedHolders.valueAt(key)) {
                keyedHolders.removeAt(key);
                break;
            }
        }
        final AnimationInfo info = holderToInfo.remove(holder);
        if (info != null) {
            info.flags = 0;
            info.preInfo = null;
            info.postInfo = null;
            AnimationInfo.pool.release(info);
        }
    }

    /**
     * flags bits: 1 disappeared, 4 preInfo recorded, 8 postInfo recorded.
     */
    public static final class AnimationInfo {
        public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
        public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;
        public int flags;

        /**
         * Static, so every store shares it; SimplePool keeps at most 20 released instances and
         * acquire returns null when empty.
         */
        public static Pools.Pool<AnimationInfo> pool = new Pools.SimplePool<>(20);
    }

    public interface AnimationInfoListener {
        void processDisappeared(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo,
                                RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo);

        void processAppeared(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo,
                             RecyclerView.ItemAnimator.ItemHolderInfo info);

        void processPersistent(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo,
                               RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo);

        void processRemoved(RecyclerView.ViewHolder holder);
    }
}
