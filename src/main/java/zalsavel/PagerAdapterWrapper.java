/*
 * PagerAdapter that forwards each overridden callback unchanged to the adapter it wraps. A
 * subclass can override only the calls it needs to change, while the wrapped adapter keeps its
 * paging, saved state and observers.
 */
package zalsavel;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class PagerAdapterWrapper extends PagerAdapter {
    /**
     * Public so subclasses and callers can reach the real adapter; all forwarding goes through it.
     */
    public final PagerAdapter wrapped;

    public PagerAdapterWrapper(PagerAdapter wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public int getCount() {
        return this.wrapped.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return this.wrapped.isViewFromObject(view, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.wrapped.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return this.wrapped.getPageWidth(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return this.wrapped.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return this.wrapped.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.wrapped.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.wrapped.setPrimaryItem(container, position, object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Goes to the wrapped adapter, whose observers are the ones registered through this
        // wrapper, so a ViewPager attached to the wrapper still hears the change.
        this.wrapped.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers are stored on the wrapped adapter rather than in this wrapper's own list.
        this.wrapped.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.wrapped.unregisterDataSetObserver(observer);
    }

    @Override
    public Parcelable saveState() {
        // Saved state belongs to the wrapped adapter, so restoreState must receive what this
        // method returned.
        return this.wrapped.saveState();
    }

    @Override
    public void restoreState(Parcelable obj, ClassLoader classLoader) {
        this.wrapped.restoreState(obj, classLoader);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        this.wrapped.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        this.wrapped.finishUpdate(container);
    }
}
