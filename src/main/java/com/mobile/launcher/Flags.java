/*
 * Packs up to 64 boolean flags into the bits of one long and tests masks against it. containsAll
 * requires every bit of the mask to be set, and containsNone requires none of them to be. Equality
 * and hashing use the long value, and toString prints all 64 bits.
 */
package com.mobile.launcher;

import java.io.Serializable;

/**
 * A flags implementation. Supports up to 64 flags in one single long value.
 *
 */
public class Flags implements Serializable, Cloneable {

    private static final long serialVersionUID = 8481587558770237995L;

    private long flags = 0;

    public Flags(long flags) {
        this.flags = flags;
    }

    public boolean containsAll(long flags){
        // Example: flags 0b1011 and mask 0b0011 give 0b0011, which equals the mask, so the result
        // is true. A mask of 0 is always true.
        return (this.flags & flags) == (flags);
    }

    public boolean containsNone(long flags){
        return (flags & this.flags) == 0;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException("Couldn't clone Flags object.");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Flags)) {
            return false;
        }
        if (o == this) {
            return true;
        }
        Flags flags2 = (Flags) o;
        return flags == flags2.flags;
    }

    @Override
    public int hashCode() {
        // Keeps only the low 32 bits, so values that differ only in the high bits share a hash.
        return (int) flags;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder(Long.toBinaryString(flags));
        // Pads the binary text on the left to 64 characters: 5 becomes 61 zeros followed by "101".
        for (int i = 64 - builder.length(); i > 0; i--) {
            builder.insert(0, "0");
        }
        return builder.toString();
    }
}
