package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * A circular (or ring) buffer data structure of predetermined size.
 * Once the buffer attains this size, adding a new element will overwrite the oldest
 * element in the buffer.
 * 
 * @param <E>
 *            The type of the values in the circular buffer
 */
public final class CircularBuffer<E> {
    /**
     * Invariant: end == (start + size) % maxSize and 0 <= size <= maxSize.
     */
    public int   start; // index of the first element
    int   end;   // index of last element + 1 (mod maxSize)
    public int   size;  // number of elements currently in the buffer

    public E[] elements; // array holding the elements
    public int   maxSize;    // maximum size of the circular buffer

    /**
     * Creates a new circular buffer of maximum size 'maxSize'
     * @param maxSize The maximum number of values to allow in the buffer before overwriting old values
     * @throws IllegalArgumentException When the maxSize parameter is not positive
     */
    public CircularBuffer(final int maxSize) throws IllegalArgumentException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The maxSize argument (" + maxSize + ") is not a positive integer." );
        }
        this.maxSize = maxSize;
        // The generic array is created as Object[], so this cast is unchecked.
        this.elements = (E[]) new Object[ maxSize ];
        this.start = 0;
        this.end = 0;
        this.size = 0;
    }

    /**
     * Re-initializes the buffer to empty.
     */
    public final void clear() {
        // A new array is allocated so the old element references are dropped.
        this.elements = (E[]) new Object[ this.maxSize ];
        this.start = 0;
        this.end = 0;
        this.size = 0;
    }

    /**
     * Add an element to the end of the circular buffer. If the buffer is full, then this will overwrite the
     * oldest element in the structure.
     * @param element The element to add to the buffer
     */
    public final void add( final E element ) {
        this.elements[ this.end ] = element;
        // end advances with wrap-around, e.g. with maxSize 3, end 2 becomes 0.
        if ((++end) == maxSize) {
            end = 0;
        }
        if (size < maxSize) {
            size++;
        } else {
            // When full, the write just overwrote the oldest slot, so start moves past it. For
            // example, with maxSize 3 holding a,b,c from start 0, adding d writes slot 0 and start
            // becomes 1, giving order b,c,d.
            if ((++start) == maxSize) {
                start = 0;
            }
        }
    }

    /**
     * Returns a List with contents of this buffer, oldest first
     * @return list of values from this buffer
     */
    public final List<E> toList() {
        List<E> list = new ArrayList<E>();
        for ( int i = 0; i < size; i++ ) {
            // (start + i) % maxSize walks from the oldest element, e.g. start 2 with maxSize 3
            // visits indices 2,0,1.
            list.add( i >= 0 && i < size ? this.elements[ ( start + i ) % maxSize ] : null );
        }
        return list;
    }

    /**
     * Copy constructor.
     * @param clone the buffer whose contents are copied
     */
    public CircularBuffer( final CircularBuffer<E> clone ) {
        // The array is copied, so the two buffers share no slots, but the elements themselves are
        // the same references.
        this.maxSize = clone.maxSize;
        this.elements = (E[]) new Object[ clone.maxSize ];
        final int j = clone.maxSize;
        System.arraycopy( clone.elements, 0, this.elements, 0, j );
        this.end = clone.end;
        this.start = clone.start;
        this.size = clone.size;
    }

}
