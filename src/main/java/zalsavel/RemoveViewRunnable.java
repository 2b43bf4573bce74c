/*
 * Removes a section view from a SectionContainer's layout, then removes the element the iterator
 * last returned, so the iterator must still be on the matching entry when this runs.
 */
package zalsavel;

import android.view.View;

import java.util.Iterator;

final class RemoveViewRunnable implements Runnable {

    private final SectionContainer owner;
    private final View view;
    private final Iterator iterator;

    @Override
    public final void run() {
    	
    	Object self = this.view;
        
        Object arg = this.iterator;
        
        owner.container.removeView((View) self);
        ((Iterator) arg).remove();
    }

    public RemoveViewRunnable(SectionContainer owner, View view, Iterator iterator) {
        this.owner = owner;
        this.view = view;
        this.iterator = iterator;
    }

}
