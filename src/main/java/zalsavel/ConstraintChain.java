/*
 * Walks one chain of widgets along a single orientation, starting at head, and records summary
 * data about the chain. build fills every summary field; before it runs they hold their defaults.
 * It follows anchors from widget to widget and stops at the first link that is not mutual. Along
 * the way it rewrites each member's nextChainMember and prevChainMember slots for this
 * orientation, counts members and match-constraint widgets, sums weights and picks the first and
 * last widgets.
 */
package zalsavel;

import java.util.ArrayList;

public final class ConstraintChain {
    protected ArrayList<ConstraintWidget> matchWidgets;
    protected boolean isChain;
    protected ConstraintWidget firstVisible;
    protected ConstraintWidget firstWidget;
    protected ConstraintWidget lastVisible;
    protected ConstraintWidget lastWidget;
    protected ConstraintWidget firstMatchConstraint;
    protected ConstraintWidget lastMatchConstraint;
    protected boolean hasLeftMatch;
    protected boolean hasRightMatch;
    protected int visibleCount;
    protected int matchCount;
    protected float totalWeight = 0;
    boolean unused;
    private int orientation;
    private boolean useLast = false;
    protected ConstraintWidget head;

    public ConstraintChain(final ConstraintWidget constraintWidget, final int orientation, final boolean useLast) {
        head = constraintWidget;
        this.orientation = orientation;
        this.useLast = useLast;
    }

    void build() {
        boolean done = false;
        // Each orientation owns two neighbouring slots in mListAnchors: orientation 0 uses 0 and
        // 1, orientation 1 uses 2 and 3.
        int chainOrientation = orientation * 2;
        // we proceed from widget to widget through the connected anchors.
        ConstraintWidget widget = head;
        while (!done) {
            // This runs before the visibility check, so gone widgets also count toward
            // visibleCount.
            visibleCount++;

            // First, we reset the chain links.
            widget.nextChainMember[orientation] = null;
            widget.prevChainMember[orientation] = null;

            // 8 means the widget is gone
            if (widget.mVisibility != 8) {
                if (firstVisible == null) {
                    firstVisible = widget;
                }
                // Links visible widgets forward in walk order; gone widgets are skipped, so a
                // visible widget can point past them.
                if (lastVisible != null) {
                    lastVisible.nextChainMember[orientation] = widget;
                }
                lastVisible = widget;

                // Only match-constraint widgets with resolved default 0, 2 or 3 are counted, and
                // only positive weights add to totalWeight.
                if (widget.dimensionBehaviours[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && (widget.mResolvedMatchConstraintDefault[orientation] == 0
                        || widget.mResolvedMatchConstraintDefault[orientation] == 3
                        || widget.mResolvedMatchConstraintDefault[orientation] == 2)) {
                    matchCount++;
                    if (widget.mWeight[orientation] > 0) {
                        totalWeight += widget.mWeight[orientation];
                    }
                    // Only defaults 0 and 3 join matchWidgets; a negative weight sets
                    // hasLeftMatch, and zero or a positive weight sets hasRightMatch.
                    if (widget.mVisibility != 8
                            && widget.dimensionBehaviours[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                            && (widget.mResolvedMatchConstraintDefault[orientation] == 0
                            || widget.mResolvedMatchConstraintDefault[orientation] == 3)) {
                        if (widget.mWeight[orientation] < 0) {
                            hasLeftMatch = true;
                        } else {
                            hasRightMatch = true;
                        }
                        if (matchWidgets == null) {
                            matchWidgets = new ArrayList<ConstraintWidget>();
                        }
                        matchWidgets.add(widget);
                    }
                    if (firstMatchConstraint == null) {
                        firstMatchConstraint = widget;
                    }
                    // Counted widgets are chained in walk order through prevChainMember: the
                    // earlier widget stores the later one.
                    if (lastMatchConstraint != null) {
                        lastMatchConstraint.prevChainMember[orientation] = widget;
                    }
                    lastMatchConstraint = widget;
                }
            }

            // Follows the anchor at chainOrientation + 1 to its target's owner and accepts it only
            // if that owner's anchor at chainOrientation targets this widget again; a one-way link
            // ends the chain.
            ConstraintAnchor target = widget.mListAnchors[chainOrientation + 1].mTarget;
            ConstraintWidget next = null;
            if (target != null) {
                next = target.mOwner;
                if (next.mListAnchors[chainOrientation].mTarget == null
                        || next.mListAnchors[chainOrientation].mTarget.mOwner != widget) {
                    next = null;
                }
            }
            if (next != null) {
                widget = next;
            } else {
                // we reached the end of the chain
                done = true;
            }
        }

        // widget is the last one visited, whether visible or gone.
        lastWidget = widget;
        // With orientation 0 and useLast set, firstWidget is the tail of the chain instead of
        // head.
        if (orientation == 0
                && useLast) {
            firstWidget = lastWidget;
        } else {
            firstWidget = head;
        }
        // isChain is true only when matchWidgets holds both a negative-weight widget and a
        // zero-or-positive-weight one.
        isChain = hasRightMatch && hasLeftMatch;
    }
}
