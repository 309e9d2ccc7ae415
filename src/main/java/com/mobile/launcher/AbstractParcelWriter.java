package com.mobile.launcher;

import android.os.Parcelable;

/**
 * Writes and reads values under int keys; a subclass says where they are kept.
 */
public abstract class AbstractParcelWriter {

    /** Moves to the value kept under the key; false when there is none. */
    public abstract boolean seekToKey(int key);

    /** Starts the value of the key. */
    public abstract void beginKey(int key);

    /** Ends the value started last. */
    public abstract void endKey();

    /** A writer for a value nested at the current position. */
    protected abstract AbstractParcelWriter createSubWriter();

    public abstract void writeByteArray(byte[] bytes);

    public abstract void writeInt(int value);

    public abstract void writeString(String value);

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract int readInt();

    public abstract String readString();

    public abstract byte[] readByteArray();

    public abstract <T extends Parcelable> T readParcelable();
}
