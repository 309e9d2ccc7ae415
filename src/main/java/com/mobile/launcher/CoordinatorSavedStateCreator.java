/*
 * Parcelable creator for CoordinatorLayout.SavedState. It rebuilds the state from a Parcel, using
 * the given class loader when there is one and null otherwise, and allocates typed arrays. The
 * Object-returning interface methods only forward to the typed helpers.
 */
package com.mobile.launcher;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorSavedStateCreator implements Parcelable.ClassLoaderCreator
{
    
    @Override
    public Object createFromParcel(final Parcel source) {
        return this.readState(source);
    }
    
    @Override
    public Object createFromParcel(final Parcel source, final ClassLoader loader) {
        return this.readState(source,loader);
    }

    @Override
    public Object[] newArray(final int size) {
        return this.newSavedStateArray(size);
    }
    
    public CoordinatorLayout.SavedState readState(final Parcel in, final ClassLoader loader) {
        return new CoordinatorLayout.SavedState(in, loader);
    }
    
    public CoordinatorLayout.SavedState readState(final Parcel in) {
        // Passes a null loader. The framework calls the two-argument form when it has a class
        // loader to supply.
        return new CoordinatorLayout.SavedState(in, null);
    }
    
    public CoordinatorLayout.SavedState[] newSavedStateArray(final int size) {
        // Returns an array filled with nulls. The raw newArray hands it out as Object[], which
        // Java array covariance allows.
        return new CoordinatorLayout.SavedState[size];
    }
}
