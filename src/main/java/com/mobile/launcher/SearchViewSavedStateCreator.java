package com.mobile.launcher;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.SearchView;

/**
 * Recreates SearchView.SavedState from a parcel. The form without a loader passes a null class
 * loader.
 */
public final class SearchViewSavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createSavedState(source);
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return createFromParcelWithLoader(source, loader);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public SearchView.SavedState createFromParcelWithLoader(Parcel parcel, ClassLoader loader) {
        return new SearchView.SavedState(parcel, loader);
    }

    public SearchView.SavedState createSavedState(Parcel parcel) {
        // A null loader is passed when none is given.
        return new SearchView.SavedState(parcel, null);
    }

    public SearchView.SavedState[] newSavedStateArray(int size) {
        return new SearchView.SavedState[size];
    }
}
