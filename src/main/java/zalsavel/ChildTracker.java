/*
 * Keeps an ordered list of LayoutNode children in a growable array with no duplicates, plus layout
 * fields for the item and a Restriction state. Children are added or removed one at a time, or
 * detached together through each child's owner. reset returns the fields to their starting values
 * so the object can be reused.
 */
package zalsavel;

import java.util.Arrays;

public final class ChildTracker {
    private static int idCounter = 1;
    static int sequence = 1;
    private static int passCount = 1;
    private static int markCount = 1;
    private static int layoutVersion = 1;

    public static enum Restriction {
        UNRESTRICTED,
        CONSTANT,
        SLACK,
        ERROR,
        UNKNOWN;
    }

    // label for diagnostics
    private String label;

    public float measuredSize;
    public int lineIndex = -1;
    int depth =-1;
    public int order = 0;
    float[] bounds = new float[7];

    LayoutNode[] children = new LayoutNode[8];
    int  childCount = 0;
    Restriction restriction ;
    public int flags = 0;

    public ChildTracker(Restriction restriction) {
        this.restriction = restriction;
    }

    public final void addChild(LayoutNode child) {

        // Matches by reference, so adding the same node twice leaves a single entry.
        for(int i = 0; i < childCount; i++) {  // linear search for an existing entry
            if(children[i] == child) {
                return;
            }
        }
        if(childCount >= children.length) {
            // Capacity doubles when full: adding a ninth child grows the array from 8 to 16 slots.
            children =  Arrays.copyOf(children,children.length*2);
        }
        children[childCount++] = child;
    }

    public final void removeChild(LayoutNode child) {
        for(int i = 0 ; i < childCount; i++) {
            if(children[i] == child) {
                // Later entries shift left by one so order is kept; removing b from [a, b, c]
                // copies c into slot 1 and childCount drops to 2.
                for(int j = 0; j < childCount - i - 1; j++) {
                    children[i+j] = children[i+j+1];
                }
                childCount--;
                break;
            }
        }
       
    }
    public final void detachAll(LayoutNode parent) {
        // detach all nodes, and remove them from children list.
        
        for (int i=0;i < childCount;i++){
            children[i].owner.detach(children[i],parent,false);
        }
        // The count is cleared only after every child has been passed to its owner's detach.
        childCount=0;

    }

    /**
     * Reset this object to a pristine state ready to be reused
     */
    public final void reset() {
       label = null;
       restriction = Restriction.UNKNOWN;
       order=0;
       lineIndex=-1;
       depth=-1;
       measuredSize =0;
       // Zeroing the count keeps the array and its capacity for reuse.
       childCount = 0;
       flags = 0;

    }

    @Override
    public String toString() {
        // Concatenation yields the text null when no label is set.
        return ""+label;
    }
}
