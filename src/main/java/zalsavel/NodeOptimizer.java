/*
 * Keeps queued native view operations in step with the shadow tree when some nodes have no native
 * view. updateProps decides each node's layout-only state. Child changes from applyOperations,
 * applyChildren and updateLayout go through attachChild and detachNode, which queue ManageChildren
 * operations on uiManager using native indices. Positions and indices are corrected by walking up
 * through layout-only ancestors, which add offsets but no view. nodeIds is a scratch set of tags
 * already given a layout update; it is empty between updateLayout calls.
 */
package zalsavel;

import com.facebook.react.uimanager.ReactShadowNode;
import android.util.SparseBooleanArray;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

/**
* Inlines layout-only views: a view marked layout-only gets no native view, and its children are
* attached to the nearest ancestor that is not layout-only.
*/
public final class NodeOptimizer {
    /**
     * Tags already handled in one layout replay; updateLayout asserts the set is empty before use
     * and clears it afterwards.
     */
    final SparseBooleanArray nodeIds = new SparseBooleanArray();
    private final UIOperationQueue uiManager;
    private final NodeRegistry shadowRegistry;

    public NodeOptimizer(UIOperationQueue uiManager, NodeRegistry shadowRegistry) {
        this.uiManager = uiManager;
        this.shadowRegistry = shadowRegistry;
    }

    public final void updateProps(final ReactShadowNode node, PropsMap resolvedProps, PropsHolder props) {
        // Only RCTView nodes with collapsable props become layout-only; any other view name keeps
        // a native view.
        boolean layoutOnly = node.getViewName().equals("RCTView") && isCollapsable(props);

        node.setIsLayoutOnly(layoutOnly);

        // Layout-only nodes get no props operation because they have no native view.
        if (!layoutOnly) {
            this.uiManager.enqueueUpdateProps(
                resolvedProps, node.getReactTag(), node.getViewName(), props);
        }
    }

    /**
     * Handles a props change on an existing node. A layout-only node whose new props are no longer
     * collapsable is promoted to a native view in place. A native node gets an UpdateProperties
     * operation. A layout-only node that stays collapsable gets nothing.
     */
    public final void updateLayout(final ReactShadowNode node, String key, PropsHolder props) {
        if (node.isLayoutOnly() && !isCollapsable(props)) {
            ReactShadowNode parent = node.getParent();

            // A root has no parent to re-attach to, so only the flag changes.
            if (parent == null) {
                node.setIsLayoutOnly(false);
                return;
            }

            int indexOfNode = parent.indexOf(node);

            // The node is removed and re-added at the same index so attachChild can insert it at
            // its new native position.
            parent.removeChildAt(indexOfNode);

            // Passing false queues no tags for deletion, so the detached native views can be
            // attached again under the node below.
            detachNode(node, false);

            // Clearing the flag before re-attaching makes attachChild add the node as a native
            // child instead of flattening its children into the parent.
            node.setIsLayoutOnly(false);

            uiManager.enqueueUpdateProps(node.getThemedContext(), node.getReactTag(), node.getViewName(), props);

            parent.addChildAt(node, indexOfNode);
            attachChild(parent, node, indexOfNode);

            // The node's own children are re-attached under it now that it has a native view.
            for (int i = 0; i < node.getChildCount(); i++) {
                ReactShadowNode child = node.getChildAt(i);
                attachChild(node, child, i);
            }

            // Replay layout updates for the node and its children
            if (!(this.nodeIds.size() == 0)) {
                throw new AssertionError();
            }
            markDirty(node);

            for (int i = 0; i < node.getChildCount(); i++) {
                markDirty(node.getChildAt(i));
            }
            // Clearing keeps the set empty for the next updateLayout, which asserts on it.
            this.nodeIds.clear();
        } else if (!node.isLayoutOnly()) {
            UIOperationQueue operationQueue = this.uiManager;
            int tag = node.getReactTag();
            // A native node simply receives the new props.
            operationQueue.operations.add(operationQueue.new UpdatePropertiesOperation(tag, props, (byte) 0));
        }
    }

