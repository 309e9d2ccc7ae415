/*
 * Writes and reads keyed entries in an Android Parcel. Each entry is laid out as a size int, a key
 * int and then the payload. beginKey records where an entry starts and writes a zero placeholder
 * for the size; endKey later goes back and overwrites that placeholder with the entry's length.
 * readUntilKey uses the stored sizes to hop from entry to entry between start and end. Sub-writers
 * share the same parcel but are bounded to the entry being read.
 */
package com.mobile.launcher;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

public class ParcelWriter extends AbstractParcelWriter {
    private final Parcel parcel;

    private final int start;

    private final int end;

    private final String prefix;

    /**
     * Maps each key to the parcel position of its size field; a repeated key overwrites the
     * earlier position.
     */
    private final SparseIntArray keyPositions = new SparseIntArray();

    private int currentKey = -1;

    /**
     * Points at the next entry to examine; it starts at start and moves past every entry that
     * readUntilKey inspects, matched or not.
     */
    private int nextReadPosition = 0;

    ParcelWriter(Parcel parcel, int start, int end, String prefix) {
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.nextReadPosition = this.start;
        this.prefix = prefix;
    }

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "");
    }

    // Walks the size-prefixed entries until the given key is found
    private int readUntilKey(int key) {
        while (this.nextReadPosition < this.end) {
            this.parcel.setDataPosition(this.nextReadPosition);
            int readInt = this.parcel.readInt();
            int readInt2 = this.parcel.readInt();
            // The stored size covers the header as well as the payload, so adding it lands exactly
            // on the next entry. On a match, the returned position is just after the 8-byte
            // header, where the payload begins.
            this.nextReadPosition += readInt;
            if (readInt2 == key) {
                return this.parcel.dataPosition();
            }
        }
        return -1;
    }

    @Override
    public boolean seekToKey(int i) {
        i = readUntilKey(i);
        if (i == -1) {
            return false;
        }
        this.parcel.setDataPosition(i);
        return true;
    }

    @Override
    public void beginKey(int i) {
        endKey();
        this.currentKey = i;
        // The position is recorded before the placeholder is written, so endKey patches the size
        // slot rather than the key.
        this.keyPositions.put(this.currentKey, this.parcel.dataPosition());
        writeInt(0);
        writeInt(i);
    }

    // Writes the size of the current entry in front of it
    @Override
    public void endKey() {
        if (this.currentKey >= 0) {
            int i = this.keyPositions.get(this.currentKey);
            // The size is the distance from the slot to the current position. For example, an
            // entry holding one int is 4 + 4 + 4 = 12 bytes. currentKey is not cleared, so calling
            // endKey again rewrites the same slot with whatever the position is then.
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(i);
            this.parcel.writeInt(dataPosition - i);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    protected AbstractParcelWriter createSubWriter() {
        // Before any read, the sub-writer is bounded by this writer's end. After a seek,
        // nextReadPosition already points past the matched entry, so that entry's end becomes the
        // sub-writer's end. The prefix grows by two spaces for each level of nesting.
        return new ParcelWriter(this.parcel, this.parcel.dataPosition(), this.nextReadPosition == this.start ? this.end : this.nextReadPosition, this.prefix + "  ");
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            // Parcel.writeByteArray stores its own length as well, so a non-null array carries its
            // length twice, while null is written as a single -1; readByteArray reads these back
            // in the same order.
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public void writeString(String value) {
        this.parcel.writeString(value);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public byte[] readByteArray() {
        int readInt = this.parcel.readInt();
        if (readInt < 0) {
            return null;
        }
        byte[] bytes = new byte[readInt];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Parcelables are resolved with the class loader that loaded this class.
        return this.parcel.readParcelable(getClass().getClassLoader());
    }
}
