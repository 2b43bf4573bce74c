package zalsavel;

import android.util.SparseArray;

/**
 * The animated nodes by their tag, where a node looks up its inputs (AnimatedAdditionNode,
 * DiffClampNode); written from those callers, with only the member they read.
 */
public final class AnimatedNodeRegistry {
    public final SparseArray<AnimatedNode> nodes = new SparseArray<>();
}