    /**
     * Detaches each tag in tagsToRemove, and also deletes its native view when the tag appears in
     * tagsToDelete. Then attaches each operation's node at its index under parent. Example:
     * tagsToRemove {5, 7} with tagsToDelete {7} detaches both and deletes only 7. All detaches run
     * before any attach.
     */
    public final void applyOperations(ReactShadowNode parent, int[] tagsToRemove, UIOperation[] props, int[] tagsToDelete) {
        for (int  parentIndex = 0; parentIndex < tagsToRemove.length; parentIndex++) {
            int manuallyReorder = tagsToRemove[parentIndex];

            boolean reorder = false;
            for (int i = 0; i < tagsToDelete.length; i++) {
                if (tagsToDelete[i] == manuallyReorder) {
                    reorder = true;
                    break;
                }
            }
            NodeRegistry shadowNodeRegistry = this.shadowRegistry;
            shadowNodeRegistry.lock.acquire();
            detachNode(shadowNodeRegistry.nodes.get(manuallyReorder), reorder);
        }

        for (int i = 0; i < props.length; i++) {
            UIOperation operation = props[i];

            NodeRegistry shadowNodeRegistry = this.shadowRegistry;
            shadowNodeRegistry.lock.acquire();
            ReactShadowNode child = shadowNodeRegistry.nodes.get(operation.tag);

            attachChild(parent, child, operation.index);
        }
    }

    /**
     * Attaches each tag at the position equal to its index in array.
     */
    public final void applyChildren(ReactShadowNode parent, ReadableArray array) {
        for (int i = 0; i < array.size(); i++) {
            NodeRegistry shadowNodeRegistry = this.shadowRegistry;
            int tag1 = array.getInt(i);

            shadowNodeRegistry.lock.acquire();
            ReactShadowNode child = shadowNodeRegistry.nodes.get(tag1);

            attachChild(parent, child, i);
        }
    }

    /**
     * Walks up from a layout-only node, adding each level's native offset, until it reaches a node
     * with a native view; returns null if it reaches the root first. Example: offset 1,
     * B.nativeOffsetOf(A) = 2 and C.nativeOffsetOf(B) = 3, with only C native, gives (C, 6).
     */
    private static NodeOffset resolveOffset(ReactShadowNode node, int offset) {
        ReactShadowNode current = node;
        int offsetTemp = offset;

        while (current.isLayoutOnly()) {
            ReactShadowNode _node = current.getParent();
            if (_node == null) {
                return null;
            }

            offsetTemp += _node.nativeOffsetOf(current);
            current = _node;
        }

        return new NodeOffset(current, offsetTemp);
    }

    static final class NodeOffset {
        public final ReactShadowNode node;
        public final int offset;

        NodeOffset(ReactShadowNode node, int offset) {
            this.node = node;
            this.offset = offset;
        }
    }

    /**
     * child must already sit at index among parent's shadow children, because the native index is
     * computed from parent.getChildAt(index). When there is no native ancestor, nothing is
     * attached.
     */
    private void attachChild(ReactShadowNode parent, ReactShadowNode child, int index) {
        ReactShadowNode node = parent;
        int nativeIndex = node.nativeOffsetOf(parent.getChildAt(index));

        if (node.isLayoutOnly()) {
            NodeOffset nodeOffset = resolveOffset(node, nativeIndex);
            if (nodeOffset == null) {
                return;
            }

            node = nodeOffset.node;
            nativeIndex = nodeOffset.offset;
        }

        // A layout-only child contributes its descendants instead of itself.
        if (!child.isLayoutOnly()) {
            addNativeChild(node, child, nativeIndex);
        } else {
            flattenChildren(node, child, nativeIndex);
        }
    }

    /**
     * With a native parent, removes the node's view at its current native index, and lists its tag
     * for deletion only when manually is true. A node with no native parent has its children
     * detached instead, last child first.
     */
    private void detachNode(final ReactShadowNode node, boolean manually) {
        ReactShadowNode parentNode = node.getNativeParent();
        if (parentNode != null) {
            int index = parentNode.indexOfChild(node);

            parentNode.detachChildAt(index);

            int tag1 = parentNode.getReactTag();

            int[] indicesToRemove = new int[]{index};
            UIOperation[] operationsToAdd = null;
            int[] tagsToRemove = null;

            if (manually) {
                tagsToRemove = new int[]{node.getReactTag()};
            }

            this.uiManager.operations.add(this.uiManager.new ManageChildrenOperation(tag1, indicesToRemove, operationsToAdd, tagsToRemove));
        } else {
            // No native parent: detach the children instead.
            for (int i = node.getChildCount() - 1; i >= 0; i--) {
                detachNode(node.getChildAt(i), manually);
            }
        }
    }

    private void flattenChild(ReactShadowNode parent, ReactShadowNode child, int index) {
        flattenChildren(parent, child, index);
    }

