/*
 * Parcelable creator that rebuilds a SavedState from a Parcel, passing null as the constructor's
 * second argument, and allocates SavedState arrays whose n slots start as null.
 */
package com.mobile.launcher;

import android.os.Parcel;
import android.os.Parcelable;

import com.SavedState;

public final class SavedStateCreator
        implements Parcelable.Creator<SavedState> {

    @Override
    public SavedState createFromParcel(Parcel parcel) {
        return createSavedState(parcel);
    }

    @Override
    public SavedState[] newArray(int n) {
        return newSavedStateArray(n);
    }

    public SavedState createSavedState(Parcel parcel) {
        return new SavedState(parcel, null);
    }

    public SavedState[] newSavedStateArray(int n) {
        return new SavedState[n];
    }
}
