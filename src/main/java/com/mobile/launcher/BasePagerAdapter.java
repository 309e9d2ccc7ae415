package com.mobile.launcher;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class providing the adapter to populate pages inside of a pager.
 */
public abstract class BasePagerAdapter {
    /**
     * Two notification paths: the single pager observer set by setViewPagerObserver and any
     * observers registered here.
     */
    private final DataSetObservable observable = new DataSetObservable();
    private DataSetObserver observer;

    /**
     * Return the number of views available.
     */
    public abstract int getCount();

    /**
     * Called when a change in the shown pages is being made.
     * This is called before a change in the adapter's data set.
     */
    public void startUpdate(ViewGroup container) {
        // The ViewGroup overloads forward to the deprecated View overloads, so a subclass may
        // override either form.
        startUpdate((View) container);
    }

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        // instantiateItem must be overridden in one form, or this chain ends in
        // UnsupportedOperationException.
        return instantiateItem((View) container, position);
    }


    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(View, int)}.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        // destroyItem has the same rule: without an override in either form it throws
        // UnsupportedOperationException.
        destroyItem((View) container, position, object);
    }

    /**
     * Called to inform the adapter of which item is currently considered to
     * be the "primary", that is the one show to the user as the current page.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position that is now the primary.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(View, int)}.
     */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The default View version does nothing, so overriding is optional.
        setPrimaryItem((View) container, position, object);
    }


    /**
     * Called when the a change in the shown pages has been completed.  At this
     * point you must ensure that all of the pages have actually been added or
     * removed from the container as appropriate.
     *
     * @param container The containing View which is displaying this adapter's
     *                  page views.
     */
    public void finishUpdate(ViewGroup container) {
        // The default View version does nothing; subclasses that add pages lazily must finish them
        // before this returns.
        finishUpdate((View) container);
    }

    /**
     * Checks whether two views are related.
     *
     * @param view   Page View to check for relationship with the object
     * @param object Object to check for relationship with the page View
     * @return true if page View corresponds to the object, else false
     */
    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * Return a title representing the given page.
     *
     * @param position The position of the title requested
     * @return A title for the requested page
     */
    public CharSequence getPageTitle(int position) {
        // No title by default.
        return null;
    }

    /**
     * Return the proportional width of a given page as a percentage of the
     * pager's measured width from (0.f-1.f]
     *
     * @param position The position of the page requested
     * @return Proportional width for the given page position
     */

    public float getPageWidth(int position) {
        // A page fills the whole width by default. A value of 0.5 would let two pages share it.
        return 1.f;
    }

    /**
     * Called when a change in the shown pages is being made.
     * This is called before a change in the adapter's data set.
     *
     * @param container The containing View which is displaying this adapter's
     *                  page views.
     */
    @Deprecated
    public void startUpdate(View container) {
        // Do nothing by default
    }

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    @Deprecated
    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(View, int)}.
     */
    @Deprecated
    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /**
     * Called to inform the adapter of which item is currently considered to
     * be the "primary", that is the one show to the user as the current page.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position that is now the primary.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(View, int)}.
     */
    @Deprecated
    public void setPrimaryItem(View container, int position, Object object) {
    }

    /**
     * Called when a change in the shown pages has been completed.  At this
     * point you must ensure that all of the pages have actually been added or
     * removed from the container as appropriate.
     *
     * @param container The containing View which is displaying this adapter's
     *                  page views.
     */
    @Deprecated
    public void finishUpdate(View container) {
    }

    /**
     * Called when the host view is attempting to determine if an item's position
     * has changed. The default implementation returns -1.
     *
     * @param object Object representing an item, previously returned by a call to
     *               {@link #instantiateItem(View, int)}.
     */

    public int getItemPosition(Object object) {
        // By default every item reports -1; subclasses return other values to report moved or
        // removed items.
        return -1;
    }

    /**
     * This method needs to be called when the data set changes and subsequently
     * the View needs to be updated.
     */

    public void notifyDataSetChanged() {
        // The pager observer is called first, under the same lock as setViewPagerObserver.
        // Registered observers are called afterwards, outside the lock.
        synchronized (this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
        observable.notifyChanged();
    }

    /**
     * Register an observer to receive callbacks related to the adapter's data changing.
     *
     * @param observer The {@link DataSetObserver} which will receive callbacks.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws IllegalArgumentException for null and IllegalStateException if
        // the observer is already registered.
        observable.registerObserver(observer);
    }

    /**
     * Unregister an observer from callbacks related to the adapter's data changing.
     *
     * @param observer The {@link DataSetObserver} which will be unregistered.
     */

    public void unregisterDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws IllegalArgumentException for null and IllegalStateException if
        // the observer was never registered.
        observable.unregisterObserver(observer);
    }

    /**
     * This method is called by the View when it is being saved due
     * to a Layout event.
     *
     * @return Returns a Parcelable representing the adapter's current dynamic
     * state, or null if there is nothing interesting to save. The
     * Parcelable will be passed to {@link #restoreState(Parcelable, ClassLoader)}
     * later when the View is being restored.
     */

    public Parcelable saveState() {
        // Null means there is no state to save.
        return null;
    }

    /**
     * This method is called by the View when it is being restored due
     * to a Layout event.
     *
     * @param state  State loaded previously from a call to
     *               {@link #saveState()}
     * @param loader A ClassLoader that should be used to instantiate any restored
     *               objects.
     */

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Holds one observer only. A new call replaces the previous one and null clears it.
     */
    public void setViewPagerObserver(DataSetObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }

}