    /**
     * Records the child among parent's native children and queues the matching single-child
     * insert.
     */
    private void addNativeChild(ReactShadowNode parent, final ReactShadowNode child, int index) {
        parent.addNativeChildAt(child, index);

        int parentTag = parent.getReactTag();
        UIOperation operationAdd = new UIOperation(child.getReactTag(), index);
        UIOperation[] operationsToAdd = new UIOperation[]{operationAdd};
        int[] tagsToRemove = null;
        int[] indicesToRemove = null;
        this.uiManager.operations.add(this.uiManager.new ManageChildrenOperation(parentTag, indicesToRemove, operationsToAdd, tagsToRemove));
    }

    /**
     * parent must have a native view, and no child may already have a native parent. index
     * advances by the number of native views each child adds. Example: starting at 2 with children
     * native X, layout-only Y holding two native views, and native Z, X goes to 2, Y's views to 3
     * and 4, and Z to 5.
     */
    private void flattenChildren(ReactShadowNode parent, ReactShadowNode child, int index) {
        if (parent.isLayoutOnly()) {
            throw new AssertionError();
        }

        for (int i = 0; i < child.getChildCount(); i++) {
            ReactShadowNode _child = child.getChildAt(i);

            if (!(_child.getNativeParent() == null)) {
                throw new AssertionError();
            }

            if (_child.isLayoutOnly()) {
                int nativeChildCount = parent.getNativeChildCount();
                flattenChild(parent, _child, index);
                // The recursive call can add any number of views, so the step is measured as the
                // change in the parent's native child count.
                index += parent.getNativeChildCount() - nativeChildCount;
            } else {
                addNativeChild(parent, _child, index);
                index++;
            }
        }
    }

    /**
     * Queues at most one layout update per tag per replay. Layout-only ancestors have no view to
     * carry their position, so their rounded layout offsets are added. Example: screen x 10 under
     * a layout-only parent with layoutX 4.6 gives 10 + 5 = 15.
     */
    void markDirty(ReactShadowNode node) {
        int tag = node.getReactTag();
        if (this.nodeIds.get(tag)) {
            return;
        }

        this.nodeIds.put(tag, true);

        ReactShadowNode parent = node.getParent();

        int x = node.getScreenX();
        int y = node.getScreenY();

        while (parent != null && parent.isLayoutOnly()) {
            x += Math.round(parent.getLayoutX());
            y += Math.round(parent.getLayoutY());
            parent = parent.getParent();
        }

        addLayoutUpdate(node, x, y);
    }

    /**
     * A node without its own native view passes the layout down: each child not yet seen gets its
     * position shifted by screenX and screenY, recursively. Other nodes get an UpdateLayout
     * operation against their native parent, using their own size.
     */
    private void addLayoutUpdate(ReactShadowNode node, int screenX, int screenY) {
        if (node.isLayoutOnly() || node.getNativeParent() == null) {
            for (int i = 0; i < node.getChildCount(); i++) {
                ReactShadowNode child = node.getChildAt(i);

                int tag = child.getReactTag();

                if (!this.nodeIds.get(tag)) {
                    this.nodeIds.put(tag, true);
                    addLayoutUpdate(child, child.getScreenX() + screenX, child.getScreenY() + screenY);
                }
            }
        } else {
            int tag = node.getReactTag();
            int parentTag = node.getNativeParent().getReactTag();
            int width = node.getScreenWidth();
            int height = node.getScreenHeight();
            this.uiManager.operations.add(this.uiManager.new UpdateLayoutOperation(parentTag, tag, screenX, screenY, width, height));
        }
    }

    /**
     * Null props count as collapsable. A collapsable value of false makes the node
     * non-collapsable. When the key is absent, null or true, the node is collapsable only if every
     * key is a layout prop according to PropsHelper.
     */
    private static boolean isCollapsable(PropsHolder props) {
        boolean collapsable = true;

        if (props != null) {
            if (!props.props.hasKey("collapsable")
                    || (props.props.isNull("collapsable") ? true : props.props.getBoolean("collapsable"))) {
                ReadableMapKeySetIterator iter = props.props.keySetIterator();
                while (iter.hasNextKey()) {
                    if (!PropsHelper.isLayoutProp(props.props, iter.nextKey())) {
                        collapsable = false;
                        break;
                    }
                }
            } else {
                collapsable = false;
            }

        }
        return collapsable;
    }

}
