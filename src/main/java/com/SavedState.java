/*
 * Carries one int, savedValue, in a view's saved-state parcel after the superclass state.
 */
package com;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.mobile.launcher.SavedStateCreator;

public class SavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    public int savedValue;

    /**
     * The creator argument is ignored; it lets SavedStateCreator reach the private constructor.
     */
    public SavedState(Parcel in, SavedStateCreator creator) {
        this(in);
    }

    private SavedState(Parcel in) {
        super(in);
        // Reads the int after the superclass state, in the same order that writeToParcel writes
        // it.
        savedValue = in.readInt();
    }

    public SavedState(Parcelable parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(savedValue);
    }
}
